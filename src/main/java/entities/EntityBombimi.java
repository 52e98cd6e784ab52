/*
 * Models a short-lived explosive entity whose kind is chosen after construction by one of the set
 * methods; each one raises a kind flag and sets the fuse in lifetime. m_8119_ counts that fuse
 * down and calls m_6074_ when it runs out, or earlier for shells, light shells and flak once
 * targets are near late in the fuse. m_6667_ picks the blast from the first kind flag set, damages
 * targets found by findBlastVictims or findFlakVictims, creates the explosion and discards the
 * entity.
 */
package entities;

import com.mimedex.MiCon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityBombimi extends EntityMi {

	/**
	 * Fuse measured in calls to m_8119_; it stays at 100 unless a set method replaces it.
	 */
	private int lifetime = 100;
	
	/**
	 * m_6667_ tests these flags in the order grenade, heavy shell, shell, light shell, flak,
	 * breach, so if several are set the first one wins. setMortar and setShell both raise isShell
	 * and differ only in fuse length.
	 */
	public boolean isGrenade = false;
	public boolean isHeavyShell = false;
	public boolean isShell = false;
	public boolean isBreach = false;
	public boolean isFlak = false;
	public boolean isLightShell = false;
	
	/**
	 * Read only by the heavy-shell and shell branches of m_6667_, where it chooses BREAK over NONE
	 * and is also passed as the boolean argument of m_46518_. breakthroughRound raises blast
	 * power: 7 instead of 2 for heavy shells, 5 instead of 1.5 for shells and light shells.
	 */
	public boolean shouldDevastate = false;
	public boolean breakthroughRound = false;
	
	public EntityBombimi(EntityType<? extends EntityBombimi> p_20966_, Level p_20967_) {
		super(p_20966_, p_20967_);
		this.f_21364_ = 0;
	}
	
	// No AI goals
	@Override
	protected void m_8099_() {
	}
	
	public boolean isObject() {
		return true;
	}
	
	public boolean targetMi() {return false;}
	
	public void setGrenade() {
		isGrenade = true;
		lifetime = 35 + f_19796_.m_188503_(10);
	}
	
	public void setLightShell() {
		isLightShell = true;
		lifetime = 12 + f_19796_.m_188503_(2);
	}
	
	public void setMortar() {
		isShell = true;
		lifetime = 95 + f_19796_.m_188503_(10);
	}
	
	public void setMortarHeavy() {
		isHeavyShell = true;
		lifetime = 95 + f_19796_.m_188503_(10);
	}
	
	public void setShell() {
		isShell = true;
		lifetime = 12 + f_19796_.m_188503_(2);
	}
	
	public void setBreach() {
		isBreach = true;
		lifetime = 30 + f_19796_.m_188503_(10);
	}
	
	public void setFlak() {
		isFlak = true;
		// Flak is the only kind with a fixed fuse and no random part.
		lifetime = 15;
	}
	
	@Override
	protected float m_6431_(Pose p_21131_, EntityDimensions p_21132_) {
		return 0.15F;
	}
	
	@Override
	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level);
	}
	
	@Override
	public void m_8107_() {
		double x = this.m_20208_(0.2D);
		double y = this.m_20187_();
		double z = this.m_20262_(0.2D);
		this.f_19853_.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0D, 0.0D, 0.0D);
		
		super.m_8107_();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
				.m_22268_(Attributes.f_22276_, 4.0D)
				.m_22268_(Attributes.f_22281_, 10.0D)
				.m_22268_(Attributes.f_22283_, 1.0D)
				.m_22268_(Attributes.f_22277_, 96.0D)
				.m_22268_(Attributes.f_22279_, 0.0D)
				.m_22268_(Attributes.f_22278_, 1.0D);
	}
	
	@Override
	public void m_8119_() {
		// Every kind but the grenade has its fuse ended at once when m_76178_ reports false for
		// the position above the entity.
		if(!isGrenade && !f_19853_.m_6425_(this.m_20183_().m_7494_()).m_76178_()) {lifetime = 0;}
		
		// The comparison uses the value before the decrement, so flak with lifetime 15 sees 15,
		// 14, ..., 0 and calls m_6074_ on the 16th call.
		if(this.lifetime-- < 1) {this.m_6074_();}
		// Shells and light shells stop early only when a target is within 1.5 and fewer than 6
		// fuse calls remain; flak uses a 7 radius and its airborne-only filter.
		if((isShell || isLightShell) && !findBlastVictims(1.5D).isEmpty() && lifetime < 6) {this.m_6074_();}
		if(isFlak && !findFlakVictims(7D).isEmpty() && lifetime < 6) {this.m_6074_();}
		
		super.m_8119_();
	}
	
	@Override
	protected SoundEvent m_7975_(DamageSource p_21160_) {
		return null;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_11913_;
	}
	
	@Override
	public void m_6667_(DamageSource source) {
		boolean griefing = MiCon.GRIEFING_FIRE.get();
		// The heavy-shell and shell branches replace this mode, and the grenade, light-shell and
		// flak branches ignore it. As a result only the breach branch follows both settings read
		// from MiCon.
		Explosion.BlockInteraction explosionmode = MiCon.GRIEFING_DESTRUCTION.get() ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE;
		BlockPos pos = this.m_20183_();
		
		if(isGrenade) {
			this.f_19853_.m_46511_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), 2.5F, Explosion.BlockInteraction.NONE);
		}
		else if(isHeavyShell) {
			
		    explosionmode = this.shouldDevastate ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE;
			
			List<LivingEntity> victims = findBlastVictims(5D);
			for(LivingEntity ent : victims) {
				// Foreign targets take 30 instead of 11, and players take three quarters of
				// either. A player that is not foreign therefore takes 8.25.
				float dmg = 11F;
		    	if(isForeign(ent)) {dmg = 30F;}
		    	if(ent instanceof Player) {dmg *= 0.75F;}
				ent.m_6469_(DamageSource.m_19373_(this), dmg);
			}
			
			this.f_19853_.m_46518_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), breakthroughRound ? 7F : 2F, this.shouldDevastate, explosionmode);
		}		
		else if(isShell) {
		    explosionmode = this.shouldDevastate ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE;
			
			List<LivingEntity> victims = findBlastVictims(4D);
			for(LivingEntity ent : victims) {
				float dmg = 8F;
		    	if(isForeign(ent)) {dmg = 20F;}
		    	if(ent instanceof Player) {dmg *= 0.75F;}
				ent.m_6469_(DamageSource.m_19373_(this), dmg);
			}
			
			this.f_19853_.m_46518_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), breakthroughRound ? 5F : 1.5F, this.shouldDevastate, explosionmode);
		}
		else if(isLightShell) {
			// Unlike the other damaging branches, players are not scaled down here, so a player
			// takes the full 7 or 18.
			List<LivingEntity> victims = findBlastVictims(3D);
			for(LivingEntity ent : victims) {
				float dmg = 7F;
		    	if(isForeign(ent)) {dmg = 18F;}
				ent.m_6469_(DamageSource.m_19373_(this), dmg);
			}
			this.f_19853_.m_46511_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), breakthroughRound ? 5F : 1.5F, Explosion.BlockInteraction.NONE);
		}
		else if(isFlak) {
			List<LivingEntity> victims = findFlakVictims(10D);
			for(LivingEntity ent : victims) {
				float dmg = 14F;
		    	if(isForeign(ent)) {dmg = 35F;}
		    	if(ent instanceof Player) {dmg *= 0.75F;}
				ent.m_6469_(DamageSource.m_19373_(this), dmg);
				// After the damage, each flak target also gets an effect lasting 20 ticks at
				// amplifier 3, with both trailing flags false.
				ent.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 3, false, false));
			}
			this.f_19853_.m_46511_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(), 2F, Explosion.BlockInteraction.NONE);
		}
		else if(isBreach) {
			this.f_19853_.m_46518_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(), 2.5F, griefing, explosionmode);
		}
		else {
			// The fallback kind, with no flag set, makes two blasts at the same point: one of
			// power 1 that follows the fire setting and one of power 2.5.
			this.f_19853_.m_46518_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), 1F, griefing, Explosion.BlockInteraction.NONE);
			this.f_19853_.m_46511_(this, this.m_20185_(), pos.m_123342_()+1, this.m_20189_(), 2.5F, Explosion.BlockInteraction.NONE);
		}
		
		// The entity is discarded before the inherited handling runs.
		this.m_142687_(Entity.RemovalReason.DISCARDED);
		super.m_6667_(source);
	}
	
	/**
	 * An EntityMi counts only when its getOwner result differs by reference from this entity's,
	 * which leaves out this entity and its allies. Any other living entity counts unless it is the
	 * owner itself. With a null owner, every non-EntityMi counts and only EntityMi without an
	 * owner are left out.
	 */
	private List<LivingEntity> findBlastVictims(double rad) {
    	List<LivingEntity> list = this.f_19853_.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(rad), (mi) -> {
    		if(mi instanceof EntityMi) {
    			if(((EntityMi)mi).getOwner() != this.getOwner()) {return true;}
	    		return false;
    		}
    		else if(mi == this.getOwner()) {return false;}
    		return true;
    	});
		return list;
	}

	// Only airborne entities are hit by flak
	private List<LivingEntity> findFlakVictims(double rad) {
    	List<LivingEntity> list = this.f_19853_.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(rad), (mi) -> {
    		if(mi.m_20096_()) {return false;}
    		if(mi instanceof EntityMi) {
    			if(((EntityMi)mi).getOwner() != this.getOwner()) {return true;}
	    		return false;
    		}
    		else if(mi == this.getOwner()) {return false;}
    		return true;
    	});
		return list;
	}
	
	public boolean m_7337_(Entity p_21396_) {
		return false;
	}
	
	@Override
	public void m_5618_(float rot) {
		// The rotation is applied only while m_20184_ is not the zero vector, so an entity at rest
		// keeps its facing.
		if(!this.m_20184_().equals(new Vec3(0,0,0))) {
			this.m_146922_(rot);
			super.m_5618_(rot);
		}
	}
	
	
}
