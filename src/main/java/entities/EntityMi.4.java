package entities;

import block.BlockMi_Beacon;
import block.ModBlocks;
import com.mimedex.ModSounds;

import item.ModItems;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
    private int shield = 0;
    public int solo_scan = 60;
    private int shieldType = f_19796_.m_188503_(3);
    protected int attackCool = 60;

    static class GetTrained extends Goal
    {
        private final EntityMi mob;

        public GetTrained(EntityMi mobIn)
        {
            this.mob = mobIn;
        }

        public boolean m_8036_()
        {
            if (this.mob.Weapon == "Train" && this.mob.m_5448_() != null)
            {
                // Set as a side effect of every check while a target exists, even when the Player
                // and range test below fails.
                this.mob.solo_scan = 100;
                return this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F;
            }
            return false;
        }

        @Override
        public boolean m_8045_()
        {
            if (this.mob.Weapon == "Train" && this.mob.m_5448_() != null)
            {
                this.mob.solo_scan = 100;
                return this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F;
            }
            return false;
        }

        @Override
        public void m_8056_()
        {
            this.mob.f_21344_.m_26573_();
            // Clearing Objective and Weapon means the Weapon == "Train" check fails from now on,
            // so the goal ends after this start and does not repeat.
            this.mob.Objective = null;
            this.mob.Weapon = "";
            // The cast holds because m_8036_ has just required the target to be a Player.
            this.mob.tame((Player) this.mob.m_5448_());
        }

        @Override
        public void m_8041_()
        {
            this.mob.m_6710_(null);
        }
    }

    static class DeliverLetter extends Goal
    {
        private final EntityMi mob;

        public DeliverLetter(EntityMi mobIn)
        {
            this.mob = mobIn;
        }

        public boolean m_8036_()
        {
            if (this.mob.MissionType == "Message" && this.mob.m_5448_() != null)
            {
                return this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F;
            }
            return false;
        }

        @Override
        public boolean m_8045_()
        {
            if (this.mob.MissionType == "Message" && this.mob.m_5448_() != null)
            {
                return this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F;
            }
            return false;
        }

        @Override
        public void m_8056_()
        {
            if (this.mob.isPatrolLeader())
            {
                this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
                this.mob.f_19853_.m_7967_(new ItemEntity(this.mob.f_19853_, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), ModItems.THREATENING_LETTER.get().m_7968_()));
            }
            // The mob is removed whether or not it is the patrol leader; only the leader plays the
            // sound and drops the letter at its position.
            this.mob.m_21373_();
            this.mob.m_142467_(Entity.RemovalReason.DISCARDED);
        }

        @Override
        public void m_8041_()
        {
            this.mob.m_6710_(null);
        }
    }

    public void Shield() {
        shield = 120;

        // shield is set to 120 before the switch; type 2 raises it to 180. Any value other than 0,
        // 1 or 2 applies no effect but still sets shield, the held item and the sound.
        switch (shieldType) {
            case 0 -> {
                m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 9));
                m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 1));
                m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 1));
            }
            case 1 -> {
                m_7292_(new MobEffectInstance(MobEffects.f_19609_, 80, 1, false, false));
                m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 0, false, false));
            }
            case 2 -> {
                m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 4));
                m_7292_(new MobEffectInstance(MobEffects.f_19591_, 120, 1));
                shield = 180;
            }
        }

        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM.get()));
        // Pitch is 1 / (r * 0.4 + 0.8): r = 0 gives 1.25, r = 0.5 gives 1.0, r = 1 gives about
        // 0.83.
        this.m_5496_(SoundEvents.f_11767_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
    }

    public boolean isRanged()
    {
        return Weapon == "Gem" || Weapon == "Bow" || Weapon == "RiderBow" || Weapon == "Mortimi";
    }

    public boolean isTargetFlying(LivingEntity trt)
    {
        // Leaves do not count as ground under MOTION_BLOCKING_NO_LEAVES. With that height at 64
        // the target's Y must exceed 68, and it must also be a Player or pass m_20068_.
        return trt.m_20183_().m_123342_() > this.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, trt.m_20183_()).m_123342_() + 4 && (trt.m_20068_() || trt instanceof Player);
    }

    static class LeapAtTargetGoal extends Goal
    {
        private final EntityMi mob;
        private LivingEntity target;
        private final float jumpPower;
        private int sound = 0;

        public LeapAtTargetGoal(EntityMi mobIn, float jumpPowerIn)
        {
            this.mob = mobIn;
            this.jumpPower = jumpPowerIn;
            this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
        }

        public boolean m_8036_()
        {
            if (!mob.canAttack || mob.isObject())
            {
                return false;
            }
            else if (mob.m_21023_(MobEffects.f_19617_) || mob.Weapon == "Train")
            {
                return false;
            }
            else
            {
                this.target = mob.m_5448_();

                if (this.target == null)
                {
                    return false;
                }
                else if (this.target.m_21224_())
                {
                    return false;
                }
                else if (mob.Stance == 2)
                {
                    return false;
                }
                else
                {
                    double distSq = mob.m_20280_(this.target);

                    // A Pistol user with attackCool below 1 skips the range, ground and random
                    // checks, and leaps at any distSq under 600.
                    if (mob.Weapon == "Pistol" && mob.attackCool < 1 && mob.m_142582_(this.target) && distSq < 600)
                    {
                        return true;
                    }
                    // Outside the pistol case the leap only starts with distSq from 6 to 24
                    // inclusive, while on the ground, and not above MI_SCAFFOLDING or the
                    // Blocks.f_50016_ default state.
                    if (distSq < 6 || distSq > 24)
                    {
                        return false;
                    }
                    else if (!mob.m_20096_())
                    {
                        return false;
                    }
                    else if (mob.f_19853_.m_8055_(mob.m_20183_().m_7495_()) == ModBlocks.MI_SCAFFOLDING.get().m_49966_() || mob.f_19853_.m_8055_(mob.m_20183_().m_7495_()) == Blocks.f_50016_.m_49966_())
                    {
                        return false;
                    }

                    return mob.m_217043_().m_188503_(5) == 0;
                }
            }
        }

        @Override
        public boolean m_8045_()
        {
            return !mob.m_20096_();
        }

        @Override
        public void m_8056_()
        {
            Vec3 motion = mob.m_20184_();
            Vec3 vector = new Vec3(this.target.m_20185_() - mob.m_20185_(), 0D, this.target.m_20189_() - mob.m_20189_());

            // The threshold keeps the scaling below from acting on a near-zero offset when the
            // target is directly above or below.
            if (vector.m_82556_() > 1.0E-7D)
            {
                vector = vector.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
            }

            if (mob.Weapon == "Pistol" && mob.attackCool < 1 && mob.m_142582_(mob.m_5448_()))
            {
                mob.shootGun(mob.m_5448_());
                // Negative factors reverse the sideways direction: after firing, the mob leaps
                // away at 1.2 times the approach vector.
                vector = vector.m_82542_(-1.2D, 0D, -1.2D);
            }
            else if (mob.Stance == 3 && mob.m_5448_() instanceof Player && !mob.isTame() || mob.isRanged())
            {
                vector = vector.m_82542_(-0.7D, 0D, -0.7D);

                if (mob.Weapon == "Gem" && mob.shield == 0)
                {
                    mob.Shield();
                }
            }

            float move = this.jumpPower;

            // Halves both the sideways vector and the leap height; f_19606_ cancels this.
            if (!mob.m_21023_(MobEffects.f_19606_) && mob.m_21023_(MobEffects.f_19597_))
            {
                vector = vector.m_82542_(0.5D, 0.5D, 0.5D);
                move /= 2;
            }
            if (!mob.allowMove && mob.Weapon == "Bow")
            {
                vector = new Vec3(0D, 0.3D, 0D);
            }
            // Applied after the slowdown, so a slowed ForgottenArt leap ends at the unslowed
            // sideways size.
            if (mob.Weapon == "ForgottenArt")
            {
                vector = vector.m_82542_(2D, 1D, 2D);
            }

            // Only the outer two components of vector are used and the middle value comes from
            // move, so the 0.3 set for a rooted Bow never applies and that case leaps straight up
            // with no sideways motion.
            mob.m_20334_(vector.f_82479_, move, vector.f_82481_);

            if (sound == 0)
            {
                mob.m_5496_(ModSounds.MI_ATTACK.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
                // The countdown means the attack sound plays on some leaps only, not on each.
                sound = 2 + mob.m_217043_().m_188503_(4);
            }
            else
            {
                --sound;
            }

            if (mob.Objective == "Operate" && !mob.isTame())
            {
                // Precondition: ObjectiveTarget must be set whenever Objective is "Operate", or
                // the next line fails on null.
                BlockPos pos = mob.ObjectiveTarget;

                if (mob.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) < 25D)
                {
                    mob.f_19853_.m_46961_(pos, false);
                    mob.Objective = null;
                    mob.ObjectiveTarget = null;
                }
            }
        }
    }

    /**
     * Non-static; every cast of f_26135_ to EntityMi requires this goal to be built for an
     * EntityMi.
     */
    public class HurtGoal extends TargetGoal
    {
        private final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
        private boolean alertSameType;
        private int timestamp;
        private final Class<?>[] toIgnoreDamage;
        private Class<?>[] toIgnoreAlert;

        public HurtGoal(Mob mobIn, Class<?>... ignoredDamageClasses)
        {
            super(mobIn, true);
            this.toIgnoreDamage = ignoredDamageClasses;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        public boolean m_8036_()
        {
            // Messengers and trainees never retaliate, so GetTrained and DeliverLetter keep their
            // Player target.
            if ((((EntityMi) this.f_26135_).MissionType == "Message" || ((EntityMi) this.f_26135_).Weapon == "Train"))
            {
                return false;
            }
            else if (((EntityMi) this.f_26135_).isTame() || this.f_26135_.f_19853_.m_46791_() != Difficulty.PEACEFUL)
            {
                int i = this.f_26135_.m_21213_();
                LivingEntity attacker = this.f_26135_.m_21188_();

                if (attacker instanceof EntityMi man)
                {
                    if (((EntityMi) this.f_26135_).getOwner() == man.getOwner())
                    {
                        return false;
                    }
                    else if (!((EntityMi) this.f_26135_).CheckPlayerMiHostility(man))
                    {
                        return false;
                    }
                }

                // timestamp holds the m_21213_ value last acted on, so one hit starts the goal at
                // most once.
                if (i != this.timestamp && attacker != null)
                {
                    if (!((EntityMi) this.f_26135_).CheckPotentialPlayerHostility(attacker))
                    {
                        return false;
                    }
                    else if (attacker.m_6095_() == EntityType.f_20532_ && this.f_26135_.f_19853_.m_46469_().m_46207_(GameRules.f_46127_))
                    {
                        return false;
                    }
                    else
                    {
                        for (Class<?> oclass : this.toIgnoreDamage)
                        {
                            if (oclass.isAssignableFrom(attacker.getClass()))
                            {
                                return false;
                            }
                        }

                        return this.m_26150_(attacker, this.HURT_BY_TARGETING);
                    }
                }
                else return false;
            }
            else return false;
        }

        public HurtGoal setAlertOthers(Class<?>... ignoredAlertClasses)
        {
            this.alertSameType = true;
            this.toIgnoreAlert = ignoredAlertClasses;
            return this;
        }

        @Override
        public void m_8056_()
        {
            this.f_26135_.m_6710_(this.f_26135_.m_21188_());
            this.f_26137_ = this.f_26135_.m_5448_();
            this.timestamp = this.f_26135_.m_21213_();
            this.f_26138_ = 300;

            if (this.alertSameType)
            {
                this.alertOthers();
            }
            // A Gem user with no shield running raises one as it turns on its attacker.
            if (((EntityMi) this.f_26135_).Weapon == "Gem" && ((EntityMi) this.f_26135_).shield == 0)
            {
                ((EntityMi) this.f_26135_).Shield();
            }

            super.m_8056_();
        }

        protected void alertOthers()
        {
            double d0 = this.m_7623_();
            // The box extends d0 on both horizontal axes but a fixed 15 vertically.
            AABB box = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(d0, 15, d0);
            List<? extends Mob> list = this.f_26135_.f_19853_.m_6443_(this.f_26135_.getClass(), box, EntitySelector.f_20408_);
            for (Mob mobEntity : list)
            {
                // Both mobs are cast to EntityTrain, so alerting only works when the goal's mob
                // and its neighbours are EntityTrain instances; the list holds only the goal mob's
                // own class.
                if (this.f_26135_ != mobEntity && mobEntity.m_5448_() == null && ((EntityTrain) this.f_26135_).getOwner() == ((EntityTrain) mobEntity).getOwner() && !mobEntity.m_7307_(this.f_26135_.m_21188_()))
                {
                    if (this.toIgnoreAlert != null)
                    {
                        boolean flag = false;
                        for (Class<?> oclass : this.toIgnoreAlert)
                        {
                            // Classes to skip for alerts must match exactly, unlike toIgnoreDamage
                            // above, which also skips subclasses through isAssignableFrom.
                            if (mobEntity.getClass() == oclass)
                            {
                                flag = true;
                                break;
                            }
                        }

                        if (flag)
                        {
                            continue;
                        }
                    }

                    this.alertOther(mobEntity, this.f_26135_.m_21188_());
                }
            }
        }

        protected void alertOther(Mob other, LivingEntity attacker)
        {
            other.m_6710_(attacker);
        }
    }

    public class OwnerStrikeGoal extends TargetGoal
    {
        private final EntityMi tameAnimal;
        private LivingEntity ownerLastHurt;
        private int timestamp;

        public OwnerStrikeGoal(EntityMi theDefendingTameableIn)
        {
            super(theDefendingTameableIn, false);
            this.tameAnimal = theDefendingTameableIn;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        public boolean m_8036_()
        {
            if (this.tameAnimal.m_5448_() == null && tameAnimal.isTame())
            {
                LivingEntity ownerEntity = this.tameAnimal.getOwner();

                if (ownerEntity == null)
                {
                    return false;
                }
                else
                {
                    this.ownerLastHurt = ownerEntity.m_21214_();
                    int i = ownerEntity.m_21215_();
                    // Comparing with timestamp keeps one strike by the owner from triggering this
                    // goal again after it has run.
                    if (i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_))
                    {
                        // Other EntityMi are checked with CheckPlayerMiHostility, everything else
                        // with CheckPotentialPlayerHostility; either can veto the strike.
                        if (ownerLastHurt instanceof EntityMi)
                        {
                            if (!this.tameAnimal.CheckPlayerMiHostility((EntityMi) this.ownerLastHurt))
                            {
                                return false;
                            }
                        }
                        else
                        {
                            if (!this.tameAnimal.CheckPotentialPlayerHostility(this.ownerLastHurt))
                            {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }

        @Override
        public void m_8056_()
        {
            this.f_26135_.m_6710_(this.ownerLastHurt);
            LivingEntity ownerEntity = this.tameAnimal.getOwner();

            if (ownerEntity != null)
            {
                this.timestamp = ownerEntity.m_21215_();
            }

            super.m_8056_();
        }
    }

    static class SummonSilverfishGoal extends Goal
    {
        private final EntityMi silverfish;
        private int lookForFriends;

        public SummonSilverfishGoal(EntityMi silverfishIn)
        {
            this.silverfish = silverfishIn;
        }

        public void notifyHurt()
        {
            // Arms a 10-call countdown only when none is running and the mob is untamed, so
            // repeated hits do not restart it.
            if (this.lookForFriends == 0 && !this.silverfish.isTame())
            {
                this.lookForFriends = 10;
            }
        }

        public boolean m_8036_()
        {
            return this.lookForFriends > 0;
        }

        @Override
        public void m_8037_()
        {
            --this.lookForFriends;

            // The beacon scan runs once the countdown reaches 0, which also ends the goal through
            // m_8036_.
            if (this.lookForFriends <= 0)
            {
                Level world = this.silverfish.f_19853_;
                RandomSource random = this.silverfish.m_217043_();
                BlockPos blockpos = this.silverfish.m_20183_();

                // The update (i <= 0 ? 1 : 0) - i visits 0, 1, -1, 2, -2 … 5, -5 and then reaches
                // 6, ending the loop, so offsets nearest the mob are tried first; j and k do the
                // same out to 10 and -10.
                for (int i = 0; i <= 5 && i >= -5; i = (i <= 0 ? 1 : 0) - i)
                {
                    for (int j = 0; j <= 10 && j >= -10; j = (j <= 0 ? 1 : 0) - j)
                    {
                        for (int k = 0; k <= 10 && k >= -10; k = (k <= 0 ? 1 : 0) - k)
                        {
                            BlockPos blockpos1 = blockpos.m_7918_(j, i, k);
                            BlockState blockstate = world.m_8055_(blockpos1);
                            Block block = blockstate.m_60734_();

                            if (block instanceof BlockMi_Beacon beacon)
                            {
                                beacon.spawnInfestation(world, blockpos1, this.silverfish.m_20183_());
                                this.silverfish.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.silverfish.m_217043_().m_188501_() * 0.1F + 0.95F));
                                // Each beacon that fires becomes MI_BEACON_INACTIVE, so a later
                                // scan cannot trigger it again.
                                world.m_7731_(blockpos1, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);

                                // A random check may end the scan after a beacon fires, so one
                                // pass can set off one beacon or several.
                                if (random.m_188499_())
                                {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    static class HideInStoneGoal extends RandomStrollGoal
    {
        private Direction selectedDirection;
        private boolean doMerge;

        public HideInStoneGoal(EntityMi creatureIn)
        {
            super(creatureIn, 1D, 10);
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_()
        {
            if (this.f_25725_.m_5448_() != null || !((EntityMi) this.f_25725_).allowMove)
            {
                return false;
            }
            else if (!this.f_25725_.m_21573_().m_26571_())
            {
                return false;
            }
            else
            {
                RandomSource random = this.f_25725_.m_217043_();

                if (ForgeEventFactory.getMobGriefingEvent(this.f_25725_.f_19853_, this.f_25725_) && random.m_188503_(10) == 0)
                {
                    this.selectedDirection = Direction.m_235672_(random);
                    BlockPos blockpos = (new BlockPos(this.f_25725_.m_20185_(), this.f_25725_.m_20186_() + 0.5D, this.f_25725_.m_20189_())).m_121945_(this.selectedDirection);
                    this.f_25725_.f_19853_.m_8055_(blockpos);
                }

                this.doMerge = false;
                return super.m_8036_();
            }
        }

        @Override
        public boolean m_8045_()
        {
            return this.doMerge ? false : super.m_8045_();
        }

        @Override
        public void m_8056_()
        {
            if (!this.doMerge)
            {
                super.m_8056_();
            }
            else
            {
                Level world = this.f_25725_.f_19853_;
                BlockPos blockpos = (new BlockPos(this.f_25725_.m_20185_(), this.f_25725_.m_20186_() + 0.5D, this.f_25725_.m_20189_())).m_121945_(this.selectedDirection);
                world.m_8055_(blockpos);
            }
        }
    }

    public static class FollowOrder extends Goal
    {
        private final EntityMi tamable;
        private LivingEntity owner;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;
        private Path path;

        public FollowOrder(EntityMi tameAnimal, double speed, float startRange, float stopRange, boolean flag)
        {
            this.tamable = tameAnimal;
            this.speedModifier = speed;
            this.navigation = tameAnimal.m_21573_();
            this.startDistance = startRange;
            this.stopDistance = stopRange;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_()
        {
            LivingEntity livingentity = this.tamable.getOwner();
            if (livingentity == null)
            {
                return false;
            }
            else if (livingentity.m_5833_())
            {
                return false;
            }
            else if (tamable.Objective != "Follow")
            {
                return false;
            }
            else if (this.tamable.m_20280_(livingentity) < (double)(this.startDistance * this.startDistance) && !tamable.m_20159_())
            {
                return false;
            }
            else
            {
                this.owner = livingentity;
                return true;
            }
        }

        @Override
        public boolean m_8045_()
        {
            if (!this.navigation.m_26571_() && tamable.getOwner() != null)
            {
                if (tamable.Objective != "Follow")
                {
                    return false;
                }
                else
                {
                    // Stops once within stopDistance, squared as above, unless the mob is
                    // m_20159_.
                    return !(this.tamable.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance)) || tamable.m_20159_();
                }
            }
            return false;
        }

        @Override
        public void m_8056_()
        {
            this.timeToRecalcPath = 0;
        }

        @Override
        public void m_8041_()
        {
            this.owner = null;
            this.navigation.m_26573_();
        }

        @Override
        public void m_8037_()
        {
            this.tamable.m_21563_().m_24960_(this.owner, 90.0F, 90.0F);

            // The path is rebuilt on every fifth call, not every call.
            if (--this.timeToRecalcPath <= 0)
            {
                this.timeToRecalcPath = 5;
                if (!tamable.isObject())
                {
                    // getOwner() is called again here; it must stay non-null while the goal runs,
                    // which m_8045_ checks.
                    if (!tamable.getOwner().m_20159_() && tamable.m_20159_() && !(tamable.m_20202_() instanceof EntityLoon))
                    {
                        this.tamable.m_8127_();
                    }

                    // Joins the owner's vehicle only within 8 and when m_7341_ accepts it.
                    if (tamable.getOwner().m_20159_() && !tamable.m_20159_() && tamable.m_20270_(tamable.getOwner()) < 8 && tamable.m_7341_(tamable.getOwner().m_20202_()))
                    {
                        tamable.m_20329_(tamable.getOwner().m_20202_());
                    }
                }
                if (!tamable.m_21523_())
                {
                    path = this.tamable.m_21573_().m_6570_(owner, 0);
                    this.navigation.m_26536_(path, this.speedModifier);
                    // Clearing action makes the arrival sounds play once per action, not on every
                    // recalculation.
                    if (tamable.action != null && this.tamable.m_20280_(this.owner) < 120)
                    {
                        tamable.action = null;
                        tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                        tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 1.0F, 1.0F);
                    }
                }
            }
        }
    }
}
