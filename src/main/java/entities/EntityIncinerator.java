/*
 * Defines a large EntityMi mob that leaves particles, uses custom sounds and has a leaping charge
 * that explodes on landing. m_8099_ adds ChargeAttack at priority 2, and the goal drives the
 * shared stage counter through three phases: a wind-up that calls m_26573_, a jump scaled by the
 * distance and height to the target, then one explosion on landing. Config values from MiCon
 * decide whether the explosion breaks blocks and whether it starts fire. m_7327_ calls m_20254_(6)
 * on the target before damaging it, and on a successful hit adds knockback, an effect and extra
 * upward push.
 */
package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityIncinerator extends EntityMi {
	/**
	 * Counts m_8037_ calls for ChargeAttack; it is reset to 0 when the goal starts.
	 */
	protected int stage;
	public EntityIncinerator(EntityType<? extends EntityMi> type, Level worldIn) {
		super(type, worldIn);
		this.f_21364_=50;
		this.f_19793_=1.1F;
	}
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// 0.6 becomes the goal's jumpStrength, the base multiplier for the vertical jump velocity.
		this.f_21345_.m_25352_(2,new ChargeAttack(this,0.6F));
	}
	@Override
	protected double getBonus() {
		return MiCon.ULTRAGOOB_HP_BONUS.get();
	}
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
		  .m_22268_(Attributes.f_22276_, 75.0D)
		  .m_22268_(Attributes.f_22281_, 3.0D)
		  .m_22268_(Attributes.f_22282_, 1.0D)
		  .m_22268_(Attributes.f_22283_, 2.0D)
		  .m_22268_(Attributes.f_22288_, 3.0D)
		  .m_22268_(Attributes.f_22277_, 45D)
		  .m_22268_(Attributes.f_22279_, 0.2f)
		  .m_22268_(Attributes.f_22278_, 1D)
		  .m_22268_(Attributes.f_22284_, 16D)
		  ;
	}
	public float mi_health_standard() {return 75.0f;}
	public float mi_health_armor1_bonus() {return 20.0f;}
	public float mi_health_armor2_bonus() {return 50.0f;}

	@Override
	protected SoundEvent m_7975_(DamageSource p_70639_1_) { return SoundEvents.f_12009_; }
	@Override
	protected SoundEvent m_7515_() { return ModSounds.INCINERATOR_AMBIENT.get(); }
	@Override
	public int m_8100_() { return 90; }
	@Override
	protected SoundEvent m_5592_() { return SoundEvents.f_11913_; }

	@Override
	public void m_8107_() {
		// Two particle types are spawned at one point each time, before the parent's logic runs.
		this.f_19853_.m_7106_(ParticleTypes.f_123755_, this.m_20208_(1.5D), this.m_20187_(), this.m_20262_(1.5D), 0.0D, 0.0D, 0.0D);
        this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20208_(1.5D), this.m_20187_(), this.m_20262_(1.5D), 0.0D, 0.0D, 0.0D);
		super.m_8107_();
	}
	
	static class ChargeAttack extends Goal {
		private final EntityIncinerator mob;
		private LivingEntity target;
		private final float jumpStrength;
		public ChargeAttack(EntityIncinerator entity, float speed) {
			this.mob = entity;
			this.jumpStrength=speed;
			this.m_7021_(EnumSet.of(Goal.Flag.JUMP,Goal.Flag.MOVE));
		}
		public boolean m_8036_() {
			// Either condition rejects the charge before the target is read.
			if(this.mob.m_20160_()||this.mob.Peace) return false;
	        this.target = this.mob.m_5448_();
	        if(this.target == null) return false;
	        else {
	          double distance = this.mob.m_20270_(this.target);
	          if (distance < 2.0D || distance > 20.0D) return false;
	          else {
	            if (mob.m_20096_()&&this.mob.m_142582_(this.target)) return this.mob.m_217043_().m_188503_(50) == 0;
	            else return false;
	          }
	        }
	    }
	    public boolean m_8045_() {
	    	// Ends once stage reaches 50; the landing branch jumps stage to 49 so the goal stops
	    	// on the next call.
	    	return this.mob.stage<50&&target!=null;
	    }
	    public void m_8037_() {
	    	this.mob.stage++;
	    	// Calls m_26573_ on m_21573_() for every stage below 20.
	    	if(this.mob.stage<20) this.mob.m_21573_().m_26573_();
	        if(this.mob.stage==20) {
    			this.mob.m_20331_(true);
    			
    			Vec3 motion = this.mob.m_20184_();
    			Vec3 direction = new Vec3((this.target.m_20185_() - this.mob.m_20185_()),0.0D,(this.target.m_20189_() - this.mob.m_20189_()));
    			direction=direction.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
    			// With m_20270_ at 9, dist is 3, so the blended heading is tripled.
    			double dist=this.mob.m_20270_(this.target)/3.0f;
    			// A target 2 above gives 0.9, which is raised to the floor of 1.0, so with
    			// strength 0.6 the vertical velocity is 0.6.
    			double up=(this.target.m_20186_()-this.mob.m_20186_())*0.2D+0.5D;
    			if(up<1.0D) up=1.0D;
    			direction=direction.m_82542_(dist,dist,dist);
    			this.mob.m_20334_(direction.f_82479_, this.jumpStrength*up,direction.f_82481_);
    			mob.m_5496_(ModSounds.INCINERATOR_ATTACK.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.2F + 1.0F));
	        }
	        // Only a landing between stage 26 and 48 explodes, and forcing stage to 49 stops a
	        // second explosion.
	        if(this.mob.stage>25 && this.mob.m_20096_() && this.mob.stage<49){
	        	// GRIEFING_DESTRUCTION chooses whether the explosion breaks blocks, and
	        	// GRIEFING_FIRE is passed as the explosion's fire flag.
	        	Explosion.BlockInteraction explosionMode = MiCon.GRIEFING_DESTRUCTION.get() ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE;
	        	boolean boom=MiCon.GRIEFING_FIRE.get();
	        	this.mob.f_19853_.m_46518_(this.mob,	this.mob.m_20185_(),	this.mob.m_20186_(),	this.mob.m_20189_(),	1.25f,	boom, explosionMode);
	        	this.mob.stage=49;
	        	this.mob.m_20331_(false);
	        }
	        if(this.mob.stage>49)this.mob.m_20331_(false);
	        
	    }
	    public void m_8056_() { this.mob.stage = 0; }
	    public void m_8041_() { this.mob.m_20331_(false); }
	}
	
	 public boolean m_7327_(Entity target) {
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		float knockback = (float) this.m_21133_(Attributes.f_22282_);
		
		// m_20254_(6) is called on the target before the damage roll, so it applies even when the
		// hit fails.
		target.m_20254_(6);
		boolean flag = target.m_6469_(DamageSource.m_19370_(this), damage);

		if (flag) {
			if (knockback > 0.0F && target instanceof LivingEntity) {
				((LivingEntity) target).m_147240_((double) (knockback * 0.5F), Math.sin(this.m_146908_() * 0.017453292F) + 1.0D, (-Math.cos(this.m_146908_() * 0.017453292F)));
				this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
				((LivingEntity) target).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 2));
			}

			if (target instanceof Player) {
				Player playerentity = (Player) target;
				this.m_21424_(playerentity, this.m_21205_(), playerentity.m_6117_() ? playerentity.m_21211_() : ItemStack.f_41583_);
			}

			this.m_19970_(this, target);
			this.m_21335_(target);
		}
		// The sound plays after every attack attempt, whether it hit or not.
		m_5496_(SoundEvents.f_11705_, 1.0F, 1.0F);
		return flag;
	 }
}
