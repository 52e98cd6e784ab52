/*
 * A flying, rideable combat mob built on EntityMi that chooses between crashing when badly hurt,
 * being driven by a player, flying home to a carrier, strafing a target, flying to an airstrike
 * point, following orders and patrolling, all as goals registered in m_8099_. Cargo counters
 * (CargoBombs, CargoGuns), MissionTime and RestTime make up a sortie cycle: m_8119_ counts mission
 * time down while Flying, Return brings the plane back, and the refill runs while it is tame and
 * m_20159_ holds. Firing code does not draw anything itself. It sets the synced bombing flag, the
 * Arrows counter or the active attack target, and m_8107_ and Strafe turn those into particles and
 * arrow hits. Cargo, the upgrade flag and the remembered base are saved to NBT.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ItemMiridiumController;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityPlane extends EntityMi implements IMiRide
{

    /**
     * Set by the bomb-dropping code to request one burst of falling bomb particles; m_8107_ clears
     * it again as soon as it spawns that burst.
     */
    private static final EntityDataAccessor<Boolean> DATA_ID_BOMBING = SynchedEntityData.m_135353_(
        EntityMi.class,
        EntityDataSerializers.f_135035_
    );
    /**
     * Mirrors the Damage field through synced data so m_8107_ can trail smoke while health stays
     * below 8.
     */
    private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(
        EntityMi.class,
        EntityDataSerializers.f_135035_
    );
    /**
     * Bombs and gun volleys left on this sortie. The spawn setup gives 2 and 6, a resupply gives 2
     * (4 with the special upgrade) and 6, and each CargoGuns decrement queues one volley of 5 to 7
     * arrows.
     */
    public int CargoBombs = 0;
    public int CargoGuns = 0;
    int GoDeploy = 0;
    /**
     * Countdown to the next cruise sound. It is reset to 115 after each play and set to 80 after a
     * shot, which delays the engine sound behind the firing sound.
     */
    int Noise = 0;
    int Arrows = 0;
    int ArrowCooldown = 0;
    /**
     * 120 * 60 = 7200 decrements of flying time; once it drops below 1, Return's condition becomes
     * true.
     */
    int MissionTime = 120 * 60;
    /**
     * Counts up while docked. Passing 800 triggers a resupply and resets it to 760, so the first
     * refill from 600 takes 201 increments and every later one takes 41.
     */
    int RestTime = 600;
    int voiceLine = 0;
    /**
     * NoiseUp and NoiseDir make the cruise pitch wander. Starting from 1.0 going down, the played
     * pitches run 0.9, 1.0, 1.1, 1.0, 0.9 and so on, turning around once the value passes 0.95 or
     * 1.05.
     */
    boolean NoiseUp = false;
    float NoiseDir = 1.0F;
    /**
     * Server-side copy of the damaged state that the Crash goal reads. It flips only when health
     * crosses the 8.0 line, so the explosion in m_8119_ fires once per crossing.
     */
    boolean Damage = false;
    /**
     * Set by Escape before it spawns anything, so the escape happens at most once even if the
     * spawn returns null. It is not written to NBT.
     */
    boolean Escape = false;
    /**
     * Returned by both m_20068_ and isFlyer, and required by most of the flight goals. Mounting
     * and a resupply that still has a task set it to true.
     */
    public boolean Flying = true;
    EntityMi homeo = null;
    
    /**
     * Position of the last resupply. Return flies here when no carrier is in range and forgets it
     * once within 50 blocks horizontally (2500 squared).
     */
    protected BlockPos rememberBase = null;

    public EntityPlane(EntityType<? extends EntityPlane> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * These two accessors are registered against EntityLoon.class and only feed the steering
     * helper below, which reads and writes them through f_19804_.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
    /**
     * Passed to travel from m_7023_; boost always returns false, so the boost-time accessor is
     * never driven from this class.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    @Override
    public boolean boost() {
        return false;
    }

    @Override
    public void travelWithInput(Vec3 vec3)
    {
        super.m_7023_(vec3);
    }

    @Override
    public void m_7023_(Vec3 vec3)
    {
        travel(this, this.steering, vec3);
    }

    @Override
    public float getSteeringSpeed()
    {
        return (float) this.m_21133_(Attributes.f_22279_) * 0.7F;
    }

    @Override
    protected void m_8099_()
    {
    	//MiRide behave
        this.f_21345_.m_25352_(1, new Crash(this));
        this.f_21345_.m_25352_(2, new MikoRunGoal(this));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new Drive(this));
        //Or the default
        this.f_21345_.m_25352_(4, new MiFlyerDescend(this));
        this.f_21345_.m_25352_(5, new Return(this));
        this.f_21345_.m_25352_(6, new Strafe(this));
        this.f_21345_.m_25352_(7, new MiFlyerFollowOrder(this));
        this.f_21345_.m_25352_(7, new MiFlyerGuardOrder(this));
        this.f_21345_.m_25352_(7, new Airstrike(this));
        this.f_21345_.m_25352_(8, new EntityPatrollus.PatrolGoal<>(this, 1.0D, 0.85));
        this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new TargetPredicate(this)));
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_BOMBING, false);
        this.f_19804_.m_135372_(DATA_ID_DAMAGE, false);
    }

    public void setBombing(boolean fl)
    {
        this.f_19804_.m_135381_(DATA_ID_BOMBING, fl);
    }

    public boolean isBombing()
    {
        return this.f_19804_.m_135370_(DATA_ID_BOMBING).booleanValue();
    }

    public void setDamage(boolean fl)
    {
        this.f_19804_.m_135381_(DATA_ID_DAMAGE, fl);
    }

    public boolean isDamaged()
    {
        return this.f_19804_.m_135370_(DATA_ID_DAMAGE).booleanValue();
    }

    @Override
    protected boolean isBuilder()
    {
        return false;
    }

    /**
     * Explodes with power 2 at its own position, with no source entity and BlockInteraction.NONE
     * so no blocks are broken, and only then passes the source on to the superclass.
     */
    public void m_6667_(DamageSource source)
    {
        f_19853_.m_46518_(null, m_20185_(), m_20186_(), m_20189_(), 2.0F, false, Explosion.BlockInteraction.NONE);
        super.m_6667_(source);
    }

    /**
     * One-time upgrade: adds 15 to the health buffs, 4 bombs instead of 2 on resupply, and 0.2 to
     * the driven speed. It is saved to NBT.
     */
    boolean SpecialUpgrade = false;

    /**
     * Returns false when the upgrade is already present. The flag is set before setMiHealth so the
     * recomputed health includes the 15 from mi_health_extra_buffs.
     */
    public boolean giveSpecialUpgrade()
    {
        if (SpecialUpgrade) return false;
        SpecialUpgrade = true;
        setMiHealth();
        return true;
    }

    public boolean hasSpecialUpgrade()
    {
        return SpecialUpgrade;
    }

    @Override
    public float mi_health_extra_buffs()
    {
        if (SpecialUpgrade) return 15.0F;
        return 0;
    }

    @Override
    public void m_8107_()
    {

        if (isDamaged())
        {
            // While damaged, two smoke-type particles rise at 0.1 from a random point within half
            // the width, on every call.
            f_19853_.m_7106_(ParticleTypes.f_123815_, m_20208_(0.5D), m_20187_(), m_20262_(0.5D), 0.0D, 0.1D, 0.0D);
            f_19853_.m_7106_(ParticleTypes.f_123755_, m_20208_(0.5D), m_20187_(), m_20262_(0.5D), 0.0D, 0.1D, 0.0D);
        }
        if (isBombing())
        {
            // The flag is cleared before spawning, so the 24 pairs below are drawn for one request
            // only. They start half a block below the body and fall at -0.08 and -0.14 with a
            // small random sideways drift.
            setBombing(false);
            for (int i = 0; i < 24; ++i)
            {
                f_19853_.m_7106_(ParticleTypes.f_123744_, m_20208_(0.1D), m_20182_().m_7098_() - 0.5D, m_20262_(0.1D), m_217043_().m_188583_() * 0.1D - 0.05D, -0.08D, m_217043_().m_188583_() * 0.1D - 0.05D);
                f_19853_.m_7106_(ParticleTypes.f_123755_, m_20208_(0.1D), m_20182_().m_7098_() - 0.5D, m_20262_(0.1D), m_217043_().m_188583_() * 0.3D - 0.15D, -0.14D, m_217043_().m_188583_() * 0.3D - 0.15D);
            }
        }
        if (hasActiveAttackTarget())
        {
            LivingEntity tar = getActiveAttackTarget();
            if (tar != null)
            {
                // Each axis gets up to ±0.5 of jitter, so repeated tracers to the same target
                // spread a little.
                double dirx = (tar.m_20185_() - m_20185_()) + f_19796_.m_188500_() - 0.5f;
                double diry = (tar.m_20186_() - m_20186_()) + f_19796_.m_188500_() - 0.5f;
                double dirz = (tar.m_20189_() - m_20189_()) + f_19796_.m_188500_() - 0.5f;
                double dist = (m_20270_(tar) + 1.0F);
                Vec3 vec = (new Vec3(dirx, diry, dirz)).m_82541_().m_82542_(0.4, 0.4, 0.4);
                Vec3 vecToTarget = (new Vec3(dirx, diry, dirz)).m_82541_().m_82542_(0.15, 0.15, 0.15);
                Vec3 startFlame = (new Vec3(dirx, diry, dirz)).m_82541_().m_82542_(0.4, 0.4, 0.4);
                // Steps 0.15 along the normalized direction, starting 0.4 out, until the target
                // distance plus one is covered. A target 10 away gives dist 11 and about 74 flame
                // particles.
                for (double dis = 0.0D; dis < dist; dis += 0.15000000596046448D)
                {
                    f_19853_.m_7106_(ParticleTypes.f_123762_, m_20185_() + startFlame.f_82479_ + f_19796_.m_188583_() * 0.02D - 0.01D, m_20186_() + startFlame.f_82480_ + f_19796_.m_188583_() * 0.02D - 0.01D, m_20189_() + startFlame.f_82481_ + f_19796_.m_188583_() * 0.02D - 0.01D, f_19796_.m_188583_() * 0.02D - 0.01D, f_19796_.m_188583_() * 0.02D - 0.01D, f_19796_.m_188583_() * 0.02D - 0.01D);
                    startFlame = startFlame.m_82549_(vecToTarget);
                }
                // Twelve muzzle-flash pairs at the 0.4 offset, moving outward along the tracer
                // direction.
                for (int i = 0; i < 12; ++i)
                {
                    f_19853_.m_7106_(ParticleTypes.f_123744_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82480_ + f_19796_.m_188583_() * 0.06D - 0.03D, vec.f_82481_ + f_19796_.m_188583_() * 0.06D - 0.03D);
                    f_19853_.m_7106_(ParticleTypes.f_123755_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82480_ + f_19796_.m_188583_() * 0.1D - 0.05D, vec.f_82481_ + f_19796_.m_188583_() * 0.1D - 0.05D);
                }
            }
            setActiveAttackTarget(0);
        }
        super.m_8107_();
    }

    /**
     * Every 21 calls the block x and z are compared with the last sample. After 4 matching samples
     * in a row, about 84 calls, flyTarget is dropped so the next navigation picks a new one. y is
     * ignored, so climbing or sinking in place still counts as stuck.
     */
    BlockPos stuckPos = null;
    int stuckTime = 0;
    int stuckCheck = 0;

    public void m_8119_()
    {
        // Reset on every call. Any goal that steers this call clears it again, as Drive, Strafe,
        // Return and Airstrike do.
        moveFirst = true;

        if (Flying)
        {
            // Post-decrement: with Noise at 0 the sound plays at once, then again after 116 calls.
            if (Noise-- < 1)
            {
                Noise = 115;
                if (NoiseUp)
                {
                    NoiseDir = (float)(NoiseDir + 0.1D);
                    if (NoiseDir > 1.05D) NoiseUp = false;
                }
                else
                {
                    NoiseDir = (float)(NoiseDir - 0.1D);
                    if (NoiseDir < 0.95D) NoiseUp = true;
                }
                m_5496_(ModSounds.PLANE_CRUISE.get(), 6.0F, NoiseDir);
            }
            // Mission time only runs down while Flying, so time spent docked does not count
            // against the sortie.
            MissionTime--;
            stuckCheck++;
            if (stuckCheck > 20)
            {
                stuckCheck = 0;
                if (stuckPos != null)
                {
                    if (stuckPos.m_123341_() == m_20183_().m_123341_() && stuckPos.m_123343_() == m_20183_().m_123343_())
                    {
                        stuckTime++;
                        if (stuckTime > 3) flyTarget = null;
                    } else stuckTime = 0;
                }
                stuckPos = m_20183_();
            }
        }

        // Entering the damaged state sets the plane on fire for 10, makes a power 1 explosion half
        // a block up with no block damage, and raises the synced flag. Leaving it needs health
        // back at 8 or more.
        if (m_21223_() < 8.0F && !Damage)
        {
            Damage = true;
            m_20254_(10);
            Explosion.BlockInteraction explosionMode = Explosion.BlockInteraction.NONE;
            this.f_19853_.m_46511_(this, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 1.0F, explosionMode);
            setDamage(true);
        }
        else if (Damage && m_21223_() >= 8.0F)
        {
            Damage = false;
            setDamage(false);
        }
        else if (!f_19853_.f_46443_ && m_21223_() < 6.0F && !Escape && f_19796_.m_188503_(60) == 0 && !isTame())
        {
            Escape();
        }

        // Resupply happens only while tame and m_20159_ holds. A partly loaded plane (CargoGuns >
        // 0) is pushed straight to 760, so it refills after 41 more increments instead of waiting
        // the full count.
        if (isTame() && m_20159_())
        {
            RestTime++;
            if (RestTime > 800)
            {
                CargoBombs = 2;
                if (SpecialUpgrade) CargoBombs = 4;
                CargoGuns = 6;
                MissionTime = 120 * 60;
                RestTime = 760;
                voiceLine = 4;
                // Recorded so Return can head back here when no carrier is within search range.
                rememberBase = m_20183_(); //Remember where it got resupplied
                
                // With nothing pending, the plane stays put and RestTime stays at 760, so it
                // refills again every 41 increments until given a task.
                if (Objective != null || action != null || m_5448_() != null) //Still has something to do, take off again
                {
                	RestTime = 0;
                	Flying = true;
                    m_8127_();
                }
            }
            else if (CargoGuns > 0 && RestTime < 760) RestTime = 760;
        }
        super.m_8119_();
    }

    /**
     * Spawns an MI one block above the plane, launched upward at 0.6, set to "Scout", with an
     * alert sound pitched between about 0.91 and 1.11 and a 120-long effect at amplifier 1. Tame
     * planes return at once.
     */
    protected void Escape()
    {
        if (isTame()) return;
        Escape = true;
        EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, "", f_19853_, m_20183_().m_7494_(), false);
        if (mi != null)
        {
            Vec3 vector3d1 = new Vec3(0.0D, 0.6D, 0.0D);
            mi.MissionType = "Scout";
            mi.m_20334_(vector3d1.f_82479_, vector3d1.f_82480_, vector3d1.f_82481_);
            mi.m_5496_(ModSounds.MI_ALERT.get(), 1.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
            mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 120, 1));
        }
    }

    /**
     * Offset a vehicle carrying this plane adds when it places it, in the same way m_7332_ adds
     * its own riders' m_6049_.
     */
    public double m_6049_()
    {
        return 0.4D;
    }

    public boolean isObject()
    {
        return true;
    }

    public boolean m_20068_()
    {
        return Flying;
    }

    public boolean isFlyer()
    {
        return Flying;
    }

    @Override
    public InteractionResult m_6071_(Player pl, InteractionHand hd)
    {
        if (!pl.m_21205_().m_41619_())
        {
        	super.m_6071_(pl, hd);
        }
        else if (m_20197_().size() < 2 && !CheckPlayerHostility(pl))
        {
        	Flying = true;
            m_8127_();
            pl.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
    
    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
      return 0.35F; //Mii mount eyeheight
    }
    
    @Override
    protected double getBonus() {
        return MiCon.MIKO_HP_BONUS.get();
     }
    
    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.m_21552_().m_22268_(Attributes.f_22276_, 45.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 96.0D).m_22268_(Attributes.f_22279_, 0.10000000149011612D).m_22268_(Attributes.f_22278_, 0.0D);
    }

    @Override
    public float mi_health_standard()
    {
        return 45.0F;
    }

    @Override
    public float mi_health_armor1_bonus()
    {
        return 0.0F;
    }

    @Override
    public float mi_health_armor2_bonus()
    {
        return 25.0F;
    }

    /**
     * RememberHome is written only when a base is known, so a load without the key leaves
     * rememberBase at null.
     */
    public void m_7380_(CompoundTag nbt)
    {
        super.m_7380_(nbt);
        nbt.m_128405_("Bombs", CargoBombs);
        nbt.m_128405_("Guns", CargoGuns);
        nbt.m_128379_("SpecialUpgrade", SpecialUpgrade);
        if (rememberBase != null)
        {
            nbt.m_128365_("RememberHome", NbtUtils.m_129224_(rememberBase));
        }
    }

    public void m_7378_(CompoundTag tag)
    {
        // Read before the superclass load runs, so anything that load computes from
        // mi_health_extra_buffs already sees the upgrade.
        SpecialUpgrade = tag.m_128471_("SpecialUpgrade");
        super.m_7378_(tag);
        CargoBombs = tag.m_128451_("Bombs");
        CargoGuns = tag.m_128451_("Guns");
        if (tag.m_128441_("RememberHome"))
        {
            rememberBase = NbtUtils.m_129239_(tag.m_128469_("RememberHome"));
        }
    }

    @Nullable
    protected SoundEvent m_7515_()
    {
        return null;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damage)
    {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_11913_;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source)
    {
        return false;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag)
    {
        CargoBombs = 2;
        CargoGuns = 6;
        MiridiumArmor = true;
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MIRIDIUM_PLATING.get()));
        m_21409_(EquipmentSlot.HEAD, 0.0F);
        return super.m_6518_(level, difficulty, spawnReason, spawnDataIn, dataTag);
    }

    /**
     * Yaw updates are ignored while velocity is exactly zero, so a stationary plane keeps its last
     * heading.
     */
    public void m_5618_(float yaw)
    {
        if (!m_20184_().equals(new Vec3(0.0D, 0.0D, 0.0D)))
        {
            this.m_146922_(yaw);
            super.m_5618_(yaw);
        }
    }

    public boolean isSpecialMover()
    {
        return true;
    }

    @Nullable
    public Entity m_6688_()
    {
        if (m_20197_().isEmpty())
        {
            return null;
        }
        if (m_20197_().get(0) instanceof Player)
        {
            return m_20197_().get(0);
        }
        return null;
    }

    @Override
    public boolean m_7310_(Entity entity)
    {
        return (m_20197_().size() < 2);
    }

    public void m_7332_(Entity passenger)
    {
        if (m_20363_(passenger))
        {
            float f = 0.0F;
            float side = 0.0F;
            float f1 = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());
            if (m_20197_().size() > 0)
            {
                int i = m_20197_().indexOf(passenger);
                if (i == 0)
                {
                    f = 0.1F;
                    side = 0.0F;
                }
                else
                {
                    f = -0.5F;
                    side = 0.0F;
                }
            }

            Vec3 vector3d = (new Vec3(f, 0.0D, side)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
            passenger.m_6034_(m_20185_() + vector3d.f_82479_, m_20186_() + (double)f1, m_20189_() + vector3d.f_82481_);
        }
    }

    /**
     * Once damaged, the plane dives toward the top motion-blocking block below its current
     * position at speed 1.6. m_8036_ also needs Flying, but m_8045_ keeps it running for as long
     * as Damage holds.
     */
    static class Crash extends Goal
    {

        private final EntityPlane mob;

        public Crash(EntityPlane plane)
        {
            mob = plane;
        }

        public boolean m_8036_()
        {
            return mob.Damage && mob.Flying;
        }

        public boolean m_8045_()
        {
            return mob.Damage;
        }

        public void m_8056_()
        {
            mob.flyTarget = null;
        }

        public void m_8037_()
        {
            BlockPos crash = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, mob.m_20183_());
            mob.FlightNavigate(crash, 1.6D, "Crash");
        }

        public void m_8041_()
        {}

    }

    /**
     * Flies to the ordered action point at 1.6, only while Flying and without a target. The point
     * is cleared within 5 blocks horizontally, so an offset of 3 and 4 (25 squared) is not yet
     * close enough. Strafe reads the same field to decide on bombing when tame.
     */
    static class Airstrike extends Goal
    {

        private final EntityPlane mob;

        public Airstrike(EntityPlane plane)
        {
            mob = plane;
        }

        public boolean m_8036_()
        {
            return (mob.action != null && mob.Flying && mob.m_5448_() == null);
        }

        public boolean m_8045_()
        {
            return (mob.action != null && mob.Flying && mob.m_5448_() == null);
        }

        public void m_8056_()
        {
            mob.flyTarget = null;
        }

        public void m_8037_()
        {
            if (mob.action != null) mob.FlightNavigate(mob.action, 1.6D, "Close");
            mob.moveFirst = false;

            if (mob.action != null)
            {
                double d1 = (double)mob.action.m_123341_() - mob.m_20185_();
                double d2 = (double)mob.action.m_123343_() - mob.m_20189_();
                if (d1 * d1 + d2 * d2 < 25.0D)
                {
                    mob.action = null;
                }
            }
        }

        public void m_8041_()
        {}

    }

    int shotcoold = 0;

    /**
     * Speed is 0.7, 1.2 when the rider holds an ItemMiridiumController, plus 0.2 with the upgrade.
     * Velocity is the rider's look direction times that speed, halved when the rider's f_20902_ is
     * not positive, so controller plus upgrade gives 1.4 or 0.7. It requires m_6688_ to be
     * non-null.
     */
    public void DriveMi()
    {
        double spd = 0.7D;
        if (((LivingEntity)m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
        {
            spd = 1.2D;
        }
        if (SpecialUpgrade) spd += 0.2D;

        for (Entity ent : m_20197_())
        {
            if (ent instanceof LivingEntity)
            {
            	((LivingEntity) ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false)); //Although in MiRide mode, anyone riding it has to give up his wings nontheless
            }
        }
        Vec3 go = m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
        if (((LivingEntity)m_6688_()).f_20902_ <= 0.0F) go = go.m_82542_(0.5D, 0.5D, 0.5D);
    	this.m_20256_(go);
        m_20184_();
        moveFirst = false;

        //Shoot
        if (m_5448_() != null)
        {
            LivingEntity trt = m_5448_();

            // The 40 cooldown counts down only on calls that do not fire. With a controller and
            // bombs left, a target 5 to 10 away gets neither a bomb nor guns, because the bomb
            // branch is chosen but needs less than 5.
            if (shotcoold < 1 && disto(trt) < 10)
            {
                boolean flag = ((LivingEntity)m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController;
                if (CargoBombs > 0 && flag)
                {
                    if (disto(trt) < 5)
                    {
                        shotcoold = 40;
                        setBombing(true);
                        m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);
                        EntityMi bomb = spawnMiProjectile(ModEntities.BOMBIMI.get(),f_19853_, this.m_20182_(), this);
                        bomb.m_20256_(this.m_20184_().m_82520_(0.0D, 0.25D, 0.0D));
                        bomb.tame(getOwnerUUID());
                        CargoBombs--;
                        m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + f_19796_.m_188501_() * 0.4F);
                    }
                }
                else if (CargoGuns > 0)
                {
                    shotcoold = 40;
                    ArrowCooldown = 0;
                    Arrows = 5 + f_19796_.m_188503_(3);
                    CargoGuns--;
                    m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + f_19796_.m_188501_() * 0.4F);
                }
            }
            else shotcoold--;
        }
    }

    /**
     * Rider-controlled flight. Tick does the same speed, velocity and firing steps as DriveMi,
     * using its own shotcoold, then turns the yaw to match the velocity.
     */
    static class Drive extends Goal
    {

        private final EntityPlane mob;
        private LivingEntity trt;
        private int shotcoold;

        public Drive(EntityPlane plane)
        {
            mob = plane;
        }

        public boolean m_8036_()
        {
            return mob.isTame() && mob.m_20160_() && mob.Flying && mob.m_6688_()!=null;
        }

        public boolean m_8045_()
        {
            return m_8036_();
        }

        public void m_8056_()
        {
            mob.flyTarget = null;
            mob.Flying = true;
        }

        public void m_8037_()
        {
            double spd = 0.7D;
            if (((LivingEntity)mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
            {
                spd = 1.2D;
            }
            if (mob.SpecialUpgrade) spd += 0.2D;

            for (Entity ent : mob.m_20197_())
            {
                if (ent instanceof LivingEntity)
                {
                    ((LivingEntity) ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false)); //Although in MiRide mode, anyone riding it has to give up his wings nontheless
                }
            }

            Vec3 go = mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
            if (((LivingEntity) mob.m_6688_()).f_20902_ <= 0.0F) go = go.m_82542_(0.5D, 0.5D, 0.5D);
            mob.m_20256_(go);
            Vec3 vector3d = mob.m_20184_();
            // -atan2(x, z) in degrees turns the new velocity into a heading. Copying it into the
            // body and previous-yaw fields keeps the model from swinging round toward the old
            // heading.
            mob.m_146922_(-((float)Math.atan2(vector3d.f_82479_, vector3d.f_82481_)) * (180F / (float)Math.PI));
            mob.f_20883_ = mob.m_146908_();
            mob.f_19859_ = mob.m_146908_();
            mob.f_20884_ = mob.m_146908_();
            mob.moveFirst = false;

            //Slow shooting
            if (mob.m_5448_() != null)
            {
                trt = mob.m_5448_();
                if (shotcoold < 1 && mob.disto(trt) < 10)
                {
                    boolean flag = ((LivingEntity)mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController;
                    if (mob.CargoBombs > 0 && flag)
                    {
                        if (mob.disto(trt) < 5)
                        {
                            shotcoold = 40;
                            mob.setBombing(true);
                            mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);
                            EntityMi bomb = mob.spawnMiProjectile(ModEntities.BOMBIMI.get(), mob.f_19853_, mob.m_20182_(), mob);
                            bomb.m_20256_(mob.m_20184_().m_82520_(0.0D, 0.25D, 0.0D));
                            bomb.tame(mob.getOwnerUUID());
                            mob.CargoBombs--;
                            mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + mob.f_19796_.m_188501_() * 0.4F);
                        }
                    }
                    else if (mob.CargoGuns > 0)
                    {
                        shotcoold = 40;
                        mob.ArrowCooldown = 0;
                        mob.Arrows = 5 + mob.f_19796_.m_188503_(3);
                        mob.CargoGuns--;
                        mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + mob.f_19796_.m_188501_() * 0.4F);
                    }
                }
                else shotcoold--;
            }
        }

        public void m_8041_()
        {
            // When driving ends, it clears the route and navigates to its own block, which holds
            // the plane in place.
            mob.flyTarget = null;
            mob.FlightNavigate(mob.m_20183_(), 1.0D, "Close");
        }

    }

    /**
     * Sends the plane home. A tame plane with no passengers and no Objective (or "Colony") leaves
     * once noTarget has run out and any action point is reached; otherwise it leaves when out of
     * guns, out of mission time, or below half health.
     */
    static class Return extends Goal
    {
        private final EntityPlane mob;
        private EntityMi home;
        private int noTarget = 20;

        public Return(EntityPlane plane)
        {
            mob = plane;
        }

        public boolean m_8036_()
        {
            if (mob.isTame())
            {
            	// Any target resets the 20-call grace period, so a plane that just lost its target
            	// lingers before heading home.
            	if (mob.m_5448_() != null) noTarget = 20;
            	else noTarget--;
            	
            	if (mob.Flying && !mob.m_20160_())
            	{
	            	if (mob.Objective == null || mob.Objective == "Colony") //Not on a mission, anymore
	            	{
	            		if (noTarget < 1) //Won't return immediately if it has no target in case another one has to be fired at a short distance
	            		{
	            			if (mob.action == null) return true;
	            			else if (mob.m_20275_(mob.action.m_123341_(), mob.m_20183_().m_123342_(), mob.action.m_123343_()) < 25) { mob.action = null; return true; }
	            		}
	            	}
	            	return mob.Flying && !mob.m_20160_() && (mob.CargoGuns < 1 || mob.MissionTime < 1 || mob.getRelativeHealth()<0.5F);
            	}
            }
            else return (mob.CargoGuns < 1 || mob.MissionTime < 1 || mob.getRelativeHealth()<0.5F) && mob.Flying;
            return false;
        }

        public boolean m_8045_()
        {
            return m_8036_();
        }

        /**
         * Zeroing CargoGuns on start keeps Strafe from starting again, since it needs CargoGuns >
         * 0, until a resupply refills it.
         */
        public void m_8056_()
        {
            mob.flyTarget = null;
            mob.CargoGuns = 0;
            home = null;
        }

        public void m_8037_()
        {
            List<EntityMi> Bases = findBase();

            // With no carrier in range, it falls back to rememberBase. If that is unset, it lands
            // below itself when under 15 health, or otherwise sets the DemandLeave tactic for 1200
            // and returns early without clearing moveFirst.
            if (Bases.isEmpty())
            {
            	if (mob.rememberBase != null) //Has a cargo floatus in mind
            	{
            		mob.FlightNavigate(mob.rememberBase, 1.0D, "Close");
            		if (mob.m_20275_(mob.rememberBase.m_123341_(), mob.m_20183_().m_123342_(), mob.rememberBase.m_123343_()) < 2500) mob.rememberBase = null;
            	}
            	else
            	{
            		if (mob.m_21223_() < 15.0F) //it just lands immediately if it won't be able to return home (to spawn home, heal, and shoot again)
            		{
		                BlockPos land = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, mob.m_20183_());
		                mob.FlightNavigate(land, 1.0D, "Land");
            		}
            		else
            		{
		                mob.Tactic = "DemandLeave";
		                mob.TacticTimer = 20 * 60;
		                return;
            		}
            	}
            }
            else
            {
                // The nearest base is re-chosen only when none is held or the held one no longer
                // accepts the plane through m_7310_. The 99999 start means any base in the search
                // box wins the first comparison.
                boolean Rec = false;
                if (home == null) Rec = true;
                else if (!home.m_7310_(mob)) Rec = true;

                if (Rec)
                {
                    double bestDis = 99999D;
                    for (EntityMi bes : Bases)
                    {
                        if (mob.m_20270_(bes) < bestDis)
                        {
                            home = bes;
                            bestDis = mob.m_20270_(bes);
                        }
                    }
                }

                if (home == null) return;
                EntityMi Base = home;
                mob.homeo = Base;

                BlockPos baseo = Base.m_20183_();
                // A route whose endpoint lies farther than 160 by m_123331_ from the base is
                // dropped, so navigation re-routes as the carrier moves.
                if (mob.flyTarget != null && baseo.m_123331_(new Vec3i(mob.flyTarget.m_123341_(), mob.flyTarget.m_123342_(), mob.flyTarget.m_123343_())) > 160)
                {
                	mob.flyTarget = null;
                }
                mob.FlightNavigate(baseo, 1.0D, "Dock");
            }

            mob.moveFirst = false;
        }

        public void m_8041_()
        {}

        private List<EntityMi> findBase()
        {
            // The search box reaches 2048 sideways and 196 vertically. Only EntityCarrymi or
            // EntityCorvette qualify, with the same owner (compared by reference) or both untamed,
            // and they must have room, by m_7310_, for the plane.
            return mob.f_19853_.m_6443_(EntityMi.class, mob.m_20191_().m_82377_(2048, 196, 2048), (entity) -> {
                if (!(entity instanceof EntityCarrymi) && !(entity instanceof EntityCorvette)) return false;
                return (entity.getOwner() == mob.getOwner() || (!entity.isTame() && !mob.isTame())) && entity.m_7310_(mob);
            });
        }

    }

    /**
     * Attack runs alternate between two states. In "PrepareStrafe" it flies to the target at 2.0;
     * in "Strafe" it flies at 2.5 with one shot armed. A pass ends when within 4 blocks of
     * flyTarget (16 squared) or after 60 calls, and the run stops once a pass would start with no
     * guns left.
     */
    static class Strafe extends Goal
    {

        private final EntityPlane mob;
        private LivingEntity trt = null;
        private boolean strafe;
        private boolean shot;
        private boolean endMission;
        private int Strafing;

        public Strafe(EntityPlane plane)
        {
            mob = plane;
        }

        public boolean m_8036_()
        {
            return (mob.m_5448_() != null && mob.CargoGuns > 0);
        }

        public boolean m_8045_()
        {
            return (mob.m_5448_() != null && !endMission);
        }

        public void m_8056_()
        {
            mob.flyTarget = null;
            strafe = false;
            shot = false;
            endMission = false;
            Strafing = 0;
            doVoiceLine();
        }
        
		private void doVoiceLine()
        {}

        public void m_8037_()
        {
            trt = mob.m_5448_();
            BlockPos dest = trt.m_20183_();

            //Attack
            if (shot && mob.disto(trt) < 10)
            {
                boolean flag = false;
                // Bomb or guns: a tame plane bombs only while an action point is set, and an
                // untamed one bombs Players or targets above 30 health. Chosen bombing fires only
                // within 5 blocks, leaving the shot armed until then.
                if (mob.isTame()) flag = (mob.action != null);
                else flag = (trt instanceof Player || trt.m_21223_() > 30.0F);
                if (mob.CargoBombs > 0 && flag)
                {
                    if (mob.disto(trt) < 5)
                    {
                        shot = false;
                        mob.setBombing(true);
                        mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);
                        EntityMi bomb = mob.spawnMiProjectile(ModEntities.BOMBIMI.get(), mob.f_19853_, mob.m_20182_(), mob);
                        if (mob.isTame()) bomb.tame(mob.getOwnerUUID());
                        bomb.m_20256_(mob.m_20184_().m_82520_(0.0D, 0.25D, 0.0D));
                        mob.CargoBombs--;
                        // When the last bomb goes, the action point is dropped, which also makes
                        // tame planes choose guns from then on.
                        if (mob.CargoBombs < 1) mob.action = null;
                    }
                }
                else
                {
                    shot = false;
                    mob.ArrowCooldown = 0;
                    mob.Arrows = 5 + mob.f_19796_.m_188503_(3);
                    mob.CargoGuns--;
                }

                if (!shot)
                {
                    mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + mob.f_19796_.m_188501_() * 0.4F);
                    mob.Noise = 80;
                }
            }

            //Fire the queued arrow volley
            if (mob.Arrows > 0 && mob.ArrowCooldown++ > 1)
            {
                mob.Arrows--;
                mob.ArrowCooldown = 0;
                mob.arrowStorm(trt, 1F);
            }

            if (mob.flyTarget != null && (mob.m_20275_(mob.flyTarget.m_123341_(), mob.flyTarget.m_123342_(), mob.flyTarget.m_123343_()) < 16 || Strafing > 60))
            {
                Strafing = 0;
                mob.flyTarget = null;
                // After a pass that fired, the plane swings out with "PrepareStrafe" before the
                // next run. This early return skips the moveFirst reset for that call.
                if (strafe && !shot)
                {
                    strafe = false;
                    mob.FlightNavigate(dest, 2.0D, "PrepareStrafe");
                }
                else if (mob.CargoGuns < 1) endMission = true;
                else
                {
                    strafe = true;
                    shot = true;
                    mob.FlightNavigate(dest, 2.5D, "Strafe");
                    mob.m_5496_(ModSounds.PLANE_APPROACH.get(), 6.0F, 0.8F + mob.f_19796_.m_188501_() * 0.4F);
                    mob.Noise = 80;
                    doVoiceLine();
                }
                return;
            }
            else
            {
                Strafing++;
                if (strafe) mob.FlightNavigate(dest, 2.5D, "Strafe");
                else mob.FlightNavigate(dest, 2.0D, "PrepareStrafe");
            }
            mob.moveFirst = false;
        }

        public void m_8041_()
        {}

    }

    /**
     * Horizontal distance only: the target's block x and z are paired with this plane's own block
     * y, then the square root of the squared distance is taken.
     */
    private double disto(LivingEntity o)
    {
        return (Math.sqrt(m_20275_(o.m_20183_().m_123341_(), this.m_20183_().m_123342_(), o.m_20183_().m_123343_())));
    }
    
    /**
     * The firing sound plays even when the line-of-sight check then stops the shot. A shot hits
     * when the random float exceeds accuracy, so the hit chance is 1 minus accuracy. At distance 5
     * that is 0.65 - 0.1 = 0.55, a 45% chance, and 35% against a flying target.
     */
    public void arrowStorm(LivingEntity trt, float f)
    {
        if (trt == null) return;
        RandomSource r = f_19796_;
        float accuracy = 0.65F;
        double dist = Mth.m_14116_((float) trt.m_20280_(this));
        m_5496_(SoundEvents.f_11892_, 3.0F, 1.0F / (m_217043_().m_188501_() * 0.4F + 0.8F));
        if (!this.m_142582_(trt)) return;
        accuracy -= 0.5/(float)dist;
        // The clamp runs before the flying penalty, so a flying target can push accuracy down to
        // -0.1, which means a certain hit.
        if (accuracy < 0) accuracy = 0;
        if (accuracy > 0.9F) accuracy = 0.9F;
        if (this.isTargetFlying(trt)) accuracy -= 0.1F;
        
        int pow = EnchantmentHelper.m_44836_(Enchantments.f_44988_, this);
        int fir = EnchantmentHelper.m_44836_(Enchantments.f_44990_, this);
        
        if (r.m_188501_() > accuracy)
        {
            // At distance 4 with no enchantment, damage is 3.5 + 0.5 = 4.0, or 3.0 against a
            // Player. Power-type levels add flatly before the 1.6 multiplier for foreign or chosen
            // attackers.
            float dmg = 3.5F + 2.0F / (float) dist;
            dmg += pow;
            if (this.isForeign(this.m_5448_()) || this.isChosen()) dmg *= 1.6F;
            
            if (trt instanceof Player)
            {
                dmg *= 0.75F;
            }
            
            trt.m_6469_(DamageSource.m_19370_(this), dmg);
            
            if (fir > 0) trt.m_20254_(6);
        }
        // Set on hits and misses alike, so every shot that gets past the line-of-sight check draws
        // a tracer in m_8107_.
        this.setActiveAttackTarget(trt.m_19879_());
    }

}
