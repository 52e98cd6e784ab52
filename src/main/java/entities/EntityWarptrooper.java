/*
 * Gives a flying EntityMi fixed health figures, a set of base attributes and an m_5639_ that
 * returns zero, and registers WarpGoal. WarpGoal starts a leap toward the target, picks one of
 * five moves on the seventh tick of the leap, and sets off a stomp when the mob lands after that
 * move. The moves use teleportTo, which checks a block before calling the m_6021_ override; that
 * override plays a sound at the old spot and again at the new one. WarpGoal keeps its counters and
 * the stomp flag across calls, and m_8056_ resets them for each leap.
 */
package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityWarptrooper extends EntityMi {
    public EntityWarptrooper(EntityType<? extends EntityMi> type, Level level) {
        super(type, level);
        // Assigned after super(...), so this value replaces anything the superclass constructor
        // put in f_21364_.
        this.f_21364_ = 10;

    }

    /**
     * The configured value is unboxed, so it must be a Double.
     */
    @Override
    protected double getBonus() { return MiCon.WARPTROOPER_HP_BONUS.get(); }

    /**
     * Each of the eight values replaces the base value of its attribute in the builder from
     * Monster.m_21552_(); the first, 30, matches mi_health_standard.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22283_, 1.4f)
                .m_22268_(Attributes.f_22288_, 3.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 0.7f)
                .m_22268_(Attributes.f_22284_, 16.0D);
    }

    @Override
    public float mi_health_standard() {
        return 30;
    }

    @Override
    public float mi_health_armor1_bonus() {
        return 0;
    }

    @Override
    public float mi_health_armor2_bonus() {
        return 15;
    }

    /**
     * Returns 0 for any fall distance and multiplier.
     */
    @Override
    protected int m_5639_(float fallDistance, float damageMultiplier) {
        return 0;
    }

    @Override
    protected void m_8099_() {
        // Added before super.m_8099_() runs, so WarpGoal is registered at priority 3 ahead of the
        // goals the superclass adds.
        this.f_21345_.m_25352_(3, new WarpGoal(this));
        super.m_8099_();
    }

    static class WarpGoal extends Goal {
        private final EntityWarptrooper mob;
        private LivingEntity target;
        private int sound = 0;
        private int jump = 0;
        private boolean stompAttack = false;

        public WarpGoal(EntityWarptrooper warptrooper) {
            this.mob = warptrooper;
            this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
        }

        /**
         * Every check must pass: m_20160_ false, canAttack true, no f_19609_ effect, a threatening
         * target, m_20280_ to it no more than 225, and m_20096_ true; even then only a draw of 0
         * from m_188503_(30) starts a leap. The target is cached for m_8056_ and for cases 2 and 3
         * of m_8037_.
         */
        public boolean m_8036_() {
            if (!this.mob.m_20160_() && this.mob.canAttack && !this.mob.m_21023_(MobEffects.f_19609_)) {
                if (!this.mob.isTargetThreat()) {
                    return false;
                } else {
                    this.target = this.mob.m_5448_();
                    double d0 = this.mob.m_20280_(this.target);
                    if (d0 > 225.0D) {
                        return false;
                    }
                    else {
                        if (!this.mob.m_20096_()) {
                            return false;
                        } else {
                            return this.mob.m_217043_().m_188503_(30) == 0;
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public boolean m_8045_() {
            return !this.mob.m_20096_();
        }

        @Override
        public void m_8056_() {
            Vec3 vector3d = this.mob.m_20184_();
            // Example: a target 10 east and zero current velocity gives (1,0,0) × 0.6 = 0.6, then
            // × 3 = 1.8, so the mob is launched at (1.8, 1.2, 0). When the horizontal offset is
            // almost zero, normalizing is skipped, and only the fixed vertical 1.2 remains.
            Vec3 vector3d1 = new Vec3(this.target.m_20185_() - this.mob.m_20185_(), 0.0D, this.target.m_20189_() - this.mob.m_20189_());
            if (vector3d1.m_82556_() > 1.0E-7D) {
                vector3d1 = vector3d1.m_82541_().m_82490_(0.6D).m_82549_(vector3d.m_82490_(0.3D));
            }
            vector3d1 = vector3d1.m_82542_(3, 3, 3);
            this.mob.m_20334_(vector3d1.f_82479_, 1.2D, vector3d1.f_82481_);
            mob.m_5496_(ModSounds.WARPTROOPER_JETPACK.get(), 3, 1 / (mob.m_217043_().m_188501_() * 0.2F + 0.9F));
            // sound works as a countdown across leaps: the attack cue plays only when it is 0, and
            // it is then reset to 2 + m_188503_(2), so that many later starts play only the
            // jetpack.
            if (sound == 0){
                mob.m_5496_(ModSounds.MI_ATTACK.get(), 1, 1 / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
                sound = 2 + mob.m_217043_().m_188503_(2);
            }
            else
                sound--;

            // These are reset for each leap so that the move and the stomp of the previous leap do
            // not carry over.
            jump = 0;
            stompAttack = false;

        }

        @Override
        public void m_8037_() {
            // The comparison reads jump before the increment, so this is true on the seventh call
            // of a leap and never again in that leap. If m_5448_ is null on that call, the leap
            // passes with no move and no stomp.
            if (jump++ == 6 && mob.m_5448_() != null) {
                RandomSource rr = mob.m_217043_();
                // Set before the switch, so even the default case, a draw of 4, stomps on landing.
                stompAttack = true;
                switch (rr.m_188503_(5)){
                    case 0:
                        mob.teleportTo(mob.m_5448_().m_20183_().m_6630_(5));
                        // Velocity is cleared after the teleport, so the mob drops from its new
                        // spot instead of keeping the arc of the leap.
                        mob.m_20334_(0,0,0);
                        break;
                    case 1:
                        mob.teleportTo(mob.m_5448_().m_20183_().m_5484_(mob.m_6350_(), 4));
                        mob.m_20334_(0,0,0);
                        break;
                    case 2:
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 4, false, false));
                        // Cases 2 and 3 aim at the target cached in m_8036_, not at the current
                        // m_5448_. For a target 10 east, case 2 gives 1 + 0.7 = 1.7 and case 3
                        // gives 1 + 1.2 = 2.2; vertical speed stays 0 because the offset has y 0.
                        Vec3 vector3d1 = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, this.target.m_20189_() - mob.m_20189_());
                        vector3d1 = vector3d1.m_82541_().m_82549_(vector3d1.m_82542_(0.07, 0.07, 0.07));
                        mob.m_20334_(vector3d1.f_82479_, vector3d1.f_82480_, vector3d1.f_82481_);
                        break;
                    case 3:
                        mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 4, false, false));
                        Vec3 vector3d2 = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, this.target.m_20189_() - mob.m_20189_());
                        vector3d2 = vector3d2.m_82541_().m_82549_(vector3d2.m_82542_(0.12, 0.12, 0.12));
                        mob.m_20334_(vector3d2.f_82479_, vector3d2.f_82480_, vector3d2.f_82481_);
                        break;
                    default:
                        break;
                }
            }
        }
        @Override
        public void m_8041_() {
            // Nothing happens if the goal stops while m_20096_ is still false, or if no move fired
            // during this leap.
            if (mob.m_20096_() && stompAttack){
                mob.f_19853_.m_46518_(mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 0.75F, false, Explosion.BlockInteraction.NONE);

                // Each victim takes 5 damage, or 15 when isForeign holds. Victims also get
                // f_19597_ for 30 ticks at amplifier 3 and an extra 0.35 of upward velocity, while
                // their horizontal velocity is kept.
                for (LivingEntity ent : this.findStompVictims(3.0)) {
                    float dmg = 5;
                    if (mob.isForeign(ent)) {
                        dmg += 10;
                    }
                    ent.m_6469_(DamageSource.m_19373_(mob), dmg);
                    ent.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 3, false, false));
                    ent.m_20334_(ent.m_20184_().m_7096_(), ent.m_20184_().m_7098_() + 0.35,ent.m_20184_().m_7094_());
                }
            }
        }
        private List<LivingEntity> findStompVictims(double rad) {
            // The box grows by rad on every side. An EntityMi counts only if its owner is a
            // different reference, so the mob, which shares its own owner, is left out. Two
            // unowned EntityMi also spare each other, because null equals null here. Every victim
            // must pass m_20096_.
            return this.mob.f_19853_.m_6443_(LivingEntity.class, this.mob.m_20191_().m_82400_(rad), ent -> {
                if (ent instanceof EntityMi) {
                    EntityMi mi = (EntityMi) ent;
                    return mi.getOwner() != this.mob.getOwner() && ent.m_20096_();
                } else {
                    return ent.m_20096_();
                }
            });
        }
    }

    public void teleportTo(BlockPos pos) {
        // The move happens only when the check on the block at pos.m_7494_() returns false;
        // otherwise nothing moves. Example: pos (10, 64, -3) moves the mob to (10.5, 65.5, -2.5).
        if (!this.m_9236_().m_8055_(pos.m_7494_()).m_60767_().m_76337_()) {
            this.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5);
        }
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        // Played once before and once after super moves the mob, so the sound comes from both the
        // old and the new spot.
        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
        super.m_6021_(x, y, z);
        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
    }
}
