/*
 * Defines a heavier EntityMi mob with its own melee hit and an optional charge behaviour. m_7327_
 * deals attribute-based damage, with a 1.6x multiplier for targets other than EntityMi, Player and
 * EntityAbstractLegacy. On a successful hit it also applies knockback and an effect, calls m_6074_
 * on a Creeper, and always adds upward velocity to the target. setMountainGoob turns on the
 * mountain variant. It may set a cosmetic hat, and it registers ChargeAttack, which shares the
 * mob's stage counter to time a wind-up, a dash and block breaking. The variant flag is saved into
 * the tag and re-applied on load through setMountainGoob.
 */
package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class EntityGoob extends EntityMi{
	
	protected boolean Flight=false;
	
	public EntityGoob(EntityType<? extends EntityMi> type, Level worldIn) {
		super(type,worldIn);
		this.f_21364_=15;
		this.f_19793_=1.1F;
	}
	@Override
	protected double getBonus() {
		return MiCon.GOOB_HP_BONUS.get();
	}
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
		  .m_22268_(Attributes.f_22276_, 40.0D)
		  .m_22268_(Attributes.f_22281_, 6.0D)
		  .m_22268_(Attributes.f_22282_, 3.0D)
			.m_22268_(Attributes.f_22283_, 0.5D)
		  .m_22268_(Attributes.f_22277_, 45D)
		  .m_22268_(Attributes.f_22279_, 0.30000001192092896D)
			.m_22268_(Attributes.f_22278_, 0.5D)
			.m_22268_(Attributes.f_22288_, 3.0D)
		  .m_22268_(Attributes.f_22284_, 8D)
		  ;
	}
	  public float mi_health_standard() {
		  return 40.0f;
	  }
	  public float mi_health_armor1_bonus() {
		return 10.0f;
	  }
	  public float mi_health_armor2_bonus() {
		return 25.0f;
	  }
	
	  @Override
	  public boolean m_7310_(Entity pE) {
		  // Returns true only while the m_20197_ list is empty.
		  return this.m_20197_().size()<1;
	  }
	public boolean m_7327_(Entity target) {
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		float knockback = (float) this.m_21133_(Attributes.f_22282_);
		// A base damage of 6 becomes 9.6 against targets outside these three types.
		if (!(target instanceof EntityMi) && !(target instanceof Player) && !(target instanceof EntityAbstractLegacy)) {
			damage *= 1.6F;
		}

		boolean flag = target.m_6469_(DamageSource.m_19370_(this), damage);

		if (flag) {
			if (knockback > 0.0F && target instanceof LivingEntity) {
				((LivingEntity)target).m_147240_((double)(knockback * 0.5F), Math.sin(this.f_19859_ * 0.017453292F), (-Math.cos(this.f_19859_ * 0.017453292F)));
				// Cuts this mob's own horizontal velocity to 0.6, leaving the vertical part
				// unchanged.
				this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
				((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19597_,30,2));
			}

			if (target instanceof Player) {
				Player playerentity = (Player)target;
				this.m_21424_(playerentity, this.m_21205_(), playerentity.m_6117_() ? playerentity.m_21211_() : ItemStack.f_41583_);
			}else if(target instanceof Creeper) {
				// Hitting a Creeper also calls m_6074_ on it.
				target.m_6074_();
			}

			this.m_19970_(this, target);
			this.m_21335_(target);
		}
		// The 0.3 upward push is added even when the damage call returned false.
		target.m_20256_(target.m_20184_().m_82520_(0, 0.3, 0));
		return flag;
	}
	/**
	 * Shared with ChargeAttack: it is reset to 0 when the goal starts and is increased once per
	 * m_8037_ call.
	 */
	private int stage=0;
	private boolean mountainGoob=false;
	
	/**
	 * Each call adds a new ChargeAttack instance at priority 2, on top of setting the flag and
	 * possibly the hat.
	 */
	public void setMountainGoob() {
		this.mountainGoob=true;
		if(shouldOverwriteHat()) {
			this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41913_));
		}
		this.f_21345_.m_25352_(2,new ChargeAttack(this,1.0F));
	}
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Saving the flag lets m_7378_ call setMountainGoob after a reload, so the hat and the
		// charge goal come back.
		tag.m_128379_("MountainGoob", mountainGoob);
	}
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if(tag.m_128471_("MountainGoob")) {
			this.setMountainGoob();
		}
	}
	static class ChargeAttack extends Goal {
		private final EntityGoob mob;
		private LivingEntity target;
		private final float strength;
		private Vec3 Charge;
		public ChargeAttack(EntityGoob entity, float speed) {
			this.mob = entity;
			this.strength=speed;
			this.m_7021_(EnumSet.of(Goal.Flag.JUMP,Goal.Flag.MOVE));
		}
		public boolean m_8036_() {
			if(this.mob.Peace) return false;
	    	// isTargetThreat must pass before the target is read and measured.
	    	if(!this.mob.isTargetThreat()) return false;
	        this.target = this.mob.m_5448_();
	        double distance = this.mob.m_20270_(this.target);
	        // Only distances from 2 up to 20 from m_20270_ are accepted.
	        if (distance < 2.0D || distance > 20.0D) return false;
	        else {
	          // Requires m_20096_ and m_142582_ on the target, then a draw of 0 out of 50.
	          if (mob.m_20096_()&&this.mob.m_142582_(this.target)) return this.mob.m_217043_().m_188503_(50) == 0;
	          else return false;
	        }
	    }
	    public boolean m_8045_() {
	    	// Runs while stage is below 30 or the mob is not on m_20096_, so a charge that is
	    	// still airborne continues past stage 30.
	    	return (this.mob.stage<30||!this.mob.m_20096_())&&target!=null;
	    }
	    public void m_8037_() {
	    	this.mob.stage++;
	    	LivingEntity targetLiving=this.target;
	        // Stages 1 to 9 only count up; stage 10 fixes the dash vector and calls
	        // m_20331_(true).
	        if(this.mob.stage==10) {
	        	this.mob.m_20331_(true);
	        	
				// Normalises the full 3D offset, then zeroes Y and scales X and Z by 0.8. An
				// offset of (3,0,4) becomes (0.48,0,0.64).
				Charge = new Vec3((targetLiving.m_20185_() - this.mob.m_20185_()),(targetLiving.m_20186_() - this.mob.m_20186_()),(targetLiving.m_20189_() - this.mob.m_20189_())).m_82541_().m_82542_(0.8D, 0.0D, 0.8D);
				this.mob.m_20256_(Charge);
				mob.m_5496_(ModSounds.MI_ADVANCE.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	        }
	        // From stage 11 to 29 the dash velocity is re-applied on each call, and a 3x3x3 block
	        // box is scanned: x and z from -1 to 1 and y from 0 to 2 around m_20183_.
	        if(this.mob.stage>10 && this.mob.stage<30){
				this.mob.m_20256_(this.Charge);
				boolean hit=false;
				BlockPos min;
				for(int ix=-1;ix<2;ix++) {
					for(int iy=0;iy<3;iy++) {
						for(int iz=-1;iz<2;iz++) {
							min=this.mob.m_20183_().m_7918_(ix,iy,iz);
				            if(this.mob.canBeMined(this.mob.m_9236_().m_8055_(min))){
				                // A block is broken only if canBeMined accepts it and it is not
				                // Blocks.f_50016_.
				                if(!this.mob.f_19853_.m_8055_(min).m_60713_(Blocks.f_50016_)) {
									this.mob.f_19853_.m_46961_(min, true);
									hit=true;
				                }
				            }
						}
					}
				}
				if(hit) {
					// Each call that breaks at least one block slows the dash to 0.8 of its speed,
					// so two such calls leave 0.64 of it.
					this.Charge=this.Charge.m_82542_(0.8D, 0.8D, 0.8D);
					mob.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + this.mob.f_19796_.m_188501_() * 0.2F);
				}
	        }
	    }
	    public void m_8056_() { this.mob.stage = 0; }
	    /**
	     * Turns off the m_20331_ flag that was set at stage 10, including when the goal stops
	     * early.
	     */
	    public void m_8041_() { this.mob.m_20331_(false); }
	}
}
