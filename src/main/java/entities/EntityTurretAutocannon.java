/*
 * Builds a stationary turret whose attack is split in two: shootAutocannon rolls a hit against the
 * given target and stores that target's id through setActiveAttackTarget, and attackAnimation
 * later reads the stored target, draws a particle trail to it and a burst at the muzzle, then
 * stores 0. Whether a shot lands depends on the target's motion and distance. The RandomSource
 * f_19796_ feeds the cooldown, the hit roll and the particle jitter.
 */
package entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTurretAutocannon extends EntityTonkTurret {
	public EntityTurretAutocannon(EntityType<? extends EntityMi> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
        .m_22268_(Attributes.f_22276_, 45.0D)
        .m_22268_(Attributes.f_22281_, 0)
        .m_22268_(Attributes.f_22277_, 60.0D)
        .m_22268_(Attributes.f_22279_, 0)
        .m_22268_(Attributes.f_22278_, 1.0D)
        .m_22268_(Attributes.f_22284_, 10.0D);
    }
    
    @Override
    protected void attackAnimation() {
    	if(this.hasActiveAttackTarget()) {
    		LivingEntity tar = this.getActiveAttackTarget();
    		
    	if(tar != null) {
    		// Each axis difference gets m_188500_() - 0.5 added, so repeated shots at a still
    		// target draw slightly different lines.
    		double dirx = tar.m_20185_() - this.m_20185_() + this.f_19796_.m_188500_() - 0.5D;
			double diry = tar.m_20186_() - this.m_20186_() + this.f_19796_.m_188500_() - 0.5D;
			double dirz = tar.m_20189_() - this.m_20189_() + this.f_19796_.m_188500_() - 0.5D;
			// One block is added so the trail runs a little past the target; with m_20270_ giving
			// 5, the loop below runs while dis < 6, about 40 steps.
			double dist = this.m_20270_(tar) + 1f;

			// All three vectors share the jittered direction: vec and startFlame start 0.4 from
			// the turret, and vecToTarget is the 0.15 step that advances startFlame, matching the
			// loop increment.
			Vec3 vec = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
			Vec3 vecToTarget = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.15D, 0.15D, 0.15D);
			Vec3 startFlame = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
			
			for(double dis = 0D; dis < dist; dis += 0.15000000596046448D) {
				this.f_19853_.m_7106_(ParticleTypes.f_123762_, this.m_20185_() + startFlame.f_82479_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.m_20186_() + 0.4D + startFlame.f_82480_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.m_20189_() + startFlame.f_82481_ + this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D, this.f_19796_.m_188583_() * 0.02D - 0.01D);
				startFlame = startFlame.m_82549_(vecToTarget);
			}
			
			// Twelve pairs of particles spawn at the muzzle point, each moving along vec with a
			// small random spread.
			for(int i = 0; i < 12; ++i)
            {
                this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, this.m_20189_() + vec.f_82481_, vec.f_82479_ + this.f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82480_ + this.f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82481_ + this.f_19796_.m_188583_() * 0.06D - 0.03D);
                this.f_19853_.m_7106_(ParticleTypes.f_123755_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, this.m_20189_() + vec.f_82481_, vec.f_82479_ + this.f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82480_ + this.f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82481_ + this.f_19796_.m_188583_() * 0.1D - 0.05D);
            }
    	}
    	// Storing 0 here ties one drawn effect to each stored id, and it runs even when
    	// getActiveAttackTarget returned null.
    	this.setActiveAttackTarget(0);
    	}
    }
    
    public void shootAutocannon(LivingEntity trt) {
    	RandomSource r = this.f_19796_;
    	// The cooldown of 15 plus m_188503_(5) is set before the sight check, so it is spent on an
    	// unseen target too.
    	this.attackCool = 15 + r.m_188503_(5);
    	// sped is twice the summed absolute components of the target's m_20184_ vector, and
    	// accuracy acts as a miss threshold: damage lands only when r.m_188501_() exceeds it.
    	float sped = (float) (Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 2f;
    	float accuracy = sped;
    	double dist = Mth.m_14116_((float) trt.m_20280_(this));
    	// The sound plays before the m_142582_ test, so a blocked shot is heard but deals no
    	// damage and stores no target for attackAnimation.
    	this.m_5496_(SoundEvents.f_11892_, 4.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
    	if (!this.m_142582_(trt)) {
            return;
         }
         // Example: a still target at distance 10 gives 0.1 - 0.025 = 0.075, raised to 0.15; sped
         // 0.3 gives 0.375, which passes 0.3 and jumps to 0.675. A dist of 0 drives accuracy to
         // negative infinity, which the 0.15 floor also catches.
         accuracy += 0.1D;
         accuracy -= 0.25D / (float) dist;
         if(accuracy < 0.15f)accuracy = 0.15f;
         if(accuracy > 0.3f)accuracy += 0.3f;
         if(accuracy > 0.8f)accuracy = 0.8f;
         if(r.m_188501_() > accuracy) {
         // Damage falls as the threshold rises: 7 - 0.15 * 3 = 6.55 at the floor, 7 - 0.8 * 3 =
         // 4.6 at the cap.
         float dmg = 7f - accuracy * 3;
         // These two checks use this.m_5448_() rather than trt; all matching multipliers stack, so
         // 6.55 * 1.6 * 0.8 gives 8.384.
         if(this.isForeign(this.m_5448_()) || this.isChosen())dmg *= 1.6f;
         if(this.m_5448_() instanceof Player)dmg *= 0.8f;
         if(trt.m_20069_())dmg *= 0.7f;
         trt.m_6469_(DamageSource.m_19370_(this), dmg);
         }
        this.setActiveAttackTarget(trt.m_19879_());	
    }
}
