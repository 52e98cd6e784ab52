/*
 * Builds a stationary turret that burns the living entities around its target: ShootFlamethrower
 * plays a sound, stores the target id through setActiveAttackTarget and damages the victims
 * findVictims gathers, while attackAnimation later draws a flame trail to the stored target, a
 * muzzle burst and a cloud around the target, then stores 0. ShootFlamethrower has no sight check
 * or cooldown, and it stores the id before any damage is dealt.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTurretFlamethrower extends EntityTonkTurret {
	public EntityTurretFlamethrower(EntityType<? extends EntityMi> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
        .m_22268_(Attributes.f_22276_, 45.0D)
        .m_22268_(Attributes.f_22281_, 0)
        .m_22268_(Attributes.f_22277_, 50.0D)
        .m_22268_(Attributes.f_22279_, 0)
        .m_22268_(Attributes.f_22278_, 1.0D)
        .m_22268_(Attributes.f_22284_, 10.0D);
    }
    
    @Override
    protected void attackAnimation() {
    	if(this.hasActiveAttackTarget()) {
    		LivingEntity tar = this.getActiveAttackTarget();
    		
    	if(tar != null) {
    		double dirx = tar.m_20185_() - this.m_20185_() + this.f_19796_.m_188500_() - 0.5D;
			double diry = tar.m_20186_() - this.m_20186_() + this.f_19796_.m_188500_() - 0.5D;
			double dirz = tar.m_20189_() - this.m_20189_() + this.f_19796_.m_188500_() - 0.5D;
			double dist = this.m_20270_(tar) + 1f;

			Vec3 vec = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
			Vec3 vecToTarget = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.15D, 0.15D, 0.15D);
			Vec3 startFlame = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
			
			// The trail steps 0.15 per pass with f_123744_ particles; an m_20270_ of 5 gives about
			// 40 passes.
			for(double dis = 0D; dis < dist; dis += 0.15000000596046448D) {
				this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20185_() + startFlame.f_82479_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.m_20186_() + 0.4D + startFlame.f_82480_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.m_20189_() + startFlame.f_82481_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D);
				startFlame = startFlame.m_82549_(vecToTarget);
			}
			
			for(int i = 0; i < 10; ++i)
            {
                this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, this.m_20189_() + vec.f_82481_, vec.f_82479_ + this.f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82480_ + this.f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82481_ + this.f_19796_.m_188583_() * 0.06D - 0.03D);
                this.f_19853_.m_7106_(ParticleTypes.f_123755_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, this.m_20189_() + vec.f_82481_, vec.f_82479_ + this.f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82480_ + this.f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82481_ + this.f_19796_.m_188583_() * 0.1D - 0.05D);
            }
			
			// Forty more particles scatter around the target's own position, with a narrower
			// spread on the second coordinate (0.6 against 1.0).
			for(int i = 0; i < 40; ++i) {
				this.f_19853_.m_7106_(ParticleTypes.f_123744_, tar.m_20185_() + this.f_19796_.m_188583_() * 1.0D - 0.5D, tar.m_20186_() + this.f_19796_.m_188583_() * 0.6D - 0.3D, tar.m_20189_() + this.f_19796_.m_188583_() * 1.0D - 0.5D, this.f_19796_.m_188583_() * 0.06D - 0.03D, this.f_19796_.m_188583_() * 0.06D - 0.03D, this.f_19796_.m_188583_() * 0.06D - 0.03D);
			}
    	}
		// Stores 0 once drawing is done, even when the stored target could not be resolved.
		this.setActiveAttackTarget(0);
    	}
    }
    
    public void ShootFlamethrower(LivingEntity trt) {
    	Level wo = this.f_19853_;
    	RandomSource r = wo.m_213780_();
    	// Pitch is 0.9 plus 0.2 times r.m_188501_(); the same level RandomSource also drives the
    	// ignite rolls below.
    	this.m_5496_(ModSounds.SFX_FLAMETHROWER.get(), 6.0F, 0.9F + r.m_188501_() * 0.2F);
    	this.setActiveAttackTarget(trt.m_19879_());
    	// trt lies inside its own expanded box, so it is among the victims unless the predicate
    	// rejects it.
    	for(LivingEntity tar : findVictims(trt)) {
    		// An entity burns when m_20096_() is true, otherwise only when r.m_188503_(10) returns
    		// 0.
    		if(tar.m_20096_() || r.m_188503_(10) == 0) {
    			tar.m_20254_(3);
    			float dmg = 3f;
    			// isForeign tests this.m_5448_(), not the victim, so within one call every burned
    			// victim takes the same 3 or 10.
    			if(isForeign(this.m_5448_()))dmg = 10f;
    			tar.m_6469_(DamageSource.m_19370_(this), dmg);
    		}
    	}
    }
    /**
     * Collects LivingEntity instances from f_19853_ inside trt's m_20191_ box grown by 4 on each
     * side.
     */
    private List<LivingEntity> findVictims(LivingEntity trt) {
        return this.f_19853_.m_6443_(LivingEntity.class, trt.m_20191_().m_82400_(4.0D), (cast) -> {
           // Entities with m_20147_ true are skipped; an EntityMi stays only when its getOwner()
           // differs by reference from this turret's, which drops the turret itself and same-owner
           // EntityMi; any other LivingEntity stays.
           if (cast.m_20147_()) {
              return false;
           } else if (cast instanceof EntityMi) {
              EntityMi mi = (EntityMi) cast;
              return mi.getOwner() != this.getOwner();
           } else {
              return true;
           }
        });
     }
}
