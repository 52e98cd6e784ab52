/*
 * Runs a hostile humanoid mob whose fighting is a loop of timed special moves, with idle patrols
 * between nearby core blocks and a scripted death. MakeMovesGoal picks a move number into the
 * shared Move and MoveTimer fields whenever Move is 0 and there is a target. ExecuteMovesGoal then
 * waits for that move's trigger condition, counts MoveTimer down once triggered, and resets Move
 * to 0 so a new move can be picked. Short-lived visual states (shielding, advancing, pointing,
 * dying) live in synced entity data as tick counters or flags; the entity's own tick counts them
 * down. Nearby relicoids share target, greeting and sound cooldowns through scanRelicoid.
 */
package entities;

import block.ModBlocks;
import block.TileEntityForgottenCore;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRelicoid extends EntityAbstractLegacy
{
    /**
     * Synced keys for the three countdown states and two death-stage flags; they are created in
     * the static block and given defaults in m_8097_.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_SHIELDING;
    private static final EntityDataAccessor<Integer> DATA_ID_ADVANCING;
    private static final EntityDataAccessor<Integer> DATA_ID_POINTING;
    private static final EntityDataAccessor<Boolean> DATA_ID_DEATH;
    private static final EntityDataAccessor<Boolean> DATA_ID_DEATH2;
    /**
     * Public handles on two of the goals built in addBehaviourGoals; they stay null until that
     * method runs.
     */
    public ExecuteMovesGoal leapGoal;
    public HurtGoal hurtGoal;

    /**
     * Ticks left before this mob may greet or cry out again; other relicoids also write it so a
     * group shares one cooldown.
     */
    private int soundTimer = 0;
    /**
     * Ticks left in the current move; it counts down only after ExecuteMovesGoal has triggered the
     * move.
     */
    private int MoveTimer = 0;
    /**
     * Current move number: 0 means none is chosen, and MakeMovesGoal writes 1 to 7.
     */
    private int Move = 0;
    /**
     * Counts how often move 5 was picked; MakeMovesGoal only picks it while this is below 2, and a
     * new greeting resets it.
     */
    private int CombatMoves = 0;
    /**
     * Set when the greeting fires or another relicoid's greeting reaches this mob; it blocks
     * further greetings while set.
     */
    private boolean inBattle = false;
    private LivingEntity doNotForget = null;

    /**
     * Guardian mode narrows targeting, limits moves to 1 and 2, sends patrols to guardianHome and
     * leaves a block on death; setGuardian and NBT loading set it.
     */
    private boolean isGuardian = false;
    private BlockPos guardianHome;
    
    protected static final Logger LOGGER;
    
    public EntityRelicoid(final EntityType<? extends EntityRelicoid> type, final Level world) {
        super(type, world);
        // Sets the experience reward inherited from the vanilla mob class.
        this.f_21364_ = 30;
    }
    
    protected void m_8099_() {
        this.addBehaviourGoals();
    }
    
    /**
     * Sets home and flag together, so patrolling and saving never see a guardian without a home.
     */
    public void setGuardian(final BlockPos pos) {
        this.guardianHome = pos;
        this.isGuardian = true;
    }
    
    /**
     * Returning false means the mob is never despawned for being far from players.
     */
    public boolean m_6785_(final double p_70112_1_) {
        return false;
    }

    public void m_7601_(final BlockState p_180430_1_, final Vec3 p_180430_2_) {
        // Skips the slowdown only for the one vanilla block tested here; every other block is
        // handled by the parent.
        if (!p_180430_1_.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(p_180430_1_, p_180430_2_);
        }
    }
    
    /**
     * Lower priority numbers win conflicts. Death (1) outranks hurt retaliation and floating (2),
     * then move picking (3), move execution (4), melee (5), patrolling (6) and strolling (7). The
     * target selector finds targets through isTargetable via TargetPredicate.
     */
    protected void addBehaviourGoals() {
        this.leapGoal = new ExecuteMovesGoal(this);
        // An empty ignore list means no attacker class is exempted from retaliation.
        this.hurtGoal = new HurtGoal(this, new Class[0]);
        this.f_21345_.m_25352_(1, new Death(this));
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new Patrolling(this));
        this.f_21345_.m_25352_(4, this.leapGoal);
        this.f_21345_.m_25352_(3, new MakeMovesGoal(this));
        this.f_21345_.m_25352_(2, this.hurtGoal);
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21346_.m_25352_(2, new MiSearchGoal(this, LivingEntity.class, 10, false, false, (Predicate)new TargetPredicate(this)));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the vanilla monster attributes; the 85.0 base maximum health is what m_6518_
        // later scales by the configured bonus.
        return Monster.m_21552_().m_22268_(Attributes.f_22277_, 64.0).m_22268_(Attributes.f_22279_, 0.20000000298023224).m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22276_, 85.0).m_22268_(Attributes.f_22278_, 0.5).m_22268_(Attributes.f_22284_, 16.0);
    }
    
    /**
     * Shielding is a tick count rather than a flag: setShield(20) keeps isShielding true for 20
     * ticks, because m_8119_ subtracts one each tick.
     */
    public void setShield(final int val) {
        this.f_19804_.m_135381_(DATA_ID_SHIELDING, Integer.valueOf(val));
    }
    
    public boolean isShielding() {
        return ((int)this.f_19804_.m_135370_(DATA_ID_SHIELDING)) > 0;
    }
    
    /**
     * Only called by m_8119_ while the value is above 0, so the counter stops at 0 and never goes
     * negative.
     */
    private void shieldingDown() {
        this.f_19804_.m_135381_(DATA_ID_SHIELDING, Integer.valueOf(((int)this.f_19804_.m_135370_(DATA_ID_SHIELDING)) - 1));
    }
    
    /**
     * Same countdown scheme as shielding; move 2 sets 120 ticks.
     */
    public void setAdvancing(final int val) {
        this.f_19804_.m_135381_(DATA_ID_ADVANCING, Integer.valueOf(val));
    }
    
    public boolean isAdvancing() {
        return ((int)this.f_19804_.m_135370_(DATA_ID_ADVANCING)) > 0;
    }
    
    private void advancingDown() {
        this.f_19804_.m_135381_(DATA_ID_ADVANCING, Integer.valueOf(((int)this.f_19804_.m_135370_(DATA_ID_ADVANCING)) - 1));
    }
    
    /**
     * Same countdown scheme; moves 4 to 7 set it, and m_8107_ emits particles while it is above 0.
     */
    public void setPointing(final int val) {
        this.f_19804_.m_135381_(DATA_ID_POINTING, Integer.valueOf(val));
    }
    
    public boolean isPointing() {
        return ((int)this.f_19804_.m_135370_(DATA_ID_POINTING)) > 0;
    }
    
    private void pointingDown() {
        this.f_19804_.m_135381_(DATA_ID_POINTING, Integer.valueOf(((int)this.f_19804_.m_135370_(DATA_ID_POINTING)) - 1));
    }
    
    /**
     * One-way flag raised when the Death goal starts; it blocks new moves, move execution and
     * patrolling, and nothing in this class clears it.
     */
    public void setDying() {
        this.f_19804_.m_135381_(DATA_ID_DEATH, Boolean.valueOf(true));
    }
    
    public boolean isDying() {
        return this.f_19804_.<Boolean>m_135370_(DATA_ID_DEATH);
    }
    
    /**
     * Second one-way death stage, raised 25 ticks into the Death goal.
     */
    public void setDying2() {
        this.f_19804_.m_135381_(DATA_ID_DEATH2, Boolean.valueOf(true));
    }
    
    public boolean isDying2() {
        return this.f_19804_.<Boolean>m_135370_(DATA_ID_DEATH2);
    }
    
    /**
     * Returning false means falls never hurt this mob.
     */
    public boolean m_142535_(final float p_225503_1_, final float p_225503_2_, final DamageSource p_225503_3_) {
        return false;
    }
    
    /**
     * Registers defaults for every synced key declared above; the getters would fail on keys never
     * defined here, so each new key needs a line.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(EntityRelicoid.DATA_ID_SHIELDING, Integer.valueOf(0));
        this.f_19804_.m_135372_(EntityRelicoid.DATA_ID_ADVANCING, Integer.valueOf(0));
        this.f_19804_.m_135372_(EntityRelicoid.DATA_ID_POINTING, Integer.valueOf(0));
        this.f_19804_.m_135372_(EntityRelicoid.DATA_ID_DEATH, Boolean.valueOf(false));
        this.f_19804_.m_135372_(EntityRelicoid.DATA_ID_DEATH2, Boolean.valueOf(false));
    }
    
    public int m_213860_() {
        return super.m_213860_();
    }
        
    /**
     * Includes this mob itself: the box is its own bounds grown by 64 horizontally and 10
     * vertically. Callers that write shared fields therefore also write their own and must set
     * their own value after the loop.
     */
    private List<EntityRelicoid> scanRelicoid() {
        return this.f_19853_.m_6443_(EntityRelicoid.class, this.m_20191_().m_82377_(64.0, 10.0, 64.0), recon -> true);
    }
    
    /**
     * Walks every ticking block entity in the level and keeps forgotten cores within 6 blocks of
     * this mob's height and under 200 blocks in straight-line distance (squared 40000).
     */
    private List<TileEntityForgottenCore> scanCores() {
        final List<TickingBlockEntity> all = this.f_19853_.f_151512_;
        final List<TileEntityForgottenCore> cor = new ArrayList<TileEntityForgottenCore>();
        for (final TickingBlockEntity e : all)
        {
            // The id test compares with a fixed string, so cores registered under any other id are
            // not found.
            if (e.m_142280_().equals("mimedex:forgotten_core") && e.m_142689_().m_123342_() < this.m_20186_() + 6.0 && e.m_142689_().m_123342_() > this.m_20186_() - 6.0 && this.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_()) < 40000.0)
            {
                cor.add((TileEntityForgottenCore)this.f_19853_.m_7702_(e.m_142689_()));
            }
        }
        // Returns null instead of an empty list; every caller tests for null before using the
        // result.
        if (!cor.isEmpty()) {
            return cor;
        }
        return null;
    }
    
    /**
     * Runs the countdowns, then the greeting logic, then the parent tick.
     */
    public void m_8119_() {
        if (this.isShielding()) {
            this.shieldingDown();
        }
        if (this.isAdvancing()) {
            this.advancingDown();
        }
        if (this.isPointing()) {
            this.pointingDown();
        }
        if (this.soundTimer > 0) {
            --this.soundTimer;
        }
        else if (!this.inBattle && this.m_5448_() != null) {
            this.CombatMoves = 0;
            if (this.m_5448_() instanceof EntityMi || this.m_5448_() instanceof Player) {
                this.inBattle = true;
                this.m_5496_(ModSounds.RELICOID_GREETING.get(), 2.0f, 0.95f + this.f_19796_.m_188501_() * 0.1f);
                this.doNotForget = this.m_5448_();
                // Alerts every relicoid in range, including this one, to the same target. Others
                // get a 30-tick cooldown, while this mob's own value is set to 120 after the loop
                // and so overrides the 30 just written to it.
                for (final EntityRelicoid rec : this.scanRelicoid()) {
                    rec.soundTimer = 30;
                    rec.inBattle = true;
                    rec.m_6710_(this.m_5448_());
                }
                this.soundTimer = 120;
            }
        }
        else if (this.m_5448_() == null) {
            if (this.doNotForget != null) {
                this.inBattle = false;
                this.CombatMoves = 0;
            }
            else {
                this.m_6710_(this.doNotForget);
            }
        }
        super.m_8119_();
    }
    
    public void m_8107_() {
        // Both the pointing moves and the whole death sequence show the same particle around the
        // body.
        if (this.isPointing() || this.isDying()) {
            this.f_19853_.m_7106_(ParticleTypes.f_123809_, this.m_20208_(1.5), this.m_20187_(), this.m_20262_(1.5), 0.0, 0.0, 0.0);
        }
        super.m_8107_();
    }
    
    /**
     * Aims at a point about 8 blocks from this mob toward the target, with up to 2 blocks of
     * random spread on x and z and -4 to +3 on y. Example: with the target due east, the
     * normalised mob-minus-target vector is (-1,0,0), so x ends near mob.x + 8.
     */
    protected boolean teleportOffense(final Entity target) {
        Vec3 vect = new Vec3(this.m_20185_() - target.m_20185_(), this.m_20227_(0.5) - target.m_20188_(), this.m_20189_() - target.m_20189_());
        vect = vect.m_82541_();
        final double targetX = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 4.0 - vect.f_82479_ * 8.0;
        final double targetY = this.m_20186_() + this.f_19796_.m_188503_(8) - 4 - vect.f_82480_ * 8.0;
        final double targetZ = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 4.0 - vect.f_82481_ * 8.0;
        return this.teleport(targetX, targetY, targetZ);
    }
    
    /**
     * Scans down from the requested point until it meets a block whose material blocks motion or y
     * reaches 0. It refuses if that block holds a fluid in the tested tag, and otherwise defers to
     * the vanilla random-teleport call, which can still fail.
     */
    private boolean teleport(final double p_70825_1_, final double p_70825_3_, final double p_70825_5_) {
        BlockPos pos;
        for (pos = new BlockPos(p_70825_1_, p_70825_3_, p_70825_5_); pos.m_123342_() > 0 && !this.f_19853_.m_8055_(pos).m_60767_().m_76334_(); pos = pos.m_7495_()) {}
        final BlockState s = this.f_19853_.m_8055_(pos);
        final boolean flag = s.m_60767_().m_76334_();
        final boolean flag2 = s.m_60819_().m_205070_(FluidTags.f_13131_);
        if (flag && !flag2) {
            final boolean flag3 = this.m_20984_(p_70825_1_, p_70825_3_, p_70825_5_, true);
            if (flag3 && !this.m_20067_()) {
                // Sound plays at the previous-tick position, i.e. where the mob left from, and
                // only if the teleport succeeded and the mob isn't silent.
                this.f_19853_.m_6263_((Player)null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1.0f, 1.0f);
            }
            return flag3;
        }
        return false;
    }
    
    static {
        // Each accessor must be created once per class, in this order, before any instance defines
        // its data.
        DATA_ID_SHIELDING = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135028_);
        DATA_ID_ADVANCING = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135028_);
        DATA_ID_POINTING = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135028_);
        DATA_ID_DEATH = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135035_);
        DATA_ID_DEATH2 = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135035_);
        LOGGER = LogManager.getLogger();
    }
    
    /**
     * Adapts isTargetable to the predicate type the target search goal takes, so both use the same
     * rules.
     */
    static class TargetPredicate implements Predicate<LivingEntity>
    {
        private final EntityRelicoid re;
        
        public TargetPredicate(final EntityRelicoid relicoid) {
            this.re = relicoid;
        }
        
        public boolean test(@Nullable final LivingEntity entity) {
            return this.re.isTargetable(entity);
        }
    }
    
    /**
     * Guardians attack only monsters and untamed EntityMi whose Weapon is not "Train", so they
     * leave players alone. Ordinary relicoids attack anything living except relicoids and
     * EntityLegacian.
     */
    private boolean isTargetable(final LivingEntity entity) {
        if (this.isGuardian) {
            if (entity instanceof EntityMi) {
                final EntityMi mi = (EntityMi)entity;
                return !mi.isTame() && !"Train".equals(mi.Weapon);
            }
            return entity instanceof Monster;
        }
        else {
            return !(entity instanceof EntityRelicoid) && !(entity instanceof EntityLegacian);
        }
    }
    
    /**
     * Damage handling has three stages: an active shield cancels the hit outright. Otherwise, for
     * sources where m_19376_ is false, one hit in six raises a 20-tick shield and is cancelled.
     * Otherwise the attacker is retargeted, then the parent applies the damage.
     */
    public boolean m_6469_(final DamageSource src, final float amount) {
        if (this.isShielding()) {
            this.f_19853_.m_6263_((Player)null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11704_, this.m_5720_(), 1.0f, 1.0f);
            return false;
        }
        if (!src.m_19376_() && this.f_19853_.m_213780_().m_188503_(6) == 0) {
            this.f_19853_.m_6263_((Player)null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11704_, this.m_5720_(), 1.0f, 1.0f);
            this.setShield(20);
            return false;
        }
        // Retargeting happens before the parent call, so it takes effect even if the parent then
        // rejects the damage.
        if (src.m_7639_() instanceof LivingEntity && this.isTargetable((LivingEntity) src.m_7639_()))
        {
            this.m_6710_((LivingEntity) src.m_7639_());
        }
        if(!super.m_6469_(src, amount))
        {
            return false;
        }
        // Reports success only on the server level after the parent accepted the hit; on a client
        // this returns false.
        if (this.f_19853_ instanceof ServerLevel) 
        {
            return true;
        }
        return false;
    }
    
    public boolean m_7327_(final Entity target) 
    {
        // A player raising a shield item has it disabled before the swing, so the following hit is
        // not blocked.
        if (target instanceof Player) {
            final Player pe = (Player)target;
            if (pe.m_21211_().m_41720_() instanceof ShieldItem) {
                pe.m_36384_(false);
            }
        }
        final boolean hit = super.m_7327_(target);
        // Both effects apply only when the parent reports a hit, for 50 and 20 ticks respectively.
        if (hit) {
            ((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19614_, 50, 0, true, false));
            ((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, true, false));
        }
        return hit;
    }
    
    /**
     * Null means no ambient sound is played.
     */
    protected SoundEvent m_7515_() {
        return null;
    }
    
    protected SoundEvent m_7975_(final DamageSource source) {
        return SoundEvents.f_12008_;
    }
    
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }
    
    protected SoundEvent getStepSound() {
        return SoundEvents.f_12010_;
    }
    
    /**
     * Ignores the block stepped on and always uses getStepSound at 0.45 volume.
     */
    protected void m_7355_(final BlockPos pos, final BlockState state) {
        this.m_5496_(this.getStepSound(), 0.45f, 1.0f);
    }
    
    public void m_213945_(final RandomSource source, final DifficultyInstance difficulty) {
        super.m_213945_(source, difficulty);
        // Runs after the parent's equipment roll and so replaces whatever it put in the main hand
        // with the mod's blade.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike)ModItems.FORGOTTEN_BLADE.get()));
    }
    
    /**
     * The home is written only for guardians, and m_7378_ reads it back only when the flag is set,
     * so the two stay paired.
     */
    public void m_7380_(final CompoundTag compound) {
        compound.m_128379_("isGuardian", this.isGuardian);
        if (this.isGuardian) {
            compound.m_128365_("guardianHome", NbtUtils.m_129224_(this.guardianHome));
        }
        super.m_7380_(compound);
    }
    
    public void m_7378_(final CompoundTag compound) {
        this.isGuardian = compound.m_128471_("isGuardian");
        if (this.isGuardian) {
            this.guardianHome = NbtUtils.m_129239_(compound.m_128469_("guardianHome"));
        }
        super.m_7378_(compound);
    }
    
    protected float m_6431_(final Pose p_213348_1_, final EntityDimensions p_213348_2_) {
        return 1.74f;
    }
    
    public boolean m_7252_(final ItemStack stack) {
        return super.m_7252_(stack);
    }
    
    @Nullable
    public SpawnGroupData m_6518_(final ServerLevelAccessor world, final DifficultyInstance difficulty, final MobSpawnType spawnReason, @Nullable final SpawnGroupData spawnData, @Nullable final CompoundTag dataTag) {
        SpawnGroupData ilivingentitydata = spawnData;
        ilivingentitydata = super.m_6518_(world, difficulty, spawnReason, ilivingentitydata, dataTag);
        // Equipment and its enchantment roll happen here, after the parent spawn setup.
        this.m_213945_(world.m_213780_(), difficulty);
        this.m_213946_(world.m_213780_(), difficulty);
        // Scales the base maximum health by the configured multiplier using the current value,
        // then fills health to the new maximum. Example: 85 × 1.5 gives 127.5 maximum and 127.5
        // health.
        this.m_21051_(Attributes.f_22276_).m_22100_((double)MiCon.RELICOID_HP_BONUS.get() * this.m_21051_(Attributes.f_22276_).m_22115_());
        this.m_21153_((float)this.m_21051_(Attributes.f_22276_).m_22115_());
        return ilivingentitydata;
    }
    
    public double m_6049_() {
        return -0.45;
    }
    
    protected void m_7472_(final DamageSource source, final int looting, final boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
    }
    
    /**
     * A block may be broken only if it isn't the one vanilla block tested here, isn't in the
     * tested block tag, and holds no fluid. Air passes this test, so callers check for air
     * themselves where it matters.
     */
    protected boolean canDestroy(final BlockPos min) {
        return !this.f_19853_.m_8055_(min).m_60713_(Blocks.f_50752_) && !this.f_19853_.m_8055_(min).m_204336_(BlockTags.f_144284_) && this.f_19853_.m_6425_(min).m_76178_();
    }
    
    /**
     * Carries out the move stored in Move. Before triggering, each tick checks that move's start
     * condition, for at most 100 ticks. After triggering, it runs per-tick effects keyed on
     * CurrentMoveTimer while MoveTimer counts down to 0.
     */
    static class ExecuteMovesGoal extends Goal
    {
        private final EntityRelicoid mob;
        /**
         * Copy of Move taken at start; m_8045_ compares it to Move so the goal stops when the move
         * changes.
         */
        private int CurrentMove;
        /**
         * Ticks since the move triggered; the per-move effects fire at set values of it.
         */
        private int CurrentMoveTimer;
        /**
         * Ticks spent waiting for the trigger; over 100 abandons the move.
         */
        private int NoActivateTimer;
        private boolean Activated;
        /**
         * Horizontal velocity reused each tick of the move-3 charge and reduced after each block
         * break.
         */
        private Vec3 Charge;
        /**
         * Edge point picked by move 5; later ticks place rock around it.
         */
        private BlockPos sealTarget;
        
        public ExecuteMovesGoal(final EntityRelicoid relicoid) {
            this.mob = relicoid;
        }
        
        public boolean m_8036_() {
            return this.mob.Move > 0 && this.mob.m_5448_() != null && !this.mob.isDying();
        }
        
        public boolean m_8045_() {
            // Stops as soon as Move is replaced or cleared, so a new pick restarts the goal with
            // fresh counters through m_8056_.
            return this.m_8036_() && this.CurrentMove == this.mob.Move && !this.mob.isDying();
        }
        
        public void m_8056_() {
            this.CurrentMove = this.mob.Move;
            this.CurrentMoveTimer = 0;
            this.NoActivateTimer = 0;
            this.Activated = false;
            this.sealTarget = null;
        }
        
        /**
         * Both exits set Move to 0, which ends this goal and lets MakeMovesGoal pick again.
         */
        public void m_8037_() {
            if (this.Activated) {
                final EntityRelicoid mob = this.mob;
                --mob.MoveTimer;
                ++this.CurrentMoveTimer;
            }
            else {
                ++this.NoActivateTimer;
            }
            // MoveTimer only falls after the trigger, so this ends a triggered move when its time
            // runs out, or catches a move whose timer was zeroed, as move 5 and move 7 do.
            if (this.mob.MoveTimer < 1) {
                this.mob.Move = 0;
                return;
            }
            if (this.NoActivateTimer > 100) {
                this.mob.Move = 0;
                return;
            }
            if (this.mob.m_5448_() == null) {
                return;
            }
            final LivingEntity trt = this.mob.m_5448_();
            final RandomSource r = this.mob.f_19796_;
            Boolean startNow = false;
            if (!this.Activated) {
                // Each case either triggers now (startNow) or leaves the move waiting for a later
                // tick.
                switch (this.CurrentMove) {
                    case 1:
                        // Shield move: triggers within 12 blocks and shields for 80 to 119 ticks,
                        // with a matching effect of the same length.
                        if (this.mob.m_20270_(trt) < 12.0f) {
                            startNow = true;
                            final int shieldTicks = 80 + r.m_188503_(40);
                            this.mob.setShield(shieldTicks);
                            this.mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, shieldTicks, 0, true, false));
                            break;
                        }
                        break;
                    case 2:
                        // Advance move triggers at once with a 120-tick advancing state and a
                        // 120-tick effect at amplifier 2.
                        startNow = true;
                        this.mob.setAdvancing(120);
                        this.mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, 2, true, false));
                        break;
                    case 3:
                        // Charge move waits until the target is in line of sight.
                        if (this.mob.m_142582_((Entity)trt)) {
                            startNow = true;
                            break;
                        }
                        break;
                    case 4:
                        // Gate move triggers only at a middle range, more than 5 and under 12
                        // blocks.
                        if (this.mob.m_20270_(trt) > 5.0f && this.mob.m_20270_(trt) < 12.0f) {
                            this.mob.setPointing(100);
                            startNow = true;
                            break;
                        }
                        break;
                    case 5:
                        {
                            // Seal move: pointing is set before the checks, so it shows even if
                            // the move is then abandoned.
                            this.mob.setPointing(50);
                            final List<TileEntityForgottenCore> cores = this.mob.scanCores();
                            if (cores == null) {
                                this.CurrentMove = 0;
                                this.mob.Move = 0;
                                break;
                            }
                            // Keeps the core nearest the target; 9999 is a squared distance, so
                            // cores about 100 or more blocks from the target are never picked.
                            double closest = 9999.0;
                            BlockPos core = null;
                            for (final TileEntityForgottenCore i : cores) {
                                if (this.mob.m_5448_().m_20275_((double)i.m_58899_().m_123341_(), (double)i.m_58899_().m_123342_(), (double)i.m_58899_().m_123343_()) < closest) {
                                    closest = this.mob.m_5448_().m_20275_((double)i.m_58899_().m_123341_(), (double)i.m_58899_().m_123342_(), (double)i.m_58899_().m_123343_());
                                    core = i.m_58899_();
                                }
                            }
                            if (core == null) {
                                this.CurrentMove = 0;
                                this.mob.Move = 0;
                                break;
                            }
                            BlockPos edge = null;
                            BlockPos far = null;
                            int i = 0, t = 0;
                            // Look for a side of the core (with another core further out) that both mob and target share
                            while (i < 10) {
                                ++i;
                                t = r.m_188503_(4);
                                if (t == 0) {
                                    edge = core.m_7918_(10, 2, 0);
                                    far = core.m_7918_(20, 0, 0);
                                }
                                if (t == 1) {
                                    edge = core.m_7918_(-10, 2, 0);
                                    far = core.m_7918_(-20, 0, 0);
                                }
                                if (t == 2) {
                                    edge = core.m_7918_(0, 2, 10);
                                    far = core.m_7918_(0, 0, 20);
                                }
                                if (t == 3) {
                                    edge = core.m_7918_(0, 2, -10);
                                    far = core.m_7918_(0, 0, -20);
                                }
                                if (this.mob.f_19853_.m_8055_(far).m_60713_(ModBlocks.FORGOTTEN_CORE.get())) {
                                    if (t < 2) {
                                        if (trt.m_20185_() - edge.m_123341_() < 0.0 && this.mob.m_20185_() - edge.m_123341_() < 0.0) {
                                            i = 10;
                                        }
                                        else if (trt.m_20185_() - edge.m_123341_() > 0.0 && this.mob.m_20185_() - edge.m_123341_() > 0.0) {
                                            i = 10;
                                        }
                                    }
                                    else if (trt.m_20189_() - edge.m_123343_() < 0.0 && this.mob.m_20189_() - edge.m_123343_() < 0.0) {
                                        i = 10;
                                    }
                                    else if (trt.m_20189_() - edge.m_123343_() > 0.0 && this.mob.m_20189_() - edge.m_123343_() > 0.0) {
                                        i = 10;
                                    }
                                }
                                // i is raised before this test, so only nine sides are tried; a
                                // ninth failed try sets 25, which marks failure.
                                if (i == 9) {
                                    i = 25;
                                }
                            }
                            // With no side found, MoveTimer is zeroed as well, so the next tick's
                            // timer check clears the move.
                            if (i == 25) {
                                this.CurrentMove = 0;
                                this.mob.Move = 0;
                                this.mob.MoveTimer = 0;
                                break;
                            }
                            this.sealTarget = edge;
                            startNow = true;
                            break;
                        }
                    case 6:
                        // Floor-break move triggers within 9 blocks.
                        if (this.mob.m_20270_(trt) < 9.0f) {
                            this.mob.setPointing(50);
                            startNow = true;
                            break;
                        }
                        break;
                    case 7:
                        this.mob.setPointing(50);
                        startNow = true;
                        break;
                    case 8:
                        startNow = true;
                        // Move 8 triggers at once with a 100-tick and a 200-tick effect, both at
                        // amplifier 2; the picker in MakeMovesGoal doesn't produce this number.
                        this.mob.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 2, true, false));
                        this.mob.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 2, true, false));
                        break;
                }
                // On trigger the wait counter resets and the cry and digging below run once, on
                // the same tick.
                if (startNow) {
                    this.NoActivateTimer = 0;
                    this.Activated = true;
                    // The cry is skipped for moves 6 and 8 and while the shared cooldown runs. It
                    // sets a 60-tick cooldown, or 180 for guardians, on every relicoid in range,
                    // this one last.
                    if (this.mob.soundTimer < 1 && (this.mob.Move < 6 || this.mob.Move == 7)) {
                        this.mob.m_5496_(ModSounds.RELICOID_ATTACK.get(), 2.0f, 0.95f + this.mob.f_19796_.m_188501_() * 0.1f);
                        int timer = 60;
                        if (this.mob.isGuardian) {
                            timer = 180;
                        }
                        for (final EntityRelicoid rec : this.mob.scanRelicoid()) {
                            rec.soundTimer = timer;
                        }
                        this.mob.soundTimer = timer;
                    }
                    // Within 15 blocks the mob digs toward the target. Each axis step is -1, 0 or
                    // +1 with a 3-block dead zone: mob x 0 and target x 5 give sdx 1, while target
                    // x 2 gives sdx 0.
                    if (this.mob.m_20270_(trt) < 15.0f) {
                        int sdx = 0, sdz = 0;
                        if (Math.abs(this.mob.m_20185_() - trt.m_20185_()) < 3.0) {
                            sdx = 0;
                        }
                        else if (this.mob.m_20185_() < trt.m_20185_()) {
                            sdx = 1;
                        }
                        else {
                            sdx = -1;
                        }
                        if (Math.abs(this.mob.m_20189_() - trt.m_20189_()) < 3.0) {
                            sdz = 0;
                        }
                        else if (this.mob.m_20189_() < trt.m_20189_()) {
                            sdz = 1;
                        }
                        else {
                            sdz = -1;
                        }
                        boolean hit = false;
                        for (int iy = 0; iy < 3; ++iy) {
                            BlockPos min = this.mob.m_20183_().m_7918_(sdx, iy, sdz);
                            // When the mob stands more than one block above the target, it breaks
                            // the three blocks below and at the target's feet instead, dropping
                            // the target. Otherwise it clears a three-high column one step toward
                            // the target.
                            if (this.mob.m_20186_() - trt.m_20186_() > 1.0) {
                                min = trt.m_20183_().m_7918_(0, iy - 2, 0);
                                if (!this.mob.canDestroy(min) || this.mob.f_19853_.m_8055_(min).m_60713_(Blocks.f_50016_)) {
                                    continue;
                                }
                                this.mob.f_19853_.m_46961_(min, true);
                                hit = true;
                            }
                            else if ((this.mob.m_20186_() - trt.m_20186_() < 2.0 || iy == 1) && this.mob.canDestroy(min) && !this.mob.f_19853_.m_8055_(min).m_60713_(Blocks.f_50016_)) {
                                this.mob.f_19853_.m_46961_(min, true);
                                hit = true;
                            }
                        }
                        if (hit) {
                            this.mob.m_5496_(SoundEvents.f_12601_, 1.0f, 0.9f + this.mob.f_19796_.m_188501_() * 0.2f);
                        }
                    }
                }
            }
            else {
                switch (this.CurrentMove) {
                    case 3:
                        // Tick 10 fixes the charge vector: the unit vector toward the target with
                        // x and z scaled by 0.8 and y dropped to 0.
                        if (this.CurrentMoveTimer == 10) {
                            this.Charge = new Vec3(trt.m_20185_() - this.mob.m_20185_(), trt.m_20186_() - this.mob.m_20186_(), trt.m_20189_() - this.mob.m_20189_()).m_82541_().m_82542_(0.8, 0.0, 0.8);
                            this.mob.m_20256_(this.Charge);
                        }
                        // Ticks 11 to 29 push the mob along the vector and break every breakable
                        // non-air block in the 3×3×3 around it except forgotten bricks.
                        if (this.CurrentMoveTimer > 10 && this.CurrentMoveTimer < 30) {
                            this.mob.m_20256_(this.Charge);
                            boolean hit = false;
                            for (int ix = -1; ix < 2; ++ix) {
                                for (int iy = 0; iy < 3; ++iy) {
                                    for (int iz = -1; iz < 2; ++iz) {
                                        BlockPos min = this.mob.m_20183_().m_7918_(ix, iy, iz);
                                        if (!this.mob.f_19853_.m_8055_(min).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get()) && this.mob.canDestroy(min) && !this.mob.f_19853_.m_8055_(min).m_60713_(Blocks.f_50016_)) {
                                            this.mob.f_19853_.m_46961_(min, true);
                                            hit = true;
                                        }
                                    }
                                }
                            }
                            if (hit) {
                                // Each breaking tick slows the charge: after three such ticks the
                                // speed is 0.8 × 0.8³, about 0.41 of a unit step.
                                this.Charge = this.Charge.m_82542_(0.8, 0.8, 0.8);
                                this.mob.m_5496_(SoundEvents.f_12601_, 1.0f, 0.9f + this.mob.f_19796_.m_188501_() * 0.2f);
                            }
                        }
                        break;
                    case 4:
                        // Ticks 21 to 29 slow the target hard for 10 ticks and try to place a gate
                        // block on one random neighbour along x or z.
                        if (this.CurrentMoveTimer > 20 && this.CurrentMoveTimer < 30) {
                            trt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, true, false));
                            BlockPos min;
                            if (r.m_188499_()) {
                                min = trt.m_20183_().m_7918_(0, 0, -1 + r.m_188503_(3));
                            }
                            else {
                                min = trt.m_20183_().m_7918_(-1 + r.m_188503_(3), 0, 0);
                            }
                            if (!min.equals(trt.m_20183_()) && !min.equals(trt.m_20183_()) && !this.mob.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
                                // Climbs past gate blocks already placed, so repeated picks of one
                                // spot stack them into a column.
                                while (this.mob.f_19853_.m_8055_(min).m_60713_(ModBlocks.FAMILIAR_LEAVES_GATE.get())) {
                                    min = min.m_7494_();
                                }
                                this.mob.f_19853_.m_7731_(min, ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_(), 3);
                            }
                        }
                        // Navigation is stopped for the first 45 ticks so the mob stands still
                        // while casting.
                        if (this.CurrentMoveTimer < 45) {
                            this.mob.f_21344_.m_26573_();
                            break;
                        }
                        break;
                    case 5:
                        // Ticks 11 to 24 drop rock around the seal edge, one level below it, at
                        // random x and z offsets of -1 to +1. The spot is raised up to two blocks
                        // past solid ones, and the target's feet and head blocks are never filled.
                        if (this.CurrentMoveTimer > 10 && this.CurrentMoveTimer < 25) {
                            if (this.sealTarget == null) {
                                break;
                            }
                            BlockPos min = this.sealTarget.m_7918_(-1 + r.m_188503_(3), -1, -1 + r.m_188503_(3));
                            if (this.mob.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
                                min = min.m_7494_();
                            }
                            if (this.mob.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
                                min = min.m_7494_();
                            }
                            if (!min.equals(trt.m_20183_()) && !min.equals(trt.m_20183_().m_7494_()) && !this.mob.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
                                this.mob.f_19853_.m_7731_(min, ModBlocks.FORGOTTEN_ROCK.get().m_49966_(), 3);
                            }
                        }
                        if (this.CurrentMoveTimer < 35) {
                            this.mob.f_21344_.m_26573_();
                            break;
                        }
                        break;
                    case 6:
                        // At tick 20 breaks the breakable blocks in the 3×3 just under the
                        // target's feet.
                        if (this.CurrentMoveTimer == 20) {
                            boolean hit = false;
                            int iy = -1;
                            for (int ix = -1; ix < 2; ++ix) {
                                for (int iz = -1; iz < 2; ++iz) {
                                    final BlockPos min = trt.m_20183_().m_7918_(ix, iy, iz);
                                    if (this.mob.canDestroy(min)) {
                                        this.mob.f_19853_.m_46961_(min, true);
                                        hit = true;
                                    }
                                }
                            }
                            if (hit) {
                                this.mob.m_5496_(SoundEvents.f_12601_, 1.0f, 0.9f + this.mob.f_19796_.m_188501_() * 0.2f);
                            }
                        }
                        if (this.CurrentMoveTimer < 25) {
                            this.mob.f_21344_.m_26573_();
                            break;
                        }
                        break;
                    case 7:
                        // At tick 20 teleports one block above a random core and heals 10 to 14;
                        // with no cores the move ends on the next tick.
                        if (this.CurrentMoveTimer == 20) {
                            final List<TileEntityForgottenCore> cores = this.mob.scanCores();
                            if (cores == null) {
                                this.mob.MoveTimer = 0;
                                break;
                            }
                            final BlockPos p = cores.get(r.m_188503_(cores.size())).m_58899_();
                            // The teleport can fail, since it searches downward and rejects the
                            // fluid tag; the heal happens anyway.
                            this.mob.teleport((double)p.m_123341_(), (double)(p.m_123342_() + 1), (double)p.m_123343_());
                            this.mob.m_5634_((float)(10 + r.m_188503_(5)));
                        }
                        if (this.CurrentMoveTimer < 25) {
                            this.mob.f_21344_.m_26573_();
                            break;
                        }
                        break;
                }
            }
        }
    }
    
    /**
     * Picks the next move. It starts only while Move is 0 with a target and the mob not dying.
     * Since m_8056_ sets MoveTimer above 0, m_8045_ is false at once and the goal ends after a
     * single pick.
     */
    static class MakeMovesGoal extends Goal
    {
        private final EntityRelicoid mob;
        
        public MakeMovesGoal(final EntityRelicoid relicoid) {
            this.mob = relicoid;
        }
        
        public boolean m_8036_() {
            return this.mob.Move == 0 && this.mob.m_5448_() != null && !this.mob.isDying();
        }
        
        public boolean m_8045_() {
            return this.mob.MoveTimer < 1 && !this.mob.isDying();
        }
        
        public void m_8056_() {
            final RandomSource r = this.mob.f_19796_;
            final LivingEntity trt = this.mob.m_5448_();
            if (trt == null) {
                return;
            }
            // Guardians only shield (1) or advance (2). Others roll 1 to 5, then the first
            // matching rule below overrides it.
            if (this.mob.isGuardian) {
                this.mob.Move = 1 + r.m_188503_(2);
            }
            else {
                this.mob.Move = 1 + r.m_188503_(5);
                // The retreat-to-core chance grows as health falls: 30 health gives ceil(30/6) =
                // 5, so 1 in 5; 6 health or less gives 1 in 1.
                if (this.mob.scanCores() != null && r.m_188503_((int)Math.ceil(this.mob.m_21223_() / 6.0f)) == 0) {
                    this.mob.Move = 7;
                }
                else if (this.mob.CombatMoves < 2 && this.mob.m_20270_(trt) > 5.0f && (r.m_188503_(3) == 0 || this.mob.m_20270_(trt) > 12.0f)) {
                    this.mob.Move = 5;
                }
                else if (trt.m_20186_() - this.mob.m_20186_() > 8.0) {
                    this.mob.Move = 7;
                }
                else if (trt.m_20186_() - this.mob.m_20186_() > 3.0) {
                    this.mob.Move = 6;
                }
                else if (this.mob.m_20270_(trt) > 14.0f) {
                    this.mob.Move = 3;
                }
            }
            // Each move gets a duration in ticks counted after its trigger, e.g. 35 to 54 for the
            // shield or a fixed 100 for the core teleport. Only the seal pick counts toward
            // CombatMoves.
            switch (this.mob.Move) {
                case 1:
                    this.mob.MoveTimer = 35 + r.m_188503_(20);
                    break;
                case 2:
                    this.mob.MoveTimer = 60 + r.m_188503_(10);
                    break;
                case 3:
                    this.mob.MoveTimer = 50 + r.m_188503_(20);
                    break;
                case 4:
                    this.mob.MoveTimer = 80 + r.m_188503_(20);
                    break;
                case 5:
                    this.mob.MoveTimer = 40 + r.m_188503_(10);
                    ++this.mob.CombatMoves;
                    break;
                case 6:
                    this.mob.MoveTimer = 30 + r.m_188503_(20);
                    break;
                case 7:
                    this.mob.MoveTimer = 100;
                    break;
                case 8:
                    this.mob.MoveTimer = 30 + r.m_188503_(20);
                    break;
            }
        }
        
        public void m_8037_() {
        }
    }
    
    /**
     * Idle behaviour without a target: every 22 ticks it heals 1, paths toward a destination and
     * teleports when stuck. Guardians use their home; others use a random spot near a random core
     * within scan range.
     */
    static class Patrolling extends Goal
    {
        private final EntityRelicoid mob;
        /**
         * Tick counter for the 22-tick cycle; a negative value delays the next cycle.
         */
        private int Reco;
        private BlockPos go;
        private Path path;
        private BlockPos stuck;
        /**
         * Number of consecutive cycles the block position has not changed.
         */
        private int stuckCoins;
        
        public Patrolling(final EntityRelicoid relicoid) {
            this.Reco = 0;
            this.go = null;
            this.path = null;
            this.stuck = null;
            this.stuckCoins = 0;
            this.mob = relicoid;
            this.m_7021_((EnumSet)EnumSet.of(Flag.MOVE));
        }
        
        public boolean m_8036_() {
            return this.mob.m_5448_() == null && !this.mob.isDying();
        }
        
        public boolean m_8045_() {
            return this.m_8036_();
        }
        
        public void m_8056_() {
            this.Reco = 0;
            this.go = null;
            this.stuck = null;
            this.stuckCoins = 0;
        }
        
        public void m_8037_() {
            // Reco is compared before the increment, so the body runs when it was 21, i.e. once
            // every 22 ticks.
            if (this.Reco++ > 20) {
                if (this.mob.m_21223_() < this.mob.m_21233_()) {
                    this.mob.m_5634_(1.0f);
                }
                this.Reco = 0;
                final RandomSource r = this.mob.f_19796_;
                if (this.go == null) {
                    if (this.mob.isGuardian) {
                        this.go = this.mob.guardianHome.m_7918_(0, 1, 0);
                        // Starting from -20 the next cycle comes after 42 ticks instead of 22.
                        this.Reco = -20;
                    }
                    else {
                        final List<TileEntityForgottenCore> cores = this.mob.scanCores();
                        // With no core in range, a non-guardian has nowhere to patrol and waits
                        // for the next cycle.
                        if (cores == null) {
                            return;
                        }
                        final BlockPos core = cores.get(r.m_188503_(cores.size())).m_58899_();
                        // Picks a spot one block above a random core with x and z offsets of -3 to
                        // +3.
                        this.go = core.m_7918_(r.m_188503_(7) - 3, 1, r.m_188503_(7) - 3);
                    }
                }
                // Re-paths every cycle, so blocks changed by other moves are routed around.
                this.path = this.mob.m_21573_().m_7864_(this.go, 0);
                this.mob.f_21344_.m_26536_(this.path, 1.0);
                // Equal positions across cycles count as stuck; from the second repeat on, if
                // still farther than √2 from the goal, it tries to teleport onto the goal and then
                // up to 10 random spots within 4 blocks of it.
                if (this.stuck == this.mob.m_20183_()) {
                    ++this.stuckCoins;
                    if (this.stuckCoins > 1 && this.mob.m_20275_((double)this.go.m_123341_(), (double)this.go.m_123342_(), (double)this.go.m_123343_()) > 2.0) {
                        BlockPos spot = this.go;
                        for (int i = 0; !this.mob.teleport((double)spot.m_123341_(), (double)spot.m_123342_(), (double)spot.m_123343_()) && i < 10; ++i, spot = this.go.m_7918_(r.m_188503_(9) - 4, 0, r.m_188503_(9) - 4)) {}
                    }
                }
                else {
                    this.stuck = this.mob.m_20183_();
                    this.stuckCoins = 0;
                }
                // Within 4 blocks (squared distance 16) the goal counts as reached and a new one
                // is picked next cycle.
                if (this.mob.m_20275_((double)this.go.m_123341_(), (double)this.go.m_123342_(), (double)this.go.m_123343_()) < 16.0) {
                    this.go = null;
                }
            }
        }
    }
    
    /**
     * Scripted death. It triggers below 10 health, makes the mob invulnerable, and runs 55 ticks
     * of sound, weapon loss and small explosions before killing and removing the mob itself. Its
     * MOVE flag and top priority keep patrolling from moving the mob during it.
     */
    static class Death extends Goal
    {
        private final EntityRelicoid mob;
        private int Reco;
        
        public Death(final EntityRelicoid relicoid) {
            this.Reco = 0;
            this.mob = relicoid;
            this.m_7021_((EnumSet)EnumSet.of(Flag.MOVE));
        }
        
        public boolean m_8036_() {
            return this.mob.m_21223_() < 10.0f && !this.mob.m_21224_();
        }
        
        public boolean m_8045_() {
            return !this.mob.m_21224_();
        }
        
        public void m_8056_() {
            this.Reco = 0;
            // Invulnerability keeps normal damage from killing the mob before the sequence
            // finishes.
            this.mob.m_20331_(true);
            this.mob.setDying();
        }
        
        public void m_8037_() {
            final RandomSource r = this.mob.f_19796_;
            // Reco rises by 2 each tick, so only even values occur and the checks below fire at
            // ticks 10, 25, 30, 44, 49, 54 and 55.
            this.Reco += 2;
            if (this.Reco == 20) {
                this.mob.m_5496_(ModSounds.RELICOID_DEATH.get(), 0.5f, 0.95f + this.mob.f_19796_.m_188501_() * 0.1f);
            }
            if (this.Reco == 50) {
                this.mob.setDying2();
            }
            if (this.Reco == 60) {
                // Shrinks the main-hand stack by one, which removes the single equipped blade.
                this.mob.m_21205_().m_41774_(1);
            }
            if (this.Reco == 88 || this.Reco == 98 || this.Reco == 108) {
                // Three small explosions at random points on the body that leave blocks intact.
                this.mob.f_19853_.m_46511_((Entity)this.mob, this.mob.m_20185_() + r.m_188501_() - 0.5, this.mob.m_20186_() + r.m_188501_() * 2.0f, this.mob.m_20189_() + r.m_188501_() - 0.5, 0.5f, Explosion.BlockInteraction.NONE);
            }
            if (this.Reco == 110) {
                // Invulnerability is lifted just before the forced death so that the kill can go
                // through.
                this.mob.m_20331_(false);
                if (this.mob.isGuardian) {
                    // Guardians leave a block where they die, at their own block position.
                    this.mob.f_19853_.m_7731_(this.mob.m_20183_(), ModBlocks.OVERGROWN_METAL.get().m_49966_(), 3);
                }
                this.mob.m_6667_(DamageSource.f_19319_);
                this.mob.m_142687_(Entity.RemovalReason.KILLED);
            }
        }
    }
    
    /**
     * Retaliates against whoever last hurt the mob. Each new hurt timestamp allows one check,
     * guardians never retaliate against players, and untamed EntityMi attackers skip the usual
     * attack test.
     */
    public class HurtGoal extends TargetGoal
    {
        /**
         * Combat targeting that ignores line of sight and the invisibility test.
         */
        private final TargetingConditions HURT_BY_TARGETING;
        private int timestamp;
        private final Class<?>[] toIgnoreDamage;
        
        public HurtGoal(final EntityRelicoid relicoid, final Class<?>... toIgnore) {
            super(relicoid, true);
            this.HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
            this.toIgnoreDamage = toIgnore;
            this.m_7021_((EnumSet)EnumSet.of(Flag.TARGET));
        }
        
        public boolean m_8036_() {
            final int hurtStamp = this.f_26135_.m_21213_();
            final LivingEntity attacker = this.f_26135_.m_21188_();
            // Compares against the stored timestamp so that one hit triggers at most one retarget.
            if (hurtStamp != this.timestamp && attacker != null) {
                for (final Class<?> type : this.toIgnoreDamage) {
                    if (type.isAssignableFrom(attacker.getClass())) {
                        return false;
                    }
                }
                if (((EntityRelicoid)this.f_26135_).isGuardian) {
                    if (attacker instanceof Player) {
                        return false;
                    }
                    if (attacker instanceof EntityMi) {
                        // For guardians an EntityMi attacker is accepted only if untamed, and it
                        // bypasses the m_26150_ check below.
                        return !((EntityMi)attacker).isTame();
                    }
                }
                return this.m_26150_(attacker, this.HURT_BY_TARGETING);
            }
            return false;
        }
        
        public void m_8056_() {
            // Sets the target on the mob, mirrors it into the goal, records the timestamp handled,
            // and keeps the target for 300 ticks out of sight before the parent start runs.
            this.f_26135_.m_6710_(this.f_26135_.m_21188_());
            this.f_26137_ = this.f_26135_.m_5448_();
            this.timestamp = this.f_26135_.m_21213_();
            this.f_26138_ = 300;
            super.m_8056_();
        }
    }
}
