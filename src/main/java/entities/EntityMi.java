/*
 * Defines the Mi mob: its synced animation and combat state, the goals that drive it, and the
 * orders, tactics and diplomacy it carries out. The goals registered in m_8099_ share state
 * through fields inherited from EntityPatrollus, such as Weapon, Objective, ObjectiveTarget,
 * Tactic, TacticPos and TacticTimer. Scan goals (ScanTactic, ScanTravel, ScanOfficer) count down
 * scan or scan2, score candidate tactics and write the winner into each team member; ExecuteTactic
 * then walks each member through that tactic and applies its end effects. m_8119_ runs cooldowns,
 * building and the squish animation every tick, and honor is kept on the nearest embassy block
 * entity.
 */
package entities;

import block.BlockMi_Beacon;
import block.ModBlocks;
import block.TileEntityCore;
import block.TileEntityEmbassy;
import block.TileEntityMortar;
import block.TileEntityRadar;
import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.IFluidBlock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Combines its own synced data with fields declared on EntityPatrollus. The goals below read and
 * write those shared fields directly rather than through accessors, so a change to one field name
 * or meaning touches many goals at once.
 */
public class EntityMi extends EntityPatrollus implements RangedAttackMob {

   private final Component[] messages = {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("") };
   /**
    * Entity id of the beam target, 0 for none. MiMageBeam writes it when a charge reaches 0,
    * clears it after firing, and the client turns it back into an entity in getActiveAttackTarget.
    */
   private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   /**
    * Ticks left of the squish pose. setSquishing fills it, and m_8119_ lowers it by one per tick
    * and holds targetSquish at -1 while it is above zero.
    */
   private static final EntityDataAccessor<Integer> DATA_ID_SQUISHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   /**
    * Ticks left of the stretch pose. Used the same way as squishing but ranked below it in
    * m_8119_, where it gives targetSquish 4.5.
    */
   private static final EntityDataAccessor<Integer> DATA_ID_STRETCHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   /**
    * Team colour value. Saved under the Color tag, and copied from an officer to every team member
    * and every new recruit by ScanOfficer.
    */
   private static final EntityDataAccessor<Integer> DATA_ID_COLOR = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
	/**
	 * Blocking countdown in ticks. m_21254_ reports true while it is positive and m_8119_ lowers
	 * it each tick. Example: setBlocking(20) keeps the Mi blocking for 20 ticks.
	 */
	private static final EntityDataAccessor<Integer> DATA_ID_BLOCKING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   /**
    * Flamethrower flag, synced so both sides see it. m_8107_ draws the flame toward the active
    * target when it is set and then clears it.
    */
   private static final EntityDataAccessor<Boolean> DATA_ID_FLAMING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
   
   
   /**
    * Goal instances kept as fields so other code can reach them after m_8099_ builds them, for
    * example m_6469_ calling friendsGoal.notifyHurt.
    */
   protected SummonFriendsGoal friendsGoal;
   public LeapAtTargetGoal leapGoal;
   protected GetTrained trainGoal;
   protected ExecuteTactic tacticExecute;
   protected ScanTactic tacticScan;
   protected ScanTravel tacticScanTravel;
   protected FollowOrder orderFollow;
   protected GuardOrder orderGuard;
   protected TunnelOrder orderTunnel;
   protected PathOrder orderPath;
   protected ColonyOrder orderStructure;
   protected OperateOrder orderOperate;
   /**
    * Built with the entity rather than in m_8099_, so requestArtilleryStrike and
    * getFriendlyArtillery can always call it on any Mi. reassessWeaponGoal adds it to the goal
    * selector only while the mortar is held.
    */
   public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<EntityMi>(this, 0.5D, 64F);
   protected EntityCommando.LeapAtTargetGoal leapGoal2;
   protected HurtGoal hurtGoal;
   protected OwnerStrikeGoal ownerStrikeGoal;
   protected DeliverLetter messageGoal;
   /**
    * Also built up front so reassessWeaponGoal can remove it before every re-add, which keeps the
    * selector from holding two copies. Its minimum attack interval is reset there to 35 on hard
    * and 50 on any other difficulty.
    */
   protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<EntityMi>(this, 0.5D, 50, 35F);
   /**
    * Default patrol goal, registered at priority 8; setMountain swaps it for MiMountainPatrol.
    */
   public EntityPatrollus.PatrolGoal<EntityMi> patrolGoal;
   /**
    * Beam attack goal, added at priority 5 only when a MITOPIUM_GEM is in the main hand.
    */
   protected final EntityMi.MiMageBeam beamGoal = new EntityMi.MiMageBeam(this);
   /**
    * Mirror of MiMageBeam.attackTime: set to -20 at start and after every shot, raised by 2 per
    * beam tick, and zeroed when the beam stops or the synced target id changes.
    */
   private int laser = 0;
   /**
    * Shield cooldown in ticks, set by Shield to 120, or 180 for the third shieldType. Gem users
    * raise a new shield only while it is 0, and when it reaches 60 the gem is put back in the main
    * hand.
    */
   private int shield = 0;
    // Tick countdowns before the next tactic scans
	/**
	 * scan is overwritten by setTactic and setFriendlyTactic, and scan2 only by setTravelTactic.
	 */
   //timer between officer scans
   public int scan = 40;
    /**
     * In the shown code this is only raised, never lowered, by giveTactic.
     */
   //timer used to grow a new unit from a carried seed
   public int scan2 = 600;
   /**
    * Counter that this class only raises or resets: tactics add 80 to 200, SoloBuild sets 120 and
    * GetTrained sets 100. SoloBuild stays silent until it has fallen below 80.
    */
   public int solo_scan = 60;
   /**
    * Picked once per entity from 0, 1 or 2 and kept for its life; selects which effect set Shield
    * applies.
    */
   private int shieldType = this.f_19796_.m_188503_(3);



   /**
    * Client-side cache of the entity named by DATA_ID_ATTACK_TARGET, so the lookup by id runs once
    * per target change instead of on every call.
    */
   private LivingEntity clientSideCachedAttackTarget;
	 /**
	  * Pause for BuilderMi in ticks. It is lowered by one per BuilderMi call, set to 10 whenever
	  * the Mi takes entity damage, and set to 2, 7, 10 or 20 after each build action.
	  */
	 public int BuildCooldown;
   private int lifeTimer = 0;
   /**
    * Out-of-combat healing counter for tame Mis. It grows by 20 per once-a-second pass of m_8119_
    * and heals 1 point on passing 399; see m_8119_ for the rhythm.
    */
   private int outofcombat = 0;

	 /**
	  * Squish value the animation moves toward. Set on landing and take-off and by the squish and
	  * stretch countdowns, then multiplied by 0.6 every tick by decreaseSquish.
	  */
	 public float targetSquish;
   /**
    * Current squish value, moved halfway to targetSquish every tick.
    */
   public float squish;
   public float oSquish;
   /**
    * Ground state from the previous tick, compared with the current one to detect landing and
    * take-off.
    */
   private boolean wasOnGround;
	 public boolean moveFirst = true;
//Attacking
	 protected int attackCool = 60;
	 /**
	  * Countdown for the once-a-second block of m_8119_. The test happens before the decrement, so
	  * the block runs at 0 and then waits while 20 counts down: once every 21 ticks.
	  */
	 private int peritick = 0;
	 private static double defaultFollowRange = 45.0D;
   /**
    * Server copy of the flaming flag; setFlaming keeps it equal to the synced value.
    */
   private boolean isFlaming = false;

   		//OFFICER
   private int officer_teamSet = 0;
   /**
    * Set when the team shrank below 3 after having been above 5; makes the next greeting play the
    * retreat line and limits greeting to the officer.
    */
   private boolean officer_teamSetReported = false;
   /**
    * Armed by ScanOfficer while health is above 30. m_6469_ plays the wounded line once when
    * health has dropped below 20 and clears it.
    */
   private boolean officer_woundedReport = false;
   /**
    * Set after a reinforcement call; chooses the report line at the next greeting.
    */
   private boolean officer_normalReport = false;
   /**
    * Set once officer_greetTimer passes 3 during calm scans; it is what lets the reinforcement
    * option score in combat, and that option clears it again.
    */
   private boolean officer_introReport = false;
   /**
    * Counts calm scans while a report is pending. It is set to 4 when the owner is over 100 blocks
    * away, so the first scan near the owner greets at once.
    */
   private int officer_greetTimer = 0;
   /**
    * Damage source of the fatal hit an officer was saved from at 1 health; replayed with 100
    * damage when the OfficerDeath tactics end.
    */
   private DamageSource officer_death;

   protected static final Logger LOGGER = LogManager.getLogger();


   /**
    * Accepts a new passenger only while the m_20197_ list is empty, whatever entity is offered, so
    * at most one rides this Mi.
    */
   public boolean m_7310_(Entity p_29911_) {
      return this.m_20197_().isEmpty();
   }

   public EntityMi(EntityType<? extends EntityMi> p_29838_, Level p_29839_) {
      super(p_29838_, p_29839_);
   }

   /**
    * Computes ceil((p_29914_ - 3 - f) * p_29915_), where f is one more than the amplifier of the
    * f_19603_ effect, or 0 without it. Example: 10 and 1.0 give 7; with amplifier 1, f is 2 and
    * the result is 5.
    */
   protected int m_5639_(float p_29914_, float p_29915_) {
      MobEffectInstance mobeffectinstance = this.m_21124_(MobEffects.f_19603_);
      float f = mobeffectinstance == null ? 0.0F : (float)(mobeffectinstance.m_19564_() + 1);
      return Mth.m_14167_((p_29914_ - 3.0F - f) * p_29915_);
   }



   /**
    * Reads the synced flag, so it also answers correctly on the client where isFlaming is never
    * written.
    */
   public boolean isFlamethrowering() {
      return this.f_19804_.m_135370_(DATA_ID_FLAMING);
    }


   /**
    * Registers every synced value with its default. super must run first so the inherited values
    * exist before these are added.
    */
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(DATA_ID_ATTACK_TARGET, 0);
      this.f_19804_.m_135372_(DATA_ID_SQUISHING, 0);
      this.f_19804_.m_135372_(DATA_ID_STRETCHING, 0);
      this.f_19804_.m_135372_(DATA_ID_COLOR, 0);
			this.f_19804_.m_135372_(DATA_ID_BLOCKING, 0);
      this.f_19804_.m_135372_(DATA_ID_FLAMING, false);
   }

 /**
  * Sets the id of the active attack target synced to clients
  */
   protected void setActiveAttackTarget(int pActiveAttackTargetId) {
      // Writes the id to synced data; 0 means no target for hasActiveAttackTarget.
      this.f_19804_.m_135381_(DATA_ID_ATTACK_TARGET, pActiveAttackTargetId);
   }

 /**
  * Returns whether the entity have a specified target or not depending on dataWatcher
  */
   public boolean hasActiveAttackTarget() {
      return this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET) != 0;
   }

	 /**
	  * Jumps squish and oSquish straight to -1 so the compressed pose shows at once instead of
	  * easing in, then starts the countdown.
	  */
	 protected void setSquishing(int squishTime) {
      	this.oSquish = -1.0F;
      this.squish = -1.0F;
		this.f_19804_.m_135381_(DATA_ID_SQUISHING, squishTime);
	 }

	 // Turns instantly to face the entity, with the pitch offset by deviate
	 public void lookAtIntense(Entity entityIn, float deviate) {
		// Yaw and pitch come from the offset to the target: yaw is atan2(dz, dx) in degrees minus
		// 90, pitch is -atan2(dy, horizontal distance), and deviate is added to the pitch.
		// Example: a target 5 blocks along +z at eye level gives yaw 0 and pitch 0.
		double d0 = entityIn.m_20185_() - this.m_20185_();
		double d2 = entityIn.m_20189_() - this.m_20189_();
		double d1;
		// Living targets are aimed at their eye height; other entities at the vertical middle of
		// their bounding box.
		if (entityIn instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity)entityIn;
			d1 = livingentity.m_20188_() - this.m_20188_();
		} else {
			d1 = (entityIn.m_20191_().f_82289_ + entityIn.m_20191_().f_82292_) / 2.0D - this.m_20188_();
		}

		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		float f = (float)(Mth.m_14136_(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F;
		float f1 = (float)(-(Mth.m_14136_(d1, d3) * (double)(180F / (float)Math.PI)));
		this.m_146926_(f1 + deviate);
		this.m_146922_(f);
	 }

	public void lookAtIntense(Entity entityIn) {
		this.lookAtIntense(entityIn, 0.0F);
	 }


	/**
	 * Lowers the synced squish countdown by one. m_8119_ calls it only while isSquishing is true,
	 * so the value stops at 0.
	 */
	protected void reduceSquishing() {
		this.f_19804_.m_135381_(DATA_ID_SQUISHING, this.f_19804_.m_135370_(DATA_ID_SQUISHING) - 1);
	 }

	 public boolean isSquishing() {
		return this.f_19804_.m_135370_(DATA_ID_SQUISHING) > 0;
	 }

	 /**
	  * Sets squish to 4.5 at once so the stretch shows immediately, then starts the stretch
	  * countdown.
	  */
	 protected void setStretching(int stretchTime) {
      this.squish = 4.5F;
      this.f_19804_.m_135381_(DATA_ID_STRETCHING, stretchTime);
	 }

   /**
    * Writes the server field and the synced value together so they never disagree.
    */
   protected void setFlaming(boolean shouldFlame) {
      this.isFlaming = shouldFlame;
      this.f_19804_.m_135381_(DATA_ID_FLAMING, shouldFlame);
	 }

	 /**
	  * Called by m_8119_ only while the stretch countdown is positive.
	  */
	 protected void reduceStretching() {
      this.f_19804_.m_135381_(DATA_ID_STRETCHING, this.f_19804_.m_135370_(DATA_ID_STRETCHING) - 1);
	 }

	 public boolean isStretching() {
		return this.f_19804_.m_135370_(DATA_ID_STRETCHING) > 0;
	 }

	 public void setColor(int colorValue) {
		this.f_19804_.m_135381_(DATA_ID_COLOR, colorValue);
	 }


	 public int getColor() {
		 return this.f_19804_.m_135370_(DATA_ID_COLOR);
	 }

	 /**
	  * Sets the blocking length in ticks; callers in this class use values from 12 to 300.
	  */
	 public void setBlocking(int blockValue) {
		this.f_19804_.m_135381_(DATA_ID_BLOCKING, blockValue);
	 }

	 protected void reduceBlocking() {
		this.f_19804_.m_135381_(DATA_ID_BLOCKING, this.f_19804_.m_135370_(DATA_ID_BLOCKING) - 1);
	 }

	 /**
	  * Blocking is reported while the countdown is positive, so callers only need to set a length
	  * and never clear it.
	  */
	 public boolean m_21254_() {
		return this.f_19804_.m_135370_(DATA_ID_BLOCKING) > 0;
	 }

  /**
   * Returns the target which entity use for attacking
   */
   @Nullable
   public LivingEntity getActiveAttackTarget() {
      // On the server the real target is returned. On the client only the synced id is known, so
      // it is resolved once through the level and cached until m_7350_ sees the id change. Returns
      // null when the id is 0 or names a non-living entity.
      if (!this.hasActiveAttackTarget()) {
         List<TickingBlockEntity> list = this.f_19853_.f_151512_;

         return null;
        } else if (this.f_19853_.f_46443_) {
         if (this.clientSideCachedAttackTarget != null) {
            return this.clientSideCachedAttackTarget;
         } else {
            Entity entity = this.f_19853_.m_6815_(this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET));
            if (entity instanceof LivingEntity) {
               this.clientSideCachedAttackTarget = (LivingEntity)entity;
               return this.clientSideCachedAttackTarget;
            } else {
               return null;
            }
         }
      } else {
         return this.m_5448_();
      }
   }

   /**
    * When the synced target id changes, the beam counter and the client cache are reset so the new
    * target is looked up afresh and any beam restarts from zero.
    */
   public void m_7350_(EntityDataAccessor<?> p_29918_) {
      super.m_7350_(p_29918_);
      if (DATA_ID_ATTACK_TARGET.equals(p_29918_)) {
         this.laser = 0;
			this.clientSideCachedAttackTarget = null;
      }

   }

   /**
    * Builds all goals and registers them; the first number of each registration is its priority.
    * Order, tactic and scan goals are stored in fields because other methods read or change them
    * later.
    */
   protected void m_8099_() {
		this.friendsGoal = new SummonFriendsGoal(this);
		this.trainGoal = new GetTrained(this);
		this.tacticScan = new ScanTactic(this, 1D);
		this.tacticScanTravel = new ScanTravel(this, 1D);
		this.tacticExecute = new ExecuteTactic(this, 1D);
		this.orderFollow = new FollowOrder(this, 1.2D, 5.0F, 2.0F, false);
		this.orderGuard = new GuardOrder(this, 1.2D);
		this.orderTunnel = new TunnelOrder(this, 1.2D);
		this.orderPath = new PathOrder(this, 1.2D);
		this.orderStructure = new ColonyOrder(this, 1.2D);
		this.orderOperate = new OperateOrder(this, 1.2D);

		this.messageGoal = new DeliverLetter(this);
		this.ownerStrikeGoal = new OwnerStrikeGoal(this);
			// Commandos get the leap goal from EntityCommando, incinerators get none, and every
			// other type gets this class's LeapAtTargetGoal.
			if (this.m_6095_() == ModEntities.COMMANDO.get()) {
        this.leapGoal2 = new EntityCommando.LeapAtTargetGoal(this, 0.3F);
        this.f_21345_.m_25352_(2, leapGoal2);
      }

      else if (this.m_6095_() != ModEntities.INCINERATOR.get()) {
				this.leapGoal = new LeapAtTargetGoal(this, 0.3F);
			    this.f_21345_.m_25352_(2, leapGoal);
      }

       // setAlertOthers with no arguments turns alerting on with an empty ignore list, so no class
       // is skipped when others are alerted.
       this.hurtGoal = (new HurtGoal(this)).setAlertOthers();
	      this.f_21345_.m_25352_(2, new FloatGoal(this));
	      this.f_21345_.m_25352_(2, this.friendsGoal); //Get friends goal. Passive
	      this.f_21345_.m_25352_(1, this.trainGoal);
		this.f_21345_.m_25352_(1, this.messageGoal);
		this.f_21345_.m_25352_(3, this.tacticExecute);
		this.f_21345_.m_25352_(4, new OrderDiplomacy(this));


		this.f_21345_.m_25352_(4, new ScanOfficer(this, 1D));
		this.f_21345_.m_25352_(4, this.tacticScan);
		this.f_21345_.m_25352_(4, this.tacticScanTravel);
      // Solo scanning is left out for incinerators and for Mis whose isObject is true.
      if (this.m_6095_() != ModEntities.INCINERATOR.get() && !this.isObject()) {
         this.f_21345_.m_25352_(4, new MiScanSolo(this, 1D));
      }

      this.f_21345_.m_25352_(6, new MiAttackGoal(this, 1D, true));
	  this.f_21345_.m_25352_(7, new MiAmbushGoal(this, 1D, true));
	  this.f_21345_.m_25352_(7, this.orderFollow);
	  this.f_21345_.m_25352_(7, new FollowCommanderOrder(this, 1.3D));
	  this.f_21345_.m_25352_(7, this.orderGuard);
	  this.f_21345_.m_25352_(7, this.orderTunnel);
	  this.f_21345_.m_25352_(7, this.orderPath);
	  this.f_21345_.m_25352_(7, this.orderStructure);
	  this.f_21345_.m_25352_(7, this.orderOperate);


      this.patrolGoal = new EntityPatrollus.PatrolGoal<EntityMi>(this, 1D, 0.85D);
		this.f_21345_.m_25352_(8, this.patrolGoal);
      this.f_21345_.m_25352_(9, new EntityMi.HideInStoneGoal(this));


	   this.f_21345_.m_25352_(1, this.hurtGoal);
		this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
      // The only target-selector goal; every candidate is filtered through predicateTarget via
      // TargetPredicate.
      this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
   }

 /**
 * Predicate for whether this Mi will attack specific entities
 * Uses the parent entity, Mi, to control what kind of mobs it
 *  attacks.
 */
	static class TargetPredicate implements Predicate<LivingEntity> {
      /**
       * The Mi whose predicateTarget decides every test.
       */
      private final EntityMi guardian;

      public TargetPredicate(EntityMi p_32723_) {
         this.guardian = p_32723_;
      }

      /**
       * Forwards the candidate unchanged, null included.
       */
      public boolean test(@Nullable LivingEntity p_32726_) {
         return this.guardian.predicateTarget(p_32726_);
      }
   }

   /**
    * Health as a fraction of max health. Example: 10 of 20 gives 0.5.
    */
   public float getRelativeHealth() {
      return (this.m_21223_() / this.m_21233_());
   }

	/**
	 * Checks run in a fixed order and the first match decides. Training dummies, message carriers
	 * and Mis with canAttack false only target players. Tame Mis pick hostile Mis, monsters near
	 * the owner and configured mobs, then fall back to CheckPotentialPlayerIfPlayer. Wild Mis
	 * target tame Mis and configured mobs, then, outside peaceful and unless listed as friends,
	 * players, EntityAbstractLegacy and colony threats, never villagers or water animals.
	 */
	public boolean predicateTarget(@Nullable LivingEntity target2) {
		if (this.Weapon == "Train" || this.MissionType == "Message" || !this.canAttack) {
			return target2 instanceof Player;
		}
    else if (this.isTame()) {

      if (target2 instanceof EntityMi)
       {
         EntityMi another_gomi = (EntityMi)target2;
          // A Mi with Peace set is never picked by a tame Mi.
          if (!another_gomi.targetMi())
          {
             return false;
          }
          // Any wild Mi that is not a training dummy is a target for tame Mis.
          if (!another_gomi.isTame() && another_gomi.Weapon != "Train") {
             return true;
          }
          if (CheckPlayerMiHostility(another_gomi)) {
             // Trackers only count when closer than 8 blocks.
             if (another_gomi instanceof EntityTracker) {
                return this.m_20270_(another_gomi) < 8.0F;
             }
             else {
                return true;
             }
          }
    }
    else if (getOwner() != null){
          // The friend config is checked before the owner-protection rules, so a listed friend is
          // never attacked.
          if (isInFriendlyFriendConfig(target2)) {
             return false;
         }
         else if (target2 instanceof Monster && target2.m_20280_(getOwner()) < 100) {
             return true;
         }
         else if (isInFriendlyAttackConfig(target2)) {
             return true;
         }
       }

       if (CheckPotentialPlayerIfPlayer(target2)) {
          return true;
       }
       else {
         return false;
       }
       }


     else if (target2 instanceof EntityMi)
       {
         EntityMi another_gomi = (EntityMi)target2;
         return another_gomi.isTame();
       }
      else if (isInAttackConfig(target2)) { //Attack always takes priority over friends
         return true;
        }
      else if (this.f_19853_.m_46791_() == Difficulty.PEACEFUL) {
          return false;
        }
      else if (isInFriendConfig(target2)) {
          return false;
      }
      else {

      // Villagers and water animals are excluded before players, EntityAbstractLegacy and colony
      // threats are accepted.
      return target2 instanceof Villager || target2 instanceof WaterAnimal ? false : target2 instanceof Player || target2 instanceof EntityAbstractLegacy ||
        isColonyThreat(target2);
      }
	}

	/**
	 * Two cases make a colony threat: when m_46461_ or the dimension flag m_63967_ holds, any
	 * non-threat (by isTargetThreat) within 15 blocks; otherwise, on Colony or Engineering
	 * objectives with more than 3 friends within 8 blocks and the foreign-advantage config on, any
	 * Mob within 15 blocks.
	 */
	private boolean isColonyThreat(LivingEntity test) {
    double disto = test.m_20280_(this);
    if((this.f_19853_.m_46461_() || this.f_19853_.m_6042_().m_63967_()) && !this.isTargetThreat(test) && disto < 15.0D * 15.0D) {
       return true;
    } else if (this.Objective == "Colony" || this.Objective == "Engineering") {
       // findMiFriends includes this Mi, so at least three others must be close for this branch to
       // fire.
       return this.findMiFriends(8.0D).size() > 3 ? MiCon.MI_FOREIGN_ADVANTAGE.get().booleanValue() && test instanceof Mob && disto < 15.0D * 15.0D : false;
    } else {
       return false;
    }
 	}


	/**
	 * Straight-line distance to the block's integer corner coordinates, not its centre.
	 */
	private double distanceTo(BlockPos testpos) {
		return Math.sqrt(this.m_20275_(testpos.m_123341_(), testpos.m_123342_(), testpos.m_123343_()));
	}



	/**
	 * Creepers are removed through m_6074_ and reported as hit without any damage roll. Other
	 * targets take attack damage times getAttackBonus plus the weapon's enchantment bonus; foreign
	 * targets multiply that by 1.6 times getForeignAttackBonus. Example: attack 2, bonus 1 and
	 * foreign bonus 1 give 3.2.
	 */
	public boolean m_7327_(Entity p_29854_) {
		if (p_29854_ instanceof Creeper) {
         p_29854_.m_6074_();
         return true;
      } else {
         float f = (float)this.m_21133_(Attributes.f_22281_) * (float)this.getAttackBonus();
         float f1 = (float)this.m_21133_(Attributes.f_22282_);
         if (p_29854_ instanceof LivingEntity) {
            f += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity)p_29854_).m_6336_());
            f1 += (float)EnchantmentHelper.m_44894_(this);
            if (isForeign(p_29854_)) {
               f = (float) (f * (1.6F * getForeignAttackBonus()));
            }
         }

         // A positive level from EnchantmentHelper.m_44914_ is multiplied by 4 and passed to the
         // target's m_20254_.
         int i = EnchantmentHelper.m_44914_(this);
         if (i > 0) {
            p_29854_.m_20254_(i * 4);
         }

         boolean flag = p_29854_.m_6469_(DamageSource.m_19370_(this), f);
         // Knockback pushes the target along this Mi's facing at half the knockback value, and the
         // Mi's own horizontal motion drops to 60%.
         if (flag) {
            if (f1 > 0.0F && p_29854_ instanceof LivingEntity) {
               ((LivingEntity)p_29854_).m_147240_(f1 * 0.5F, (double)Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), (double)(-Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F))));
               this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            if (p_29854_ instanceof Player) {
               Player player = (Player)p_29854_;
               this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            // These follow-up hooks run only after a successful hit.
            this.m_19970_(this, p_29854_);
            this.m_21335_(p_29854_);
				}

				return flag;
			}
		}

	/**
	 * Fixed 1-damage hit used by the AbilityForce tactic. f1 is 0, so the knockback block is
	 * skipped; only the player handling and follow-up hooks apply after a hit.
	 */
	public boolean doHurtTargetForce(Entity target){
        float f = 1.0F;
        float f1 = 0.0F;

			boolean flag = target.m_6469_(DamageSource.m_19370_(this), f);
			if (flag) {
            if (f1 > 0.0F && target instanceof LivingEntity) {
					((LivingEntity)target).m_147240_((double)(f1 * 0.5F), (double)Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), (double)(-Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F))));
					this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            if (target instanceof Player) {
            Player player = (Player)target;
            this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            this.m_19970_(this, target);
            this.m_21335_(target);
        }

        return flag;
	}


	/**
	 * Rebuilds weapon goals from what is held. Runs only on the server and does nothing while
	 * isCurrentlyIteratingGoals is set around super.m_8107_, so the goal selector is not changed
	 * while its goals run; m_8107_ makes one call itself afterwards.
	 */
	public void reassessWeaponGoal() {
		if(f_19853_ != null && !f_19853_.f_46443_ && !isCurrentlyIteratingGoals) {
			// Bow and warp-save goals are removed first so the re-adds below never leave two
			// copies.
			this.f_21345_.m_25363_(this.bowGoal);
			this.f_21345_.m_25363_(this.warpsaveGoal);
			
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack offhandItem = this.m_21120_(InteractionHand.OFF_HAND);
			
			// Training dummies keep Weapon as Train and get no weapon goals.
			if(Weapon == "Train")return;
			Weapon = "";
			// EndimiumArmor re-adds the warp-save goal whatever the weapon.
			if(EndimiumArmor) this.f_21345_.m_25352_(1, this.warpsaveGoal);
			// Main-hand checks are one else-if chain tested in this order; the off-hand pistol is
			// only looked at when the main hand matched none of the items before it.
			if (itemstack.m_41720_() == Items.f_42411_) {
				int i = 35;
				if (this.f_19853_.m_46791_() != Difficulty.HARD) {
					i = 50;
				}
				this.bowGoal.setMinAttackInterval(i);
				this.f_21345_.m_25352_(4, this.bowGoal);
				Weapon = "Bow";
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_GEM.get()){
				Weapon = "Gem";
				this.f_21345_.m_25352_(5, this.beamGoal);
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SPEAR.get()){
				// A Mistrum spear with the f_42740_ item in the off hand counts as Spear,
				// otherwise as Rider.
				if(m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_) {
					Weapon = "Spear";
				} else{
					Weapon = "Rider";
				}

			}else if(itemstack.m_41720_() == ModItems.MISTRUM_PICKAXE.get()){
				Weapon = "Pickaxe";
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_SPEAR.get()){
				Weapon = "SpearMiridium";
				
			}else if(offhandItem.m_41720_() == ModItems.MIRIDIUM_PISTOL.get()){
				Weapon = "Pistol";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SWORD.get()){
				Weapon = "Sword";
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_AXE.get()){
				Weapon = "Axe";
				// The lumber goal is added only for wild Mis and only with the destruction
				// griefing config on.
				if((boolean)MiCon.GRIEFING_DESTRUCTION.get() && !isTame()) {
					this.f_21345_.m_25352_(5, new MiLumber(this));
				}
			}else if(itemstack.m_41720_() == Items.f_42430_){
				Weapon = "SwordDesert";
				// The desert sword also sets base speed to 0.35; MiDesert is added only for wild
				// Mis that are not patrol leaders.
				this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
				if(!isTame() && !isPatrolLeader())this.f_21345_.m_25352_(5, new MiDesert(this));
			}else if(itemstack.m_41720_() == ModItems.FORGOTTEN_BLADE.get()){
				Weapon = "ForgottenArt";
				
			}else if(itemstack.m_41720_() == ModItems.TONK_STAFF.get()) {
				Weapon = "Tonkmi";
				this.f_21345_.m_25352_(2, new MiTonkmi(this));
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_RIFLE.get()) {
				Weapon = "Rifle";
				// Rifles also change Objective to Snipers.
				Objective = "Snipers";
			}else if(itemstack.m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get()) {
				Weapon = "Flamethrower";
				this.f_21345_.m_25352_(3, new MiFlamethrowerGoal(this));
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_MORTAR.get()) {
				this.f_21345_.m_25352_(5, this.mortimiGoal);
				Weapon = "Mortimi";
			}
		}
	}
	
	@Override
	public void m_6504_(LivingEntity target, float power) {
		// Ammo is asked of m_6298_ for the stack in whichever hand holds a BowItem.
		ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (p_219159_0_) -> {
			return p_219159_0_ instanceof BowItem;
		})));
		AbstractArrow abstractarrowentity = this.getArrow(itemstack, power);
		if (this.m_21205_().m_41720_() instanceof BowItem) {
			abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
		}

		// The aim adds horizontalDistance * dist * height to deltaY. Example: a level target 40
		// blocks away gives dist 0.5 and height 1, so 20 is added to the vertical aim. The method
		// expects m_5448_() to be set, since dist and the foreign check use it rather than the
		// target argument.
		double deltaX = target.m_20185_() - this.m_20185_();
		double deltaY = target.m_20227_(0.3333333333333333D) - abstractarrowentity.m_20186_();
		double deltaZ = target.m_20189_() - this.m_20189_();
		double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

		// Aim higher the farther away and the higher up the target is
		double dist = this.m_20270_(m_5448_())/80F;

		double height = 1+(target.m_20186_()-this.m_20186_())*0.05;
		float spd = 1.6F;
		
		if(this.isForeign(m_5448_()) || isChosen()) {
			// Foreign or chosen targets get the arrow's m_36781_ set to 4.
			abstractarrowentity.m_36781_(4F);
		}

		// Speed is 1.6; inaccuracy is 14 minus 4 times the difficulty's m_19028_ value, for
		// example 2 when that value is 3.
		abstractarrowentity.m_6686_(deltaX, deltaY + horizontalDistance * dist*height, deltaZ, spd, (float)(14 - this.f_19853_.m_46791_().m_19028_() * 4));
		this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.f_19853_.m_7967_(abstractarrowentity);
	}

	protected AbstractArrow getArrow(ItemStack weapon, float power) {
		return ProjectileUtil.m_37300_(this, weapon, power);
	}
	
	/**
	 * Distance on the horizontal plane only. Example: 3 apart in x and 4 in z gives 5 whatever the
	 * heights.
	 */
	public float distanceToEven(Entity other) {
		float f = (float)(this.m_20185_() - other.m_20185_());
		float f2 = (float)(this.m_20189_() - other.m_20189_());
		return Mth.m_14116_(f * f + f2 * f2);
	}
	
	/**
	 * One pistol shot, resolved at once without a projectile. The cooldown is 140 to 199, and
	 * m_8119_ lowers attackCool by 20 every 21 ticks.
	 */
	public void shootGun(LivingEntity trt) {
		RandomSource random = f_19796_;
		this.attackCool = 140 + random.m_188503_(60);
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_));
		sped = sped*3F;
		
		// A faster moving target is harder to hit
		float accuracy = sped;
		
		this.m_5496_(SoundEvents.f_11892_, 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		// accuracy works as a miss chance: three times the summed absolute velocity, plus 0.1,
		// minus 0.25 over the squared distance, floored at 0, raised by another 0.3 once above
		// 0.3, and capped at 0.9.
		accuracy = (float)(accuracy + 0.1);
		accuracy = (float)(accuracy - 0.25/(float)trt.m_20280_(this));
		if(accuracy < 0F) {
			accuracy = 0F;
		}
		if(accuracy > 0.3F) 
			accuracy += 0.3F;
		
		if(accuracy > 0.9F)
			accuracy = 0.9F;
		
		// Hits when a roll in [0,1) beats the miss chance. Damage is 6 + 7 / squared distance - 3
		// * accuracy. Example: a still target 4 blocks away has accuracy about 0.084, so it is hit
		// about 92% of the time for about 6.19 damage.
		if(random.m_188501_() > accuracy) {
			float dmg = 6F + 7F/(float)trt.m_20280_(this) - accuracy*3F;
			trt.m_6469_(DamageSource.m_19370_(this), dmg);
		}
	}
	
	/**
	 * Rifle shot with a fixed 300 cooldown. Without the pistol's 0.1 base, a still target has
	 * accuracy 0 and is missed only on a roll of exactly 0.
	 */
	public void shootRifle(LivingEntity trt) {
		RandomSource random = f_19796_;
		this.attackCool = 300;
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_));
		sped = sped*3F;
		
		float accuracy = sped;
		
		this.m_5496_(SoundEvents.f_11928_, 8.0F, this.m_217043_().m_188501_() * 0.3F + 0.7F);

        // The second sound is played at the target's block position.
        f_19853_.m_5594_((Player)null, trt.m_20183_(), SoundEvents.f_11931_, SoundSource.HOSTILE, 1, (this.m_217043_().m_188501_() * 0.3F + 0.7F));
		
		if(accuracy < 0F) {
			accuracy = 0F;
		}
		if(accuracy > 0.3F) 
			accuracy += 0.3F;
		
		if(accuracy > 0.9F)
			accuracy = 0.9F;
		
		if(random.m_188501_() > accuracy) {
			// Damage is 6 plus half the squared distance capped at 5, minus 4 * accuracy, and only
			// 70% beyond 75 blocks. Example: a still target 80 blocks away takes (6 + 5) * 0.7 =
			// 7.7.
			float dmg = 6F + (float)Math.min(trt.m_20280_(this)*0.5, 5) - accuracy*4F;
			if(this.m_20270_(trt)>75)dmg = dmg*0.7F;
			trt.m_6469_(DamageSource.m_19370_(this), dmg);
		}
	}
	
	/**
	 * Returns false here. When true, building, leaping, solo scans, follow-mounting and
	 * dismounting on interaction are skipped.
	 */
	public boolean isObject() {return false;}
	
	/**
	 * Only the vanilla item f_42411_ counts as a usable projectile weapon, the same item
	 * reassessWeaponGoal treats as Bow.
	 */
	public boolean m_5886_(ProjectileWeaponItem weapon) {return weapon == Items.f_42411_;}
	
	/**
	 * Beam attack. A charge runs attackTime from -20 upward by 2 per tick; at 0 the target id is
	 * synced to clients, at 60 the shot lands and the cycle restarts at -20, so each shot takes 40
	 * ticks.
	 */
	static class MiMageBeam extends Goal {
		private final EntityMi guardian;
		public int attackTime;
		
		public MiMageBeam(EntityMi owner) {
			this.guardian = owner;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		/**
		 * Needs canAttack, a living target that the m_21574_ sensing check accepts, and that
		 * target within 30 blocks.
		 */
		public boolean m_8036_() {
			LivingEntity livingentity = this.guardian.m_5448_();
			if(!guardian.canAttack)return false;
			if (livingentity != null && livingentity.m_6084_()) {
				return this.guardian.m_21574_().m_148306_(livingentity) && guardian.m_20270_(guardian.m_5448_()) < 30F;
			} else {
				return false;
			}
		}

		public boolean m_8045_() {
			// Keeps going while a target exists and is more than 1 block away (squared distance
			// above 1).
			return super.m_8045_() && this.guardian.m_5448_() != null && this.guardian.m_20280_(this.guardian.m_5448_()) > 1.0D;
		}
		
		public void m_8056_() {
			// The charge starts at -20 so 10 ticks pass before the target id is synced.
			this.attackTime = -20;
			this.guardian.laser = -20;
			// Stops walking and turns to the target at once.
			this.guardian.m_21573_().m_26573_();
			if (this.guardian.m_5448_() != null) {
				this.guardian.m_21563_().m_24960_(this.guardian.m_5448_(), 90.0F, 90.0F);
			}
			guardian.f_19812_ = true;

		}
		
		/**
		 * Clears the beam counter and the synced target so clients stop drawing the beam.
		 */
		public void m_8041_() {
			this.guardian.laser = 0;
			this.guardian.setActiveAttackTarget(0);
		}
		
		public void m_8037_() {
			LivingEntity livingentity = this.guardian.m_5448_();
			if (livingentity != null) {
				this.guardian.m_21563_().m_24960_(livingentity, 30F, 30F);
				this.attackTime += 2;
				this.guardian.laser += 2;
				
				// Because the count moves in steps of 2 from -20, it always lands exactly on 0 and
				// syncs the target once per charge.
				if (this.attackTime == 0) {
					this.guardian.setActiveAttackTarget(this.guardian.m_5448_().m_19879_());
				} else if (this.attackTime >= 60) {

					this.attackTime = -20;
					this.guardian.laser = -20;
					
					int extraDuration = 0;
					if(this.guardian.f_19853_.m_46791_() == Difficulty.HARD) {
						extraDuration += 40;
					}
					
					this.guardian.m_5496_(SoundEvents.f_12558_, 1.0F, 1.0F / (this.guardian.m_217043_().m_188501_() * 0.4F + 0.8F));
					
					// Damage is 4, plus 4 against non-players, times 1.5 for chosen Mis, e.g. 12
					// against a mob. The effect lasts 120 ticks, 160 on hard, at amplifier 3.
					float dmg = 4F;
					if(!(livingentity instanceof Player)) dmg += 4F;
					if(guardian.isChosen()) {
						dmg = dmg*1.5F;
					}
					livingentity.m_6469_(DamageSource.m_19367_(this.guardian, this.guardian), dmg);
					livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120 + extraDuration, 3));
					// The target is dropped after each shot, so the target selector must pick one
					// again before the next charge.
					this.guardian.m_6710_((LivingEntity)null);
					this.guardian.setActiveAttackTarget(0);
				}
			}

			super.m_8037_();
		}
	}
	
    /**
     * Set by setMountain and saved under Mountain; it also stops BuilderMi from ever treating the
     * Mi as alone.
     */
    private boolean isMountain = false;
    
    public void setMountain() {
    	// Needs the destruction griefing config; without it the Mi keeps the normal patrol goal
    	// and the flag stays false.
    	if(!(boolean)MiCon.GRIEFING_DESTRUCTION.get()) {return;}
    	isMountain = true;
		this.f_21345_.m_25363_(this.patrolGoal);
		this.f_21345_.m_25352_(8, new MiMountainPatrol<>(this, 1.0D, 0.85D));
    }
    
    /**
     * Stores colour and the mountain flag next to the inherited data.
     */
    public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		nbt.m_128405_("Color", this.getColor());
		nbt.m_128379_("Mountain", this.isMountain);
	}

	/**
	 * Weapon goals are rebuilt last because super has already restored the held items.
	 */
	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		this.setColor(nbt.m_128451_("Color"));
		if(nbt.m_128471_("Mountain"))
			this.setMountain();
		
		this.reassessWeaponGoal();
	}

	/**
	 * Every equipment change on the server rebuilds the weapon goals, which is how Shield's hand
	 * swaps change Weapon.
	 */
	public void m_8061_(EquipmentSlot slotIn, ItemStack stack) {
		super.m_8061_(slotIn, stack);
		if (!this.f_19853_.f_46443_) {
			this.reassessWeaponGoal();
		}
	}
	
	/**
	 * Returns 1.0 while isTonking, else 0.3.
	 */
	public double m_6049_() {
		if(this.isTonking())return 1.0D;
		return 0.3D; 
	}
	
	/**
	 * Eye height is 0.35 for every pose and size.
	 */
	protected float m_6431_(Pose p_213348_1_, EntityDimensions p_213348_2_) {
		return 0.35F;
	}
	
	/**
	 * Base attributes. f_22277_ is 45 here; ColonyOrder sets it to 30 while it runs and back to 45
	 * when it stops.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
				.m_22268_(Attributes.f_22276_, 20D)
				.m_22268_(Attributes.f_22281_, 2D)
				.m_22268_(Attributes.f_22283_, 1D)
				.m_22268_(Attributes.f_22277_, 45D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22278_, 0.2F)
				.m_22268_(Attributes.f_22288_, 1.5F)
				.m_22268_(Attributes.f_22284_, 0);
	}
	
	/**
	 * Mis always use ground navigation.
	 */
	@Override
	protected PathNavigation m_6037_(Level worldIn) {
		return new GroundPathNavigation(this, worldIn);
	}
	
	/**
	 * No ambient sound while the f_19609_ effect is active or a target is set; null means silence.
	 */
	protected SoundEvent m_7515_() {
		if(!this.m_21023_(MobEffects.f_19609_) && this.m_5448_() == null) {
			return ModSounds.MI_AMBIENT.get();
		}else return null;
	}

	/**
	 * While f_19606_ is active (one of the effects applied when blocking), a vanilla sound
	 * replaces the hurt sound.
	 */
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
			if(this.m_21023_(MobEffects.f_19606_)) return SoundEvents.f_12346_;
			return ModSounds.MI_HURT.get();
	}
	
	/**
	 * Tame officers die silently; chosen Mis have their own death sound.
	 */
	protected SoundEvent m_5592_() {
		if(this.isTame() && isPatrolLeader()) return null;
		if(isChosen())return ModSounds.CHOSEN_DEATH.get();
		return ModSounds.MI_DEATH.get();
	}
	
	protected float m_6108_() {
		return 0.96F;
	}
	
	public void sayYes() {
		if(isPatrolLeader()) {
			this.m_5496_(ModSounds.OFFICER_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
		}else {
			this.m_5496_(ModSounds.MI_YES.get(), 1.0F, 0.95F + f_19796_.m_188501_() * 0.1F);
		}
	}
	
	/**
	 * Empty so walking makes no step sound.
	 */
	protected void m_7355_(BlockPos pos, BlockState state) {}
	
	/**
	 * Filters and scales damage before passing it to super. Tame Mis ignore hits from Mis of the
	 * same owner; hits from their player owner are quartered, and an empty-handed owner also
	 * clears the target. Wild Mis ignore hits from other wild Mis.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		
		if(isTame()) {
			if ( source.m_7639_() instanceof EntityMi) {
				EntityMi mi = (EntityMi) source.m_7639_();
				if(mi.getOwner() == getOwner()) return false;
			} else if(source.m_7639_() == getOwner() && getOwner() instanceof Player) {
				if(((Player)getOwner()).m_21205_().m_41619_()) {
					this.m_6710_((LivingEntity)null);
				}
				amount = amount/4.0F;
			}
			
			// A fatal hit on an officer starts his death sequence instead of killing him outright
			if(isPatrolLeader() && amount >= m_21223_() && Tactic != "OfficerDeath" && Tactic != "OfficerDeath2") {
				this.m_20331_(true);
				// scan 999 keeps ScanOfficer from choosing a new tactic while the death plays out.
				scan = 999;
				Tactic = "OfficerDeath";
				
				this.officer_death = source;
				this.TacticTimer = 200;
				this.m_21153_(1.0F);
				
				return false;
			}else if (officer_woundedReport && this.m_21223_() < 20.0F){
				officer_woundedReport = false;
				this.m_5496_(ModSounds.OFFICER_HURT.get(), 3.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			}
		}else {
			if ( source.m_7639_() instanceof EntityMi) {
				EntityMi mi = (EntityMi) source.m_7639_();
				if(!mi.isTame()) return false;
			}
		}
		
		float dmg = amount;
		// Riding Mis ignore the f_19310_ source entirely, and Loon riders take 1 less from hits
		// above 2.
		if (this.m_20159_()) {
			if (source == DamageSource.f_19310_) {return false;}
			if(m_20202_() instanceof EntityLoon) {
			 if(dmg > 2.0F) dmg -= 1.0F;
			}
		}
	      
		if (this.m_6673_(source)) return false;
		
		// Only entity-caused damage triggers reinforcement calls, blocking, stretching and the
		// threat scaling below.
		if(source instanceof EntityDamageSource) {
			
			if(friendsGoal != null) {
				friendsGoal.notifyHurt();
			}
			
			// One hit in five, with the f_42740_ item in the off hand and a source not flagged by
			// m_19384_ or m_19387_, raises a 20-tick block with two short effects.
			if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_ && this.f_19796_.m_188503_(5) == 0 && !source.m_19384_() 
					&& !source.m_19387_()) {
				m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 3, false, false));
				m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 6, false, false));
				setBlocking(20);
			}
			
			if(this.m_217043_().m_188503_(5) == 0) {
				setStretching(10);
			}
			
			// Attackers that are not threats deal half. Foreign threats lose 1 per step while
			// above 2, at most twice: 5 becomes 3, 2.5 becomes 1.5, 2 stays 2.
			if (!this.isTargetThreat(source.m_7639_())) {
	            dmg = dmg / 2.0F;
	        } else if( this.isForeign(source.m_7639_())) {
	        	
	        	if(dmg>2F)dmg -= 1.0F;
	        	if(dmg>2F)dmg -= 1.0F;
	        }
			
			// Entity damage pauses BuilderMi for 10 ticks.
			this.BuildCooldown = 10;
		}
		
		return super.m_6469_(source, dmg);
	}
	
	public int m_8100_() {
        return 160;
    }
	
	/**
	 * Any item whose m_41472_ is true counts as food.
	 */
	public boolean isFood(ItemStack stack) {
		Item item = stack.m_41720_();
		return item.m_41472_();
	}
	
	/**
	 * Mis with Peace set are not valid targets for other Mis.
	 */
	public boolean targetMi() {return !this.Peace;}
	
	/**
	 * On the client, tame Mis answer CONSUME and others PASS without side effects. On the server,
	 * a tame Mi eats only when below max health, healing twice the item's food value; feeding is
	 * the only path that returns SUCCESS.
	 */
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		
		if (this.f_19853_.f_46443_) {
			boolean flag = this.isTame();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		}else if(this.isTame()){
			if(isFood(itemstack) && m_21223_() < m_21233_()) {
				if (!player.m_7500_()) {
	               // No item is used up when m_7500_ is true for the player.
	               itemstack.m_41774_(1);
	            }

				// Example: food with value 4 heals 8.
				this.m_5634_((float)item.m_41473_().m_38744_() * 2.0F);
                return InteractionResult.SUCCESS;
			}
			
			// The owner can hand an officer a banner, which becomes its head cosmetic as a copy;
			// otherwise a riding Mi that is not an object dismounts when the player's main hand is
			// empty.
			if(this.isPatrolLeader() && itemstack.m_41720_() instanceof BannerItem && this.getOwner() == player) {
				this.setCosmeticSlot(EquipmentSlot.HEAD, itemstack.m_41777_());
			}else if(this.m_20202_() != null && !this.isObject())
				if(player.m_21205_().m_41619_()) this.m_8127_();
				
		}
		// Every path except feeding ends here with PASS, banner and dismount included.
		return InteractionResult.PASS;
	}
	public boolean canSeeThroughWalls() {return false;}
	
	@Override
	public void m_8119_()
	{
		if(this.m_21254_()){this.reduceBlocking();}
		if(!this.isFlyer()&&!this.isSpecialMover()&&this.m_20184_().f_82479_==0&&this.m_20184_().f_82481_==0)
		{this.f_20883_=this.f_19859_;}
		if(shield>0){shield--;if(shield==60) {this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_GEM.get()));}}
		
		if(!this.f_19853_.m_5776_() && peritick-- <1)
		{
		peritick =20;	
		if(attackCool>0){attackCool-=20;}
			// Greet player		
			if(m_5448_() instanceof Player)
			{
				// Play opening music		
				
				if(Greeting&&!demandFirst&&!Peace)
				{
					Greeting=false;
					this.m_5496_(ModSounds.MI_OPENING.get(), 4.0F, 1.0F /(this.m_217043_().m_188501_() * 0.1F + 0.95F));
				scan=80;
				this.f_21344_.m_26573_();
				this.f_21343_.m_24901_();	
				if(MissionType=="Hunt"){this.m_5496_(ModSounds.MUSIC_HUNT.get(), 4.0F, 1.0F);}
				for(EntityMi aid: this.findMiFriends())
				{
					aid.solo_scan+=80;
				}
				}
				if(!CheckPlayerHostility((Player) m_5448_()))
				{m_6710_(null);}
			}
			if(m_5448_() instanceof EntityMi)
			{
				EntityMi mi= (EntityMi) m_5448_();
				if(!mi.targetMi()||!CheckPlayerMiHostility(mi)||mi.Weapon=="Train"){m_6710_(null);}
			}
			if(this.f_19853_.m_8055_(this.m_20183_()).m_60713_(Blocks.f_50033_)||this.f_19853_.m_8055_(this.m_20183_()).m_60713_(Blocks.f_50083_))
			{this.f_19853_.m_46961_(this.m_20183_(), false);}
			BlockPos po=this.m_20183_().m_7495_();
			BlockState sta=this.f_19853_.m_8055_(po);
			String str=sta.m_60734_().m_7705_();
			if (MiCon.BLOCKS_REMOVE.get().contains(str))
			{
				for(int ix=-1;ix<2;ix++)
				{for(int iz=-1;iz<2;iz++)
				{
					po=this.m_20183_().m_7918_(ix, -1, iz);
					sta=this.f_19853_.m_8055_(po);
					str=sta.m_60734_().m_7705_();
					if (MiCon.BLOCKS_REMOVE.get().contains(str))
					{this.f_19853_.m_7731_(po, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);}
				}
				}
				
			}
		
			if(!this.isTame()&&this.m_20202_() instanceof Boat){this.m_20202_().m_6469_(DamageSource.f_19318_, 25);}
		
			if(this.isTame())
			{
				
				if(this.f_20916_<1 && this.m_21223_()<this.m_21233_())
				{
					outofcombat+=20;
					if(outofcombat>399){outofcombat=360;this.m_5634_(1);}
				}
				else {outofcombat=0;}
			}
		} // Peritick
		if(this.isPatrolling()&& MissionType!="Scout"&& isBuilder()&&!this.m_20159_())
		{this.BuilderMi();}
		
		squish += (this.targetSquish - this.squish) * 0.5F;
		this.oSquish = this.squish;	
		
		super.m_8119_();	
		
		

		if (this.isSquishing())
		{
			this.targetSquish = -1.0F;
			reduceSquishing();
		}
		else if(this.isStretching()){
			this.targetSquish = 4.5F;
			reduceStretching();
		}
		else if (this.f_19861_ && !this.wasOnGround)
		{
			this.targetSquish = -0.5F;
		}
		else if (!this.f_19861_ && this.wasOnGround)
		{
			this.targetSquish = 1.0F;
		}

		this.wasOnGround = this.f_19861_;
		this.decreaseSquish();
	}
	
	boolean hasCheckedWeaponGoal = false;
	
	@Override
	public void m_8107_()
	{
		if (this.isFlamethrowering())
		{
			if (this.hasActiveAttackTarget() && this.getActiveAttackTarget() != null)
			{
				Vec3 vec=new Vec3(this.getActiveAttackTarget().m_20182_().f_82479_-this.m_20182_().f_82479_,this.getActiveAttackTarget().m_20182_().f_82480_-this.m_20182_().f_82480_,this.getActiveAttackTarget().m_20182_().f_82481_-this.m_20182_().f_82481_).m_82541_();
				for(int i=0;i<90;i++)
				{
					this.f_19853_.m_7106_(ParticleTypes.f_123744_,
							m_20185_()+vec.f_82479_*(0.8+i/12),
							m_20186_()+vec.f_82480_+0.5,
							m_20189_()+vec.f_82481_*(0.8+i/6),
							vec.f_82479_*0.2+m_217043_().m_188583_()*0.08-0.04,
							vec.f_82480_*0.2+m_217043_().m_188583_()*0.08-0.04,
							vec.f_82481_*0.2+m_217043_().m_188583_()*0.08-0.04
							);
				}
				this.setActiveAttackTarget(0);
				this.setFlaming(false);
				
			}
			else {
				return;
			}
		}
		
		this.isCurrentlyIteratingGoals = true;
		super.m_8107_();
		this.isCurrentlyIteratingGoals = false;
		
		if (!this.hasCheckedWeaponGoal) {
			this.hasCheckedWeaponGoal = true;
			this.reassessWeaponGoal();
		}
	}
	
public void DriveMi(){}
	
	private List<EntityMi> findMiFriends(){return this.findMiFriends(16.0D);}
	
	private List<EntityMi> findMiFriends(double disto){
		return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82400_(disto), (p_226543_1_) -> {
			return (p_226543_1_.getOwner()==this.getOwner())&&p_226543_1_.Weapon!="Train";
		});
	}
	
	public boolean m_203441_(FluidState p_204042_)
	{
		if(p_204042_.m_205070_(FluidTags.f_13132_)&& InfermiumArmor){return true;}
		return false;
	}

	private void BuilderMi()
	{
		if(m_20077_()){this.m_20256_(this.m_20184_().m_82520_(0, 0.05, 0));}
		BlockPos check = this.m_20183_().m_7495_();	
		BlockPos check2 = this.m_20183_().m_7494_();
		if(BuildCooldown>0){BuildCooldown--;}
		
		if(this.m_5448_()==null&&MissionType=="Explore") 
		{

		if(this.f_19853_.m_45517_(LightLayer.BLOCK, this.m_20183_())<3 && this.f_19853_.m_6425_(check.m_7494_())==Fluids.f_76191_.m_76145_() && this.f_19853_.m_8055_(check).m_60767_().m_76337_()&&this.f_19853_.m_8055_(check)!=ModBlocks.MI_SCAFFOLDING.get().m_49966_()	)
		{
		this.f_19853_.m_7731_(this.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
		}

		}
		else if(canAttack&&!isObject())
		{
			boolean canSaveFall=true;
			boolean alone= !this.isMountain && 
			((this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60713_(Blocks.f_50016_)||
			 this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_6625_(2)).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_6625_(2)).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) ));
			if(isTargetThreat())
			{
				if(!this.m_20159_()&&!(this instanceof EntityCommando) && !this.m_20147_() && (MissionType=="Hunt"||MissionType=="Miners" || MissionType=="Guardian" ||this.f_19853_.m_6042_().f_63856_()))
				{
					double deltaX =Math.abs(this.m_20183_().m_123341_() - this.m_5448_().m_20185_());
					double deltaY =Math.abs(this.m_20183_().m_123342_() - this.m_5448_().m_20186_());	
					boolean Ydir =this.m_5448_().m_20186_()-this.m_20183_().m_123342_()>0;		
					double deltaZ =Math.abs(this.m_20183_().m_123343_() - this.m_5448_().m_20189_());					
					double trueX= this.m_5448_().m_20185_()-this.m_20183_().m_123341_();						
					double trueZ= this.m_5448_().m_20189_()-this.m_20183_().m_123343_();
					double Disxz=Math.sqrt(Math.pow(deltaX, 2)+Math.pow(deltaZ, 2));
					
					if(BuildCooldown<1)
					{
						Direction Axisdir = Direction.NORTH;				
						if(deltaX>deltaZ)
						{if(trueX>0){Axisdir=Direction.EAST;}else {Axisdir=Direction.WEST;}
						}
						else 
						{if(trueZ>0){Axisdir=Direction.SOUTH;}else {Axisdir=Direction.NORTH;}}
						
						if(!this.m_142582_(this.m_5448_()) && Disxz<8)
						{				
							BlockPos point=this.m_20183_().m_121945_(Axisdir);	
							boolean canmine=false;
							if(this.f_19853_.m_8055_(point.m_7494_()).m_60767_().m_76333_()){canmine=true;}
							else if(this.f_19853_.m_8055_(this.m_20183_().m_7494_()).m_60767_().m_76333_()){canmine=true;}
							if(canmine&&net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this)&&canBeMined(this.f_19853_.m_8055_(point)))
							{
								this.f_19853_.m_46953_(point, true, this);
							}	
						}
							// Dig if there are blocks above and Build Blocks if lower
							
							
						double distance= Math.sqrt((deltaX*deltaX)+(deltaZ*deltaZ));
						
						if(! this.m_20096_() && deltaY >2 &&  !(Ydir) && deltaY<6)
						{canSaveFall=false;}
						if(this.m_20096_()&&deltaY <2  &&  alone &&distance >1)
						{
							BuildCooldown=2;
							this.f_19853_.m_7731_(this.m_20183_().m_121945_(Axisdir).m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
							// Reposition Tactics
							if(TacticTimer<1)
							{
								Tactic="Advance";
								TacticPos=m_20183_().m_121945_(Axisdir);
								TacticTimer=15;
							}
						}
						else if((this.m_5448_().m_20096_() && this.m_20096_()) && (
								(deltaY >5 || deltaY>1 && !(this.m_142582_(this.m_5448_()))) &&  distance<6 || deltaY>1 &&  distance <2 ||
							(	deltaY>1 && alone)) ) 
						{
						BlockPos point= this.m_20183_().m_7494_();
						if(!(Ydir)){ point = this.m_20183_().m_7495_();} 
						else if (BuildCooldown< 1 && (this.f_19853_.m_8055_(check2) == Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_() )
								&&  (this.f_19853_.m_8055_(check2.m_7494_()) == Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check2.m_7494_()) == ModBlocks.MI_SCAFFOLDING.get().m_49966_() )
								&&  this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60767_().m_76333_()  )
							{
							BuildCooldown=20;
							this.m_20334_(0, 0.7, 0);		
							if(this.f_19853_.m_8055_(check2) ==ModBlocks.MI_SCAFFOLDING.get().m_49966_()){this.f_19853_.m_46961_(check2, false);}
							if(this.f_19853_.m_8055_(check2.m_7494_()) ==ModBlocks.MI_SCAFFOLDING.get().m_49966_()){this.f_19853_.m_46961_(check2.m_7494_(), false);}
							}
						if(Ydir){if(MiCon.GRIEFING_AGGRESSION.get()){for(int rr=0;rr<3;rr++)
						{	
							if(this.f_19853_.m_8055_(point).m_60767_().m_76337_()){if(this.canBeMined(this.f_19853_.m_8055_(point))){ this.f_19853_.m_46953_(point, true, this);}}
							point=point.m_7494_();
						}}
						}
						}
						else if(net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this) 
								&& distance<8 && this.m_20183_().m_123342_()-this.m_5448_().m_20186_()>3 && this.canBeMined(this.f_19853_.m_8055_(this.m_20183_().m_7495_()))
								&& this.f_19853_.m_8055_(this.m_20183_().m_7495_()) != Blocks.f_50016_.m_49966_() )
						{
							this.f_19853_.m_46961_(this.m_20183_().m_7495_(), false);
							this.SoloBuild();
							BuildCooldown =10;
						}	
					}
					else if(BuildCooldown >10&& this.f_19853_.m_8055_(check) == Blocks.f_50016_.m_49966_() )
		        		{
			        SoloBuild();
		        		this.f_19853_.m_7731_(check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
		        		}
				}
			}
			else  
			{
				if(alone){this.f_19853_.m_46961_(check, false); }
				else if(BuildCooldown<1 && canSaveFall && this.f_19853_.m_8055_(check) == Blocks.f_50016_.m_49966_() && this.f_19853_.m_8055_(check.m_7495_()) == Blocks.f_50016_.m_49966_() && this.f_19853_.m_8055_(check.m_6625_(2)) == Blocks.f_50016_.m_49966_())
				{
					if(this.f_19853_.m_8055_(check.m_7918_(1, 0, 0)) != Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check.m_7918_(-1, 0, 0)) != Blocks.f_50016_.m_49966_() 
							|| this.f_19853_.m_8055_(check.m_7918_(0, 0, 1)) != Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check.m_7918_(0, 0, -1)) != Blocks.f_50016_.m_49966_())
					{					
						this.f_19853_.m_7731_(check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);	
						BuildCooldown=7;
					}	
				}
			}
		}	
	}
	
	private void SoloBuild()
	{if(solo_scan<80){this.m_5496_(ModSounds.MI_CONSTRUCTING.get(), 3.0F, 1.0F /(this.m_217043_().m_188501_() * 0.2F + 0.9F));}
	solo_scan=120;}
	
	protected boolean canBeMined(BlockState sta) {
		if (sta.m_60713_(ModBlocks.MI_CORE.get()))
			return false;
		if (sta.m_60713_(Blocks.f_50752_))
			return false;
		if (sta.m_204336_(BlockTags.f_144284_))
			return false;
		return true;
	}
	
	protected void decreaseSquish()
	{
		this.targetSquish *= 0.6F;
	}
	
	@Override
	public void m_5618_(float p_181013_1_)
	{
		if(!this.m_20184_().equals(new Vec3(0,0,0)) ||this.Objective!="Guard")
		{
			this.f_19859_ = p_181013_1_;
		    super.m_5618_(p_181013_1_);
		}
	}
	
	protected boolean isBuilder()
	{
		return true;
	}
	
	public boolean m_6040_()
	{
		return true;
	}

	@Override
	public boolean m_6779_(LivingEntity p_21171_)
	{
		if(p_21171_ instanceof Player){
			if(this.f_19853_.m_46791_()==Difficulty.PEACEFUL)
			{return false;}
			else if(MiCon.THEY_KNOW.get())
			{
				return true;
			}
		}return p_21171_.m_142066_();
	}

	/**
	 * Get this Entity's EnumCreatureAttribute
	 */
	@Override
	public MobType m_6336_()
	{
		return MobType.f_21640_;
	}
	
	@Override
	public void m_6667_(DamageSource p_70645_1_)
	{
		if( (MissionType=="Guardian" || MissionType=="Build" ||MissionType=="Engineers" || Tactic=="DefiniteSurrender") 
				&& (((p_70645_1_.m_7639_() instanceof Player) || p_70645_1_.m_7639_() instanceof EntityMi)
						|| this.f_19853_.m_45930_(this, 25.0D)!=null ) )
		{
			this.addHonor(-25/MiCon.MI_DIPLOMACY_LENIENCY.get());
		}
		super.m_6667_(p_70645_1_);
	}
	
	@Override
	protected void m_5907_()
	{
		super.m_5907_();
		if(specialLeaderID>0)
		{
			if(specialLeaderID==1) {
				
				this.m_19998_(ModItems.HAMMIBAL_FERTILIZER.get());
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==2)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_TONKS.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==3)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_AVIATION.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==4)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_NAVAL.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==5)
			{
				for(int i=0;i<4;i++){this.m_19998_(ModItems.UPGRADE_TONK_TURRET.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
		}
		
		if(MiridiumArmor&&this.f_19796_.m_188503_(2)==0)
		{
			this.m_19998_(ModItems.MIRID_SCRAP.get());
		}
		if(ForgottenArmor&&this.f_19796_.m_188503_(4)==0)
		{
			this.m_19998_(ModItems.RUNED_METAL.get());
		}
		if(isTonking())
		{
			if(this.f_19796_.m_188503_(2)==0){this.m_19998_(ModItems.TONK_STAFF.get());}
			
		}
		else if(this.Weapon=="Bow")
		{
			if(this.f_19796_.m_188503_(3)==0){this.m_19998_(Items.f_42412_);}
			if(this.f_19796_.m_188503_(4)==0){this.m_19998_(Items.f_42412_);}
		}
		else if(this.Weapon=="Pistol"||this.Weapon=="Rifle")
		{
			if(this.f_19796_.m_188503_(3)==0){this.m_19998_(ModItems.MIRIDIUM_BULLET.get());}
			if(this.f_19796_.m_188503_(4)==0){this.m_19998_(ModItems.MIRIDIUM_BULLET.get());}
		}
	}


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
            this.mob.Objective = null;
            this.mob.Weapon = "";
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
        this.m_5496_(SoundEvents.f_11767_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
    }

    public boolean isRanged()
    {
        return Weapon == "Gem" || Weapon == "Bow" || Weapon == "RiderBow" || Weapon == "Mortimi";
    }

    public boolean isTargetFlying(LivingEntity trt)
    {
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

                    if (mob.Weapon == "Pistol" && mob.attackCool < 1 && mob.m_142582_(this.target) && distSq < 600)
                    {
                        return true;
                    }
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

            if (vector.m_82556_() > 1.0E-7D)
            {
                vector = vector.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
            }

            if (mob.Weapon == "Pistol" && mob.attackCool < 1 && mob.m_142582_(mob.m_5448_()))
            {
                mob.shootGun(mob.m_5448_());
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

            if (!mob.m_21023_(MobEffects.f_19606_) && mob.m_21023_(MobEffects.f_19597_))
            {
                vector = vector.m_82542_(0.5D, 0.5D, 0.5D);
                move /= 2;
            }
            if (!mob.allowMove && mob.Weapon == "Bow")
            {
                vector = new Vec3(0D, 0.3D, 0D);
            }
            if (mob.Weapon == "ForgottenArt")
            {
                vector = vector.m_82542_(2D, 1D, 2D);
            }

            mob.m_20334_(vector.f_82479_, move, vector.f_82481_);

            if (sound == 0)
            {
                mob.m_5496_(ModSounds.MI_ATTACK.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
                sound = 2 + mob.m_217043_().m_188503_(4);
            }
            else
            {
                --sound;
            }

            if (mob.Objective == "Operate" && !mob.isTame())
            {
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
            if (((EntityMi) this.f_26135_).Weapon == "Gem" && ((EntityMi) this.f_26135_).shield == 0)
            {
                ((EntityMi) this.f_26135_).Shield();
            }

            super.m_8056_();
        }

        protected void alertOthers()
        {
            double d0 = this.m_7623_();
            AABB box = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(d0, 15, d0);
            List<? extends Mob> list = this.f_26135_.f_19853_.m_6443_(this.f_26135_.getClass(), box, EntitySelector.f_20408_);
            for (Mob mobEntity : list)
            {
                if (this.f_26135_ != mobEntity && mobEntity.m_5448_() == null && ((EntityTrain) this.f_26135_).getOwner() == ((EntityTrain) mobEntity).getOwner() && !mobEntity.m_7307_(this.f_26135_.m_21188_()))
                {
                    if (this.toIgnoreAlert != null)
                    {
                        boolean flag = false;
                        for (Class<?> oclass : this.toIgnoreAlert)
                        {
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
                    if (i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_))
                    {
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

    static class SummonFriendsGoal extends Goal
    {
        private final EntityMi mob;
        private int lookForFriends;

        public SummonFriendsGoal(EntityMi mobIn)
        {
            this.mob = mobIn;
        }

        public void notifyHurt()
        {
            if (this.lookForFriends == 0 && !this.mob.isTame())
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

            if (this.lookForFriends <= 0)
            {
                Level world = this.mob.f_19853_;
                RandomSource random = this.mob.m_217043_();
                BlockPos blockpos = this.mob.m_20183_();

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
                                beacon.spawnReinforcement(world, blockpos1, this.mob.m_20183_());
                                this.mob.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
                                world.m_7731_(blockpos1, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);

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

            if (--this.timeToRecalcPath <= 0)
            {
                this.timeToRecalcPath = 5;
                if (!tamable.isObject())
                {
                    if (!tamable.getOwner().m_20159_() && tamable.m_20159_() && !(tamable.m_20202_() instanceof EntityLoon))
                    {
                        this.tamable.m_8127_();
                    }

                    if (tamable.getOwner().m_20159_() && !tamable.m_20159_() && tamable.m_20270_(tamable.getOwner()) < 8 && tamable.m_7341_(tamable.getOwner().m_20202_()))
                    {
                        tamable.m_20329_(tamable.getOwner().m_20202_());
                    }
                }
                if (!tamable.m_21523_())
                {
                    path = this.tamable.m_21573_().m_6570_(owner, 0);
                    this.navigation.m_26536_(path, this.speedModifier);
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

    public static class FollowCommanderOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;

        public FollowCommanderOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
        	if (tamable.Objective == "Commander") return true;
        	return false;
        }
        
        @Override
        public boolean m_8045_() {
        	return this.m_8036_();
        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            
        }

        @Override
        public void m_8041_() {
            this.navigation.m_26573_();
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 15;
                
                if (tamable.ObjectiveCommander == null) return;
                if (tamable.ObjectiveCommander.m_6084_() == false) {
                	tamable.Objective = null;
                    return;
                }
                EntityMi c = tamable.ObjectiveCommander;
                
                // stay put once close enough to the commander
                if (tamable.m_20270_(c) < 4) {
                    tamable.m_21573_().m_26573_();
                }else {
                    this.path = tamable.m_21573_().m_6570_(c, 0);
                    this.navigation.m_26536_(this.path, this.speedModifier);
                }
            }
        }
    }
	

    public static class GuardOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;
        private Path path;
        private int sound;
        private double go;
        public GuardOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            this.startDistance = 3;
            this.stopDistance = 2;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        
        }

        public boolean m_8036_() {
        	if (this.tamable.Objective == "Patrol" && this.tamable.ObjectiveTarget2 == null) {
        		return false;
        	}
        	else if ((this.tamable.Objective == "Patrol" || this.tamable.Objective == "Guard" || this.tamable.Objective == "Point" || this.tamable.Objective == "Run") && this.tamable.ObjectiveTarget != null) {
                
            	if (this.tamable.Objective != "Patrol" &&
                this.tamable.m_20275_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_()) < (double)(this.startDistance * this.startDistance)) {
            		return false;
            	}
                return true;
            }
            return false;
        }

        public boolean m_8045_() {
        	
        	if (this.navigation.m_26571_() && this.tamable.Objective != "Run") {
            	return false;
            }
            if (this.tamable.Objective == "Patrol") {
            	return true;
            }
        	else if ((this.tamable.Objective == "Patrol" || this.tamable.Objective == "Guard" || this.tamable.Objective == "Point" || this.tamable.Objective == "Run") && this.tamable.ObjectiveTarget != null) {
            	if (this.tamable.ObjectiveTarget != this.tamable.CheckObjective && this.tamable.Objective != "Run") {
            		return false;
            	}             	
            	else if (this.tamable.Objective == "Run") {
            		return true;
            	}
            	else if (this.tamable.m_20275_((double)this.tamable.CheckObjective.m_123341_(), (double)this.tamable.CheckObjective.m_123342_(), (double)this.tamable.CheckObjective.m_123343_()) <= (double)(this.stopDistance * this.stopDistance)) {
                	return false;
                }
                return true;
            }
            return false;
        }

        public void m_8056_() {
            this.owner = this.tamable.getOwner();
            this.timeToRecalcPath = 0;
        	this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
        	this.tamable.ObjectiveProgress = 0;
        	this.sound = 0;
        	this.go = this.speedModifier;
        	if (this.tamable.Objective == "Patrol") {
        		this.go = this.speedModifier*0.75;
        	}
        	if (this.tamable.Objective == "Run") {
        		this.go = this.speedModifier*1.1;
        	}
        	if (this.tamable.Objective == "Guard") {
        		this.tamable.allowMove = false;     
        	}
        	if (this.tamable.Objective == "Alarm" || this.tamable.Objective == "Run") {
        		this.tamable.canAttack = false;
        }
        }


        public void m_8041_() {
        	if (this.tamable.Objective != "Guard" && this.tamable.Objective != "Run") {
        	this.tamable.allowMove = true;
        	this.tamable.canAttack = true;
        	}
        }

        public void m_8037_() {
        	
            
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 20;
                if (this.tamable.m_21523_() == false) {
                	
                	// on patrol, switch to the other end point once the current one is reached
                	if (this.tamable.Objective == "Patrol" && this.tamable.m_20275_((double)this.tamable.CheckObjective.m_123341_(), (double)this.tamable.CheckObjective.m_123342_(), (double)this.tamable.CheckObjective.m_123343_()) < 25) {
                		if (this.tamable.CheckObjective.equals(this.tamable.ObjectiveTarget)) {
                    		this.tamable.CheckObjective = this.tamable.ObjectiveTarget2;
                    	}
                   		else {
                   			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
                   		}                	
                   	}
                    
                    if (this.tamable.CheckObjective != null) {
                       this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.CheckObjective.m_123341_(), (double)(this.tamable.CheckObjective.m_123342_()+1), (double)this.tamable.CheckObjective.m_123343_(), 0);
                		
                       this.navigation.m_26536_(this.path, this.go);
                	}
                }
                
                
            }
        }
        private List<EntityMi> alertTargets(){
        	return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable
                        .m_20191_()
                        .m_82400_(45),
                        target -> target.getOwner() == null
                        && target.Weapon != "Train");
        }
    }
    
    public static class TunnelOrder extends Goal {
        private final EntityTrain tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private int rr;
        private int torch; // blocks tunneled since the last torch was placed
        private boolean down;

        public TunnelOrder(EntityTrain entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
        
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
            
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Tunnel" || this.tamable.Objective == "TunnelUp")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
        	if (this.tamable.Objective == "TunnelUp") {
        		
        		this.down = false;
        	}
        	else {
        		
        		this.down = true;
        	}
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 if(this.tamable.ObjectiveTarget == this.tamable.CheckObjective && (this.tamable.Objective == "Tunnel" || this.tamable.Objective == "TunnelUp")) {
        		 if (this.tamable.Objective == "Tunnel") {
        			 if (this.down == false) {
        				 return false;
        			 }
        		 }
                 return true;
             }
             return false;

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.CheckObjective;          
            
        }

        @Override
        public void m_8041_() {
         
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (this.tamable.m_21523_()) return;
                
                    this.path = this.tamable.m_21573_().m_26524_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_(), 0);
            		
                    this.navigation.m_26536_(this.path, this.speedModifier);
                
                 if (this.tamable.ObjectiveProgress > -1 && this.tamable.m_20275_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_()) < 4) {
                	 if (this.rr != 1 && this.tamable.ObjectiveProgress <= 27) {
                	 this.rr = 0;
                	 
                	 // clear the three blocks ahead from the top down, one per call, then step forward diagonally
                	 while (this.rr == 0){
                		 
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_().m_7494_();
                	 
                	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                 		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 this.timeToRecalcPath += 20;
                 		 return;
                		}
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                	 
                	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                 		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 this.timeToRecalcPath += 20;
                 		 return;

                		}
                	 
                		 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection));
                    	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                    			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                     		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                     		 this.timeToRecalcPath += 20;
                     		if (this.torch > 5) {
                     			this.tamable.f_19853_.m_7731_(this.mineblock, Blocks.f_50081_.m_49966_(), 3);
                     			this.torch = 0;
                     		}
                     		 return;
                     		} 
            		 
                		 if (down) {
                			 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7495_();
                			 }
                		 else {
                			 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                		 }
                		 
                    	 // fill a missing floor below the new position with bricks
                    	 this.mineblock = this.position.m_7495_().m_7495_();
                    	 if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_() || this.tamable.f_19853_.m_8055_(this.mineblock) instanceof IFluidBlock) {
                     		 this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                     		 this.timeToRecalcPath += 10;
                     		 return;
                    		}
 
                	 this.tamable.ObjectiveProgress = this.tamable.ObjectiveProgress + 1;
                	 
                	 this.torch = this.torch + 1;
                	 
                	 }
                	 
                	 }
                	 
                 else {
                	 this.position = this.tamable.CheckObjective;
                     this.tamable.ObjectiveProgress = -1;
                     if (!this.tamable.isTame()) this.tamable.Objective = null;}
                    
                }
               
                 }
            }
            
        }
    
    
    public static class PathOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private int rr;
        private int i;
        private int torch;
        private int stuck = 0;
        

        public PathOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Path")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 if(this.tamable.ObjectiveTarget == this.tamable.CheckObjective && this.tamable.Objective == "Path" ) {
        		 
                 return true;
             }
             return false;

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.CheckObjective;
            
        }

        @Override
        public void m_8041_() {
         
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (this.tamable.m_21523_()) return;
                
                    this.path = this.tamable.m_21573_().m_26524_(this.position.m_123341_(), this.position.m_123342_(), this.position.m_123343_(), 0);
            		
                    this.navigation.m_26536_(this.path, this.speedModifier);
                
                if (this.tamable.ObjectiveProgress > -1 && this.tamable.m_20275_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_()) < 4) {
                	if (this.rr != 1 && this.tamable.ObjectiveProgress <= 25) {
                	this.rr = 0;
                	while (this.rr == 0){
                		this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_().m_7494_();
                		if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                            		 // a block that cannot be mined stops the path
                            		 if (this.tamable.canBeMined(this.tamable.f_19853_.m_8055_(this.mineblock)))
                            		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                            		 else this.rr = 1;
                            		 this.timeToRecalcPath += 20;
                            		 return;
                        
                           		}
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                   	 
                	     if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                		 if (this.tamable.canBeMined(this.tamable.f_19853_.m_8055_(this.mineblock)))
                		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 else this.rr = 1;
                		 this.timeToRecalcPath += 20;
                		 return;

                		}
                	 else {
                		 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection));
                	
                	 // wall in both sides of the path with bricks
                	 for (i= 0; i<4; i++) {
               		 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection - 90.0F)).m_6630_(i);
               		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
               		this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
               		this.timeToRecalcPath += 10;
               		}
               		this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection + 90.0F)).m_6630_(i);
               		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
                   		this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                   		this.timeToRecalcPath += 10;
               		}
                	
               	}
                	 this.mineblock = this.position;
                	 
                	 if (this.torch > 5) {
                		 this.torch = 0;
                		 this.tamable.f_19853_.m_7731_(this.mineblock.m_7494_(), Blocks.f_50081_.m_49966_(), 3);
                		}
                	
            		// floor and ceiling
            		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
            			this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            			this.timeToRecalcPath += 10;
            			this.rr = -1;
            		}
            		this.mineblock = this.position.m_6630_(3);
            		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
            			this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            			this.timeToRecalcPath += 10;
            			this.rr = -1;
            		}
            		
            		this.tamable.ObjectiveProgress = this.tamable.ObjectiveProgress + 1;
            		this.torch = this.torch + 1;
                	 }
                	
                	 }
          
                }
                	else {
                	this.position = this.tamable.CheckObjective;
                	
                	this.tamable.ObjectiveProgress = -1;
                	if (!tamable.isTame()) this.tamable.Objective = null;
                	}
                	

                }
      
                
            }
            
        }
    }
    
    
    public static class ColonyOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private String mission;
        private int Quota = 0;
        private int stuck = 0;
        private int vari = 0;
        

        public ColonyOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Colony")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 return(this.tamable.Objective == "Colony");

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.ObjectiveTarget;  
            this.mission = this.tamable.Objective;
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(30);
        }

        @Override
        public void m_8041_() {
         this.tamable.m_21051_(Attributes.f_22277_).m_22100_(45);
        }

		@Override
		@SuppressWarnings("deprecation")
		public void m_8037_() {
			if (this.tamable.ObjectiveProgress == 8){
				// pave fluid under and around the unit
				BlockPos check = this.tamable.m_20183_().m_7495_();
				if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
					if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
						this.tamable.f_19853_.m_7731_(check, this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
						check = this.tamable.m_20183_().m_7495_().m_122012_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122029_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122019_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122024_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
					}
				}
			} 
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 20;
				EntityMi mob = this.tamable;
				Level level = mob.f_19853_;
				RandomSource random = mob.f_19796_;
				if (mob.ObjectiveTarget == null){
					mob.ObjectiveTarget = mob.m_20183_();
				}
				BlockEntity blockEntity = level.m_7702_(mob.ObjectiveTarget);
				if (!(blockEntity instanceof TileEntityCore)){
					TileEntityCore base = this.nearbyColonyBase();
					if (base == null){
						mob.Objective = null;
						return;
					}
					mob.ObjectiveTarget = base.m_58899_();
					blockEntity = level.m_7702_(mob.ObjectiveTarget);

				} 
				if (!(mob.m_5448_() instanceof Player) && !(mob.m_5448_() instanceof EntityMi)){
					TileEntityCore core = (TileEntityCore) blockEntity;
					// ObjectiveProgress 0: stay around the colony core
					mob.canAttack = true;
					int gov2;
					int posx;
					int posz;
					TileEntityCore take;
					boolean dir;
					double disto;
					if (mob.ObjectiveProgress == 0){

						position = this.tamable.ObjectiveTarget;
						if (core.Tier > 0){
							position = position.m_6630_(5);
						}
						if (!core.Done && mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
							path = mob.m_21573_().m_7864_(tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3), 0);
							core.construction();
						} else {
							if (mob.bringSupplies > 0 && !core.isTubian()){
								core.setCore(mob.bringSupplies, mob.PowerLevel);
								mob.bringSupplies = 0;
							}
							path = mob.m_21573_().m_26524_((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0, 0);
							if (mob.m_21233_() > mob.m_21223_()){
								mob.m_5634_(1);
							}
							if (random.m_188503_(6) == 0){
								take = this.nearbyColonyRandom();
								if (take != null){
									if (take.m_58899_() != null){
										tamable.ObjectiveTarget = take.m_58899_();
									}
								}
							}
							if (!this.navigation.m_26536_(path, this.speedModifier) && tamable.m_6095_() != ModEntities.TONK_TURRET.get()){
								disto = mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_());
								if (mob.m_20184_().f_82479_ + mob.m_20184_().f_82481_ == 0 && disto > 16){
									stuck += 1;
									if (stuck > 5){
										mob.ObjectiveProgress = 21;
										Quota = 0;
										this.stuck = 0;
										mob.ObjectiveTarget2 = position;
										mob.CheckObjective = null;
										if (disto < 225){
											mob.m_6021_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_());
										}
									}
								} else {
									stuck = 0;
								}
							} else {
								stuck = 0;
							}
						}
						this.navigation.m_26536_(path, 0.8);
					} else {
						BlockPos pos = null;
						boolean Checkout = false;
						boolean Move = true;
						position = tamable.ObjectiveTarget2;
						switch (mob.ObjectiveProgress){

						case 1:
							//move to mining target
							if (mob.CheckObjective == null){
								Quota=0;
								makeRoad();
								if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 25){
									mob.CheckObjective = mob.ObjectiveTarget2;
								}
							} else {

								//construct dig hole
								if (mob.CheckObjective2 == null){
									//check air above
									int Skip=0;
									for (Skip = -1; Skip < 4; Skip+=1){
										if (!level.m_6425_(mob.ObjectiveTarget2.m_6630_(Skip)).m_76178_()){
											level.m_7731_(mob.ObjectiveTarget2.m_6630_(Skip), Blocks.f_50056_.m_49966_(), 3);
											break;
										}
										if (Skip < 1){
											level.m_7731_(mob.ObjectiveTarget2, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
										} else {
											if (!level.m_8055_(mob.ObjectiveTarget2.m_6630_(Skip)).m_60767_().m_76333_()){
											} else {
												level.m_46961_(mob.ObjectiveTarget2.m_6630_(Skip), false);
												if (Skip == 1){
													if (random.m_188503_(4) == 0){
														level.m_7731_(mob.ObjectiveTarget2.m_6630_(Skip), Blocks.f_50081_.m_49966_(), 3);
													}
												}
												break;
											}
										}
									}
									if (Skip > 3){
										timeToRecalcPath = 1;
										// step one block down, away from the core along the longer axis
										boolean dirx = Math.abs(mob.ObjectiveTarget2.m_123341_() - mob.ObjectiveTarget.m_123341_())
												> Math.abs(mob.ObjectiveTarget2.m_123343_() - mob.ObjectiveTarget.m_123343_());


										posx = mob.ObjectiveTarget2.m_123341_() > mob.ObjectiveTarget.m_123341_() ? 1:-1;
										posz = mob.ObjectiveTarget2.m_123343_() > mob.ObjectiveTarget.m_123343_() ? 1:-1;
										BlockPos transpose = mob.ObjectiveTarget2.m_7918_(posx, -1, 0);
										if (!dirx){
											transpose = mob.ObjectiveTarget2.m_7918_(0, -1, posz);
										}

										mob.ObjectiveTarget2 = transpose;
										Quota = 0;
										if (mob.ObjectiveTarget2.m_123342_() < 40){
											mob.CheckObjective2 = mob.ObjectiveTarget2;
											for (Skip = 1; Skip < 4; Skip+=1){
												if (level.m_8055_(mob.ObjectiveTarget2.m_6630_(Skip)).m_60767_().m_76337_()){
													level.m_46961_(mob.ObjectiveTarget2.m_6630_(Skip), false);
												}
											}
										} else {
											//water. stop
											if (!level.m_6425_(transpose).m_76178_()){
												core.mines.remove(mob.CheckObjective);
												Quota=12;
												mob.CheckObjective2 = mob.m_20183_();
											}
										}
									}
								} else {
									//quota remains, chopping
									if (Quota < 12){
										pos = mob.ObjectiveTarget2.m_6630_(1+random.m_188503_(3));
										boolean chop=false;
										while(!chop){
											pos = pos.m_7918_(random.m_188503_(3)-1, 0, random.m_188503_(3)-1);
											if (level.m_8055_(pos).m_60713_(convertedBlock(ModBlocks.MISTRUM_BRICK.get())) 
													|| !level.m_8055_(pos).m_60767_().m_76333_()
													|| !this.tamable.canBeMined(level.m_8055_(pos))){
											}
											else {
												chop=true;
												Quota+=1;
												if (Quota == 12 && tamable.shouldOverwriteHat()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
												level.m_46961_(pos, false);
												position = pos;
											}
										}
										if (Quota == 12){
											mob.ObjectiveTarget2 = mob.CheckObjective2;
										}
									} else {
										//tunnel returning
										if (mob.m_20275_((double) mob.CheckObjective2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.CheckObjective2.m_123343_()) < 4){
											//begin level return
											mob.ObjectiveTarget2 = mob.CheckObjective;
										}

										if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
											//begin level return
											mob.ObjectiveTarget2 = mob.ObjectiveTarget;
										}
										Checkout = true;
									}
								}
							}

							break;
						case 2:
							//move to logging target
							//chop wood
							if (Quota > 20){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota+=1;
								for (int dx = (-5); dx < 6; dx += 1){
									for (int dz = (-5); dz < 6; dz += 1){
										for (int dy = (-1); dy < 2; dy += 1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											Block block = level.m_8055_(pos).m_60734_();
											if (block.m_49966_().m_204336_(BlockTags.f_13106_) 
													&& !block.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get()))){
												if (tamable.shouldOverwriteHat()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
												level.m_46961_(pos, false);
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												Quota+=2;
												while (block.m_49966_().m_204336_(BlockTags.f_13106_) 
														&& !block.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get()))){
													level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
													pos = pos.m_7494_();
													block = level.m_8055_(pos).m_60734_();
												}
												dx = 99;
												dz = 99;
												break;
											}
											else if (block == Blocks.f_50685_){	
												level.m_7731_(pos, Blocks.f_50685_.m_49966_(), 3);
												Quota+=3;
												dx = 99;
												dz = 99;
												break;
											}
											else if (block.m_49966_().m_204336_(BlockTags.f_13073_)){	
												level.m_7731_(pos, block.m_49966_(), 3);
												Quota+=3;
												dx = 99;
												dz = 99;
												break;
											} 
											else if (block == Blocks.f_50036_){
												level.m_46961_(pos, false);
												Quota+=1;
												dx = 99;
												dz = 99;
												break;
											}
											else if (block.m_49966_().m_204336_(BlockTags.f_144266_)){
												level.m_46961_(pos, false);
												Quota+=1;
												dx = 99;
												dz = 99;
												break;
											} 
											else if (block == Blocks.f_50130_){
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												while (block == Blocks.f_50130_){
													level.m_46961_(pos, false);
													pos = pos.m_7494_();
													block = level.m_8055_(pos).m_60734_();
													Quota+=3;
												}
												dx = 99;
												dz = 99;
												break;
											}
											else if (block == Blocks.f_50128_){
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												if (block == Blocks.f_50128_){
													level.m_46961_(pos, false);
													block = level.m_8055_(pos).m_60734_();
													pos = pos.m_7494_();
													Quota+=3;
												}
												dx = 99;
												dz = 99;
												break;
											}
										}
									}
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(21)-10, 3,  random.m_188503_(21)-10));
							}
							break;
						case 3:
							//nether-gathering
							if (Quota > 89||mob.isTargetThreat()){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								mob.m_21573_().m_26573_();
								Checkout=true;
								if (level.m_8055_(mob.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())))
								{	Move = false;
								level.m_46961_(mob.m_20183_().m_7495_(), false);
								this.stuck = 0;
								this.timeToRecalcPath = 10;
								} else {
									mob.allowMove = true;
									mob.canAttack = true;
								}
								break;
							} else {
								if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
									if (Quota != 0){
										if (level.m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_()){
											if (Quota < 29){
												// hold position, standing on a log when airborne
												Move=false;
												mob.allowMove = false;
												if (!mob.isRanged()){
													mob.canAttack = false;
												}
												mob.f_21343_.m_24901_();
												mob.m_21573_().m_26573_();
												this.timeToRecalcPath = 4;
												if (!mob.m_20096_()){
													level.m_7731_(mob.m_20183_().m_7495_(), convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
												}
												Quota += 1;
												this.stuck = 0;
												break;
											} else {
												Quota  +=1;
												this.stuck = 0;
												Move = false;
												break;
											}

										}
									}
									mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(21)-10, 3,  random.m_188503_(21)-10));
									Quota = 1;
									break;
								}
							}
							break;
						case 4:
							//build plaform
							if (mob.CheckObjective == null){
								mob.CheckObjective = position;
							}
							if (Quota > 120){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4
									&& mob.m_20183_().m_123342_() == mob.ObjectiveTarget2.m_123342_()) {
								Quota += 15;
								//new target route direction
								gov2 = random.m_188503_(10)+20;
								if (random.m_188499_()){
									gov2 *= (-1);
								}
								dir = random.m_188499_();
								if (Quota > 15){
									if (mob.ObjectiveDirection == 0 || mob.ObjectiveDirection == 180){
										dir = true;
									} else {
										dir=false;
									}
								}
								if (dir){
									pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
								}
								if (level.m_6042_().f_63856_()) {
									mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(10)-5);
								} else {
									mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
									if (mob.ObjectiveTarget2.m_123342_() < 5){
										mob.ObjectiveTarget2 = pos;
									}
								}
								if (dir){
									mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
								} else {
									mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
								}
								mob.CheckObjective =  mob.m_20183_();
								position = mob.CheckObjective;
							} else if (Quota > 0) {
								Quota += 1;

								if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
									//build up positions
									core.bridgeBlocks+=1;
									mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
									//check down to terrain
									int yLevel = mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_();
									if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									//target lower, step down
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											<= Math.abs(yLevel) && yLevel < 0){
										mob.CheckObjective = mob.CheckObjective.m_7495_();
									}
									//target higher, step up
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											<= Math.abs(yLevel) && yLevel > 0){	
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									pos = mob.CheckObjective;
									//dig front
									if(!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
										if (Quota>20 && Quota < 30){
											if (!tamable.isPatrolLeader()){
												this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
											}
										}
										level.m_7731_(pos.m_7495_(), this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									}
									if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
										level.m_46961_(pos, false);
									}
									if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
										level.m_46961_(pos.m_7494_(), false);
									}
									if (level.m_8055_(pos.m_6630_(2)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(2)).m_76178_()){
										level.m_7731_(pos.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
									}
									if(random.m_188503_(5) == 0){
										level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3);
									}
								}
								position = mob.CheckObjective;
								timeToRecalcPath = 20;

							}
							this.makeRoad();
							break;
						case 5:
							//travel randomly and place beacons with signs
							if (Quota > 11){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota += 1;
								if (!this.nearbyBeacons()){	//construct
									Quota += 2;
									level.m_7731_(mob.ObjectiveTarget2, (this.convertedBlock(ModBlocks.MI_BEACON.get()).m_49966_()), 3);
									if (mob.PowerLevel > 4 && random.m_188503_(10) == 0 && !mob.isTame()){
										level.m_7731_(mob.ObjectiveTarget2.m_7494_(), (this.convertedBlock(ModBlocks.MI_ANCHOR.get()).m_49966_()), 3);
									} else {
										level.m_7731_(mob.ObjectiveTarget2.m_7494_(), Blocks.f_50095_.m_49966_(), 3);
										SignBlockEntity sign = (SignBlockEntity) level.m_7702_(mob.ObjectiveTarget2.m_7494_());
										if (sign != null){
											sign.m_59732_(0, Component.m_237115_("========="));
											this.randomSign(sign);
											sign.m_59732_(3, Component.m_237115_("========="));
										}

									}
								}
								dir = random.m_188499_() ;
								if (dir){
									pos = mob.ObjectiveTarget2.m_7918_(random.m_188503_(10)+15,3, random.m_188503_(41)-20);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(random.m_188503_(41)-20,3, random.m_188503_(10)+15);
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
							}
							if (level.m_45517_(LightLayer.BLOCK, mob.m_20183_()) < 3){
								if (level.m_6425_(mob.m_20183_()) == Fluids.f_76191_.m_76145_()){
									if (level.m_8055_(mob.m_20183_().m_7495_()).m_60767_().m_76337_()){
										level.m_7731_(mob.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
									}
								}
							}
							break;

						case 6:
							// guard the core and its security points
							if (Quota > 60){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota += 1;
								if (core.Tier > 0){
									if (tamable.ObjectiveTarget.m_123341_() == tamable.ObjectiveTarget2.m_123341_()){
										if (tamable.ObjectiveTarget.m_123343_() == tamable.ObjectiveTarget2.m_123343_()){
											position = position.m_6630_(5);
										}
									}
								}
								disto = mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_());
								if (disto < 4){ 
									m_8041_();
								}
								if (mob.m_21233_() > mob.m_21223_()){
									mob.m_5634_(1);
								}
								if (random.m_188503_(6) == 0 && disto < 100){
									TileEntityCore center = core.getCenter();
									if (center != null && !center.SecurityPoints.isEmpty()){
										tamable.ObjectiveTarget2 = center.SecurityPoints.get(random.m_188503_(center.SecurityPoints.size()));
										break;
									}
									take = this.nearbyColonyRandom();
									if (take != null && take.m_58899_() != null){
										tamable.ObjectiveTarget2 = take.m_58899_();
										tamable.ObjectiveTarget = take.m_58899_();
									}
								}
							}
							break;
						case 7:
							if (Quota > 60){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 9){
								Quota += 15;
								vari = random.m_188503_(2);
								if (mob.isTame()){
									vari = 2;
								}
								//new target direction
								gov2 = random.m_188503_(10)+20;
								if (random.m_188499_()){
									gov2 *= (-1);
								}
								dir =(Math.abs(mob.ObjectiveTarget2.m_123341_() - mob.ObjectiveTarget.m_123341_())
										< Math.abs(mob.ObjectiveTarget2.m_123343_() - mob.ObjectiveTarget.m_123343_()));
								if (dir){
									pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
								if (dir){
									mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
								} else {
									mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
								}
								mob.CheckObjective =  mob.m_20183_();
								position = mob.CheckObjective;
							} else if (Quota > 0) {
								if (vari == 0){
									///step 1, cover floor with spikes
									Quota += 1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions
										core.defenseBlocks +=1;
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										if(!level.m_8055_(pos).m_60767_().m_76333_() 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get())) 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get()))){

											level.m_7731_(pos, (this.convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1){
									///step 1, cover floor with mines
									Quota+=1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions 
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										if(random.m_188503_(7) == 0&& !level.m_8055_(pos).m_60767_().m_76333_() 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get()))
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get()))){

											core.defenseBlocks +=6;
											level.m_7731_(pos, (this.convertedBlock(ModBlocks.METALLIUM_MINE.get()).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1){
									///cover floor with barbs
									Quota+=1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions 
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										if(!level.m_8055_(pos).m_60767_().m_76333_() && !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get()))){
											Quota += 1;
											core.defenseBlocks+=2;
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} 
							}

							break;
						case 8:
							//build small structures around the colony
							if (Quota > 40){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 100){
								Quota+=21;

								if (Quota > 40){
									core.miniStructures+=1;
									int dx=0;
									int dy=0;
									int dz=0;
									//randomly build various structures
									switch(random.m_188503_(2)){
									case 0:
										//stocked with ores
										for (dy = -1; dy < 4; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy<1){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_()), 3);
													} else if (Math.abs(dx)+Math.abs(dz) > 2){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
													} else if (Math.abs(dx)<2&&Math.abs(dz)<2){
														if (dy == 1){
															if (random.m_188499_()){
																level.m_7731_(pos, Blocks.f_49996_.m_49966_(), 3);
															} else if (random.m_188499_()){
																level.m_7731_(pos, ModBlocks.MISTRUMORE.get().m_49966_(), 3);
															} else if (random.m_188499_()){
																level.m_7731_(pos, ModBlocks.METALLIUMORE.get().m_49966_(), 3);
															} else {
																level.m_7731_(pos, Blocks.f_49995_.m_49966_(), 3);
															}
														}
													}
												}
											}
										}
										break;
									case 1:
										//stocked with supplies
										for (dy = -1; dy < 4; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy<1){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_()), 3);
													}else	if (Math.abs(dx)+Math.abs(dz) > 2){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
													} else if (Math.abs(dx)<2&&Math.abs(dz)<2){
														if (dy == 1){
															if (random.m_188503_(3) == 0){
																level.m_7731_(pos, ModBlocks.MI_SUPPLIES.get().m_49966_(), 3);
															} 
														}
													}
												}
											}
										}
										break;
									default:
										break;
									}
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
							}

							break;
						case 9:
							//build road outward
							if (Quota == 0){
								Quota++;
								gov2 = 80;
								if (mob.ObjectiveDirection != 0){
									mob.ObjectiveDirection -= 1;
									BlockPos original = mob.ObjectiveTarget2;
									pos = mob.ObjectiveTarget2.m_5484_(Direction.m_122364_(mob.ObjectiveDirection), gov2).m_6630_(3);
									if (level.m_6042_().f_63856_()) {
										mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(25)-15);
									} else {
										mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
									}
									mob.CheckObjective = original;
									position = mob.CheckObjective;
								}
								else {
									//new target route direction
									if (random.m_188499_()){
										gov2 *= (-1);
									}
									dir = random.m_188499_();
									if (dir){
										pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
									} else {
										pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
									}
									if (level.m_6042_().f_63856_()) {
										mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(25)-15);
									} else {
										mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
										if (mob.ObjectiveTarget2.m_123342_() < 5){
											mob.ObjectiveTarget2 = pos;
										}
									}
									if (dir){
										mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
									} else {
										mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
									}
									mob.CheckObjective =  mob.m_20183_();
									position = mob.CheckObjective; 
								}
							}
							else if (Quota <= 82 && (!(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4)
									|| mob.m_20183_().m_123342_() != mob.ObjectiveTarget2.m_123342_())) {
								if (Quota > 0)	{
									Quota += 1;

									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
										mob.m_5634_(1);
										//build up positions
										core.bridgeBlocks+=1;
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										//check down to terrain
										if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
											mob.CheckObjective = mob.CheckObjective.m_7494_();
										}
										//target lower, step down
										if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
												< mob.CheckObjective.m_123342_() - mob.ObjectiveTarget2.m_123342_()+1){
											mob.CheckObjective = mob.CheckObjective.m_7495_();
										}
										//target higher, step up
										if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
												< mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_()+1){	
											mob.CheckObjective = mob.CheckObjective.m_7494_();
										}
										pos = mob.CheckObjective;
										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_()), 3);
										}
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											if (Quota>20 && Quota < 30){
												if (!tamable.isPatrolLeader()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
											}
											level.m_46961_(pos, false);
										}

										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if(random.m_188503_(5) == 0){
											level.m_7731_(pos, (Blocks.f_50081_.m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection - 90));
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											level.m_46961_(pos, false);
										}
										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}

										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection + 90));
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											level.m_46961_(pos, false);
										}
										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_()), 3);
										}
										//wall off fluids on both sides
										pos = mob.CheckObjective.m_5484_(Direction.m_122364_(mob.ObjectiveDirection - 90), 2);
										if (!level.m_6425_(pos.m_7494_()).m_76178_()){
											level.m_7731_(pos.m_7494_(), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(2)).m_76178_()){
											level.m_7731_(pos.m_6630_(2), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(4), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_5484_(Direction.m_122364_(mob.ObjectiveDirection + 90), 2);
										if (!level.m_6425_(pos.m_7494_()).m_76178_()){
											level.m_7731_(pos.m_7494_(), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(2)).m_76178_()){
											level.m_7731_(pos.m_6630_(2), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(4), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
										}

									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								}
							} 
							else {
								if (!Checkout && mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) > 2500){
									//distant colony
									core.outpost_candidates.add(mob.ObjectiveTarget2);
								}
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							}
							this.makeRoad();
							break;
						case 10:
							//build outpost core
							if (Quota > 0){
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 49){
								if (!level.m_8055_(mob.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get())){
									level.m_7731_(mob.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									core.outposts.add(mob.ObjectiveTarget2);
									core.outpost_candidates.remove(mob.ObjectiveTarget2);
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
									core.Type = 1;
									if (level.m_45527_(mob.ObjectiveTarget2.m_6630_(5))){
										core.Type = 3;
									}
									core.Tier = 1 + random.m_188503_(4);
								} else {
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
								}
								if (core.Done){
									// completed
									Quota = 1;
								} else {
									if (mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
										position = tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3);
										core.construction();
									} else {
										position = new BlockPos((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0);
									}
								}
							}
							break;

						case 20:
							//neutralized: wait at the core through the night
							mob.ObjectiveTarget2 = mob.ObjectiveTarget;
							if (level.m_46461_()){
								Checkout = true;
							} else {
								Move=false;
								if (mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 4){
									Move = true;
								}
								if (random.m_188503_(6) == 0){
									mob.f_21343_.m_24901_();
								}
							}
							break;
						case 21:
							//dig a hard path towards the target
							if (Quota > 9){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4
									&& mob.m_20183_().m_123342_() == mob.ObjectiveTarget2.m_123342_()){
								Quota = 10;
							} else {
								if (mob.CheckObjective == null){
									mob.CheckObjective = mob.m_20183_();
									boolean xr = mob.m_20183_().m_123341_() < mob.ObjectiveTarget2.m_123341_();
									boolean zr = mob.m_20183_().m_123343_() < mob.ObjectiveTarget2.m_123343_();
									boolean dirx = Math.abs(mob.m_20183_().m_123341_() - mob.ObjectiveTarget2.m_123341_())
											> Math.abs(mob.m_20183_().m_123343_() - mob.ObjectiveTarget2.m_123343_());
									if (dirx){
										mob.ObjectiveDirection = xr ? Direction.EAST.m_122435_():Direction.WEST.m_122435_();
									} else {
										mob.ObjectiveDirection = zr ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_();
									}
								}
								if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
									mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
									if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									//target lower, step down
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											< mob.CheckObjective.m_123342_() - mob.ObjectiveTarget2.m_123342_()+1){
										mob.CheckObjective = mob.CheckObjective.m_7495_();
									}
									//target higher, step up
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											< mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_()+1){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									pos = mob.CheckObjective;
									if (!level.m_6425_(pos).m_76178_()){
										level.m_7731_(pos, Blocks.f_50056_.m_49966_(), 3);
										break;
									}
									if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
										level.m_7731_(pos.m_7495_(), (this.convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_()), 3);
									}
									if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
										level.m_46961_(pos, false);
									} else {
										Quota += 1;
									}
									if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
										level.m_46961_(pos.m_7494_(), false);
									}
									if (level.m_8055_(pos.m_6630_(2)).m_60734_() instanceof FallingBlock){
										level.m_7731_(pos.m_6630_(2), (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
									}
								}
								//passed the target
								if (mob.ObjectiveDirection == Direction.EAST.m_122435_() && mob.CheckObjective.m_123341_() > mob.ObjectiveTarget2.m_123341_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.WEST.m_122435_() && mob.CheckObjective.m_123341_() < mob.ObjectiveTarget2.m_123341_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.SOUTH.m_122435_() && mob.CheckObjective.m_123343_() > mob.ObjectiveTarget2.m_123343_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.NORTH.m_122435_() && mob.CheckObjective.m_123343_() < mob.ObjectiveTarget2.m_123343_()){
									Quota = 10;
								}
								position = mob.CheckObjective;
								timeToRecalcPath = 20;
							}
							break;
						case 22:
							//build turret array
							if (Quota > 40){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota+=21;
								if (Quota > 40){
									if (core.defenseTurrets >= core.turretMax){
										break;
									}
									core.defenseTurrets+=1;
									int dx=0;
									int dy=0;
									int dz=0;
									//randomly build various structures
									switch(random.m_188503_(3)){
									case 0:
										//Turret pillar
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_()), 3);
											if (dy == 6){
												//random turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									case 1:
										//flatroof with glass windows
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_()), 3);
											if (dy == 6){
												for (dz = -1; dz < 2; dz+=1){
													for (dx = -1; dx < 2; dx+=1){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MITREAN_GLASS.get()).m_49966_()), 3);
													}
												}
												//central turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									case 2:
										//balcony turret
										for (dy = 0; dy < 3; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy==0){
														level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_()), 3);
													}	else if (Math.abs(dx)>1 || Math.abs(dz)>1){
														if (Math.abs(dx)+Math.abs(dz) > 2 || dy > 1){
															level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_()), 3);
														}
													}
												}
											}
										}
										//pillar
										dx = 0;
										dz = 0;
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_()), 3);
											if (dy == 6){
												//random turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									default:
										break;
									}
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
							}

							break;
						case 23:
							//build dock core
							if (Quota > 0){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 49){
								if (!level.m_8055_(mob.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get())){
									level.m_7731_(mob.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
									core.Type = 20;
									core.DocksDone = true;
									core.Tier = 1 + random.m_188503_(4);
								} else {
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
								}
								if (core.Done){
									// completed
									Quota = 1;
								} else {
									if (mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
										position = tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3);
										core.construction();
									} else {
										position = new BlockPos((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0);
									}
								}
							}
							break;
						default:
							break;
						}

						if (Checkout && mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 64){
							//back at the core. Complete the directive
							mob.ObjectiveProgress= 0;
							mob.ObjectiveTarget2 = null;
							mob.CheckObjective = null;
							mob.CheckObjective2 = null;
							core.Resources += 5;
							Quota = 0;
						} else {
							if (Move){

								path = mob.m_21573_().m_26524_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_(), 0);
								if (!this.navigation.m_26536_(path, this.speedModifier)){

									if (mob.ObjectiveProgress > -1){
										if (mob.m_20184_().f_82479_ + mob.m_20184_().f_82481_ == 0 && mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_()) > 16){
											stuck += 1;
											if (stuck > 4){
												// try approaching from the opposite side
												Vec3 Diffo = (new Vec3((double) mob.m_20183_().m_123341_() - position.m_123341_(), (double)mob.m_20183_().m_123342_() - position.m_123342_(), (double)mob.m_20183_().m_123343_() - position.m_123343_())).m_82541_().m_82542_(10,  20, 10);
												path = mob.m_21573_().m_26524_((double)position.m_123341_()+Diffo.f_82479_, (double)position.m_123342_() + Diffo.f_82480_, (double)position.m_123343_()+Diffo.f_82481_, 0);
												this.navigation.m_26536_(path, this.speedModifier);
											}
											if (stuck > 9){
												if (mob.f_19853_.m_8055_(mob.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get()))){
													mob.ObjectiveProgress = 3;
													Quota=90;
													stuck=0;
												} 
												else {
													Quota=0;
													this.stuck = 0;
													mob.ObjectiveTarget2 = position;
													mob.CheckObjective = null;
													if (mob.ObjectiveProgress == 21 
															|| (!(this.tamable.m_6095_() == ModEntities.MI.get()) 
																	&& !(this.tamable.m_6095_() == ModEntities.COMMANDO.get()))){
														mob.ObjectiveProgress = 0;
														mob.m_6021_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_());
													} else {
														mob.ObjectiveProgress = 21;
													}
												}
											}
										} else {
											stuck = 0;
										}
									}
								} else {
									stuck = 0;
								}

							} else {
								navigation.m_26573_();
							}
						}
					}
				} else if (mob.m_6095_() == ModEntities.MI.get() && mob.Weapon == ""){
					this.position = mob.ObjectiveTarget;
					if (mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 64){
						mob.canAttack = true;
						//complete. Clear patrol status
						mob.ObjectiveProgress = 0;
						mob.ObjectiveTarget2 = null;
						mob.CheckObjective = null;
						mob.CheckObjective2 = null;
						mob.ObjectiveDirection = 0;
						mob.m_6710_(null);
						Quota = 0;
					} else if (Quota > 0 && mob.canAttack){
						mob.canAttack = false;
						tamable.m_5496_(ModSounds.MI_WARNING.get(), 3.0F, 
								1.0F / (tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
						mob.canAttack = false;
					} else {
						if (Quota > 0){
							path = mob.m_21573_().m_26524_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_(), 0);
							this.navigation.m_26536_(path, 1.5);
						}
					}
				}
			}
		}
		
		public ColonyOrder(EntityMi guy) {
			this(guy, 1.2D);
		}
		
		// Turns the block below the Mi into colony ground of the matching kind
		private void makeRoad() {
			Level world = this.tamable.f_19853_;
			BlockPos pos = this.tamable.m_20183_().m_7495_();
			Block block = world.m_8055_(pos).m_60734_();
			if (block == Blocks.f_50440_ || block == Blocks.f_50599_ || block == Blocks.f_50195_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_GRASS.get()).m_49966_(), 3);
			} else if (block == Blocks.f_50493_ || block == Blocks.f_49992_ || block == Blocks.f_50125_ || block == Blocks.f_50259_ || block == Blocks.f_50134_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
			} else if (block == Blocks.f_50069_ || block == Blocks.f_49994_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_ROCK.get()).m_49966_(), 3);
			}
		}
		
		// Tame Mis build with the friendly variants of the colony blocks
		private Block convertedBlock(Block block) {
			if (!this.tamable.isTame()) {
				return block;
			}
			if (block == ModBlocks.MITREAN_LOG.get()) {
				return ModBlocks.FAMILIAR_LOG.get();
			} else if (block == ModBlocks.MITREAN_PLANKS.get()) {
				return ModBlocks.FAMILIAR_PLANKS.get();
			} else if (block == ModBlocks.MITREAN_PLANKS_SLAB.get()) {
				return ModBlocks.FAMILIAR_PLANKS_SLAB.get();
			} else if (block == ModBlocks.MITREAN_TILES.get()) {
				return ModBlocks.FAMILIAR_TILES.get();
			} else if (block == ModBlocks.MISTRUM_BRICK.get() || block == ModBlocks.MISTRUM_DARKBRICK.get()) {
				return ModBlocks.FORGOTTEN_BRICKS.get();
			} else if (block == ModBlocks.MISTRUM_BRICK_SLAB.get() || block == ModBlocks.MISTRUM_DARKBRICK_SLAB.get()) {
				return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
			} else if (block == ModBlocks.MISTRUM_PILLAR.get()) {
				return ModBlocks.FORGOTTEN_PILLAR.get();
			} else if (block == ModBlocks.MISTRUM_CHISELED.get()) {
				return ModBlocks.FORGOTTEN_ROCK.get();
			} else if (block == ModBlocks.METALLIUM_BARBS.get()) {
				return ModBlocks.TUBIAN_SCARSTONE.get();
			} else if (block == ModBlocks.METALLIUM_MINE.get()) {
				return ModBlocks.TUBIAN_SCARSTONE.get();
			}
			else if (block == ModBlocks.MI_BEACON.get()) {
				return ModBlocks.FRIENDLY_BEACON.get();
			}
			return block;
		}
		
		private void randomSign(SignBlockEntity sign) {
			if (this.tamable.isTame()) {
				switch(this.tamable.m_217043_().m_188503_(5)) {
	            case 0:
	            	sign.m_59732_(1, Component.m_237113_("TUBIAN"));
	            	sign.m_59732_(2, Component.m_237113_("TERRITORY"));
	            	return;
	            case 1:
	            	sign.m_59732_(1, Component.m_237113_("PLAYER COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("STAY OUT"));
	            	return;
	            case 2:
	            	sign.m_59732_(1, Component.m_237113_("MI"));
	            	sign.m_59732_(2, Component.m_237113_("mi mi Mi mi"));
	            	return;
	            case 3:
	            	sign.m_59732_(1, Component.m_237113_("PLAYERS WELCOME"));
	            	sign.m_59732_(2, Component.m_237113_("ALLIED MIS"));
	            	return;
	            case 4:
	            	sign.m_59732_(1, Component.m_237113_("TUBIAN COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("PROPERTY"));
	            	return;
	        	}            	
			} else {
				switch(this.tamable.m_217043_().m_188503_(5)) {
	            case 0:
	            	sign.m_59732_(1, Component.m_237113_("MI ALLIANCE"));
	            	sign.m_59732_(2, Component.m_237113_("TERRITORY"));
	            	return;
	            case 1:
	            	sign.m_59732_(1, Component.m_237113_("MI BASE"));
	            	sign.m_59732_(2, Component.m_237113_("STAY OUT"));
	            	return;
	            case 2:
	            	sign.m_59732_(1, Component.m_237113_("MI"));
	            	sign.m_59732_(2, Component.m_237113_("mi mi Mi mi"));
	            	return;
	            case 3:
	            	sign.m_59732_(1, Component.m_237113_("NO PLAYERS"));
	            	sign.m_59732_(2, Component.m_237113_("MI TERRITORY"));
	            	return;
	            case 4:
	            	sign.m_59732_(1, Component.m_237113_("MI COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("PROPERTY"));
	            	return;
	            
	        	}
			}
		}
		
		private TileEntityCore nearbyColonyBase() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
        	List<TileEntityCore> colonies = new ArrayList<TileEntityCore>();
     	    for(TickingBlockEntity entity : p) {
     	    	check = this.tamable.m_20275_(entity.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), entity.m_142689_().m_123343_());
     	    	if (entity.m_142280_().equals("mimedex:core") && check < 40000) {
     	    		TileEntityCore core = (TileEntityCore) this.tamable.f_19853_.m_7702_(entity.m_142689_());
     	    		if (core.Center) {
     	    			colonies.add(core);
     	    		}
     	    	} 
     	    }
		    if (!colonies.isEmpty()) {
		        return colonies.get(0);
		    }
		    return null;
        }
		
		private TileEntityCore nearbyColonyRandom() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
        	List<TileEntityCore> colonies = new ArrayList<TileEntityCore>();
     	    for(TickingBlockEntity entity : p) {
     	    	if (entity.m_142280_().equals("mimedex:core")) {
         	    	check = this.tamable.m_20275_(entity.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), entity.m_142689_().m_123343_());
         	    	if (check < 22500) {
         	    		colonies.add((TileEntityCore) this.tamable.f_19853_.m_7702_(entity.m_142689_()));
         	    	} 
     	    	}
     	    }
		    if (!colonies.isEmpty()) {
		        return colonies.get(tamable.f_19796_.m_188503_(colonies.size()));
		    }
		    return null;
        }
		
		private boolean nearbyBeacons() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
     	    for(TickingBlockEntity entity : p) {
     	    	check = this.tamable.m_20275_(entity.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), entity.m_142689_().m_123343_());
     	    	if ((entity.m_142280_().equals("mimedex:core") || entity.m_142280_().equals("mimedex:beacon") || entity.m_142280_().equals("mimedex:friendly_beacon")) && check < 625) {
     	    		return true;
     	    	} 
     	    }
        	return false;
        }

	}
	
	public static class OperateOrder extends Goal {
		private final EntityTrain tamable;
		private LivingEntity owner;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private int exe;
		private String exeType;
		private BlockPos exePlace;
		private int bomb;
		private int mining;
		private List<ItemStack> drops = new ArrayList<ItemStack>();
		
		public OperateOrder(EntityTrain entity, double speed) {
			this.tamable = entity;
			this.speedModifier = speed;
			this.navigation = entity.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		public boolean m_8036_() {
			if (this.tamable.Objective == "Operate" && this.tamable.ObjectiveTarget != null) {
	            return true;
	        } else {
	            return false;
	        }
		}
		
		@Override
		public boolean m_8045_() {
			if (this.tamable.Objective == "Operate" && this.tamable.ObjectiveTarget != null) {
				if (this.tamable.CheckObjective != this.tamable.ObjectiveTarget) {
					return false;
				}
				return true;
			} else {
	            return false;
	        }
		}

		@Override
		public void m_8056_() {
			this.owner = this.tamable.getOwner();
			this.timeToRecalcPath = 0;
			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
			this.tamable.ObjectiveProgress = 0;
			this.tamable.allowMove = false;
			this.tamable.canAttack = false;
			this.mining = 0;
		}

		@Override
		public void m_8041_() {
			this.tamable.allowMove = true;
			this.tamable.canAttack = true;
		}

		@Override
		public void m_8037_() {
			if (exeType != null && exe > 0) {
				exe--;
				if (exe == 80 && exeType == "Mortar") {
					this.tamable.f_19853_.m_5594_(null, exePlace, ModSounds.MUSIC_MORTAR.get(), SoundSource.HOSTILE, 3.0F, 1.0F);
				}
				if (exe == 20) {
					switch (this.exeType) {
	                	case "Mortar":
	                		Explosion.BlockInteraction boom = Explosion.BlockInteraction.NONE;
	                		boom = Explosion.BlockInteraction.DESTROY;
	                		this.tamable.f_19853_.m_46511_(null, exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_(), 3F, Explosion.BlockInteraction.NONE);
	                		this.tamable.f_19853_.m_46518_(null, exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_(), 1.5F, true, boom);
	                		break;
	                	case "Teleport":
	                		this.tamable.ObjectiveProgress = 1;
	                		this.tamable.m_6021_(exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_());
	                		this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		this.tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                	case "ControlsOn":
	                		this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                	case "ControlsOff":
	                		this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                }
				}
				if (exe == 0 && exeType == "Teleport") {
					this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 1.0F, 1.0F);
					this.exeType = null;
				}
			} 
		}
		
	}

	// The officer death tactics can't be replaced by a friendly tactic
	public boolean setFriendlyTactic(String tac, int dur, BlockPos po, int cool) {
		if (this.Tactic != "OfficerDeath" && this.Tactic != "OfficerDeath2") {
			this.Tactic = tac;
			this.TacticPos = po;
			this.TacticTimer = dur;
			this.scan = cool;
			return true;
		}
		return false;
	}

	public boolean setTactic(String tac, int dur, BlockPos po, int cool) {
		this.Tactic = tac;
		this.TacticPos = po;
		this.TacticTimer = dur;
		this.scan = cool;
		return true;
	}

	public boolean setTravelTactic(String tac, int dur, BlockPos po, int cool) {
		this.Tactic = tac;
		this.TacticPos = po;
		this.TacticTimer = dur;
		this.scan2 = cool;
		return true;
	}

	/**
	 * Drives the mob through its current tactic each tick.
	 */
	public static class ExecuteTactic extends Goal {
		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private String executing;
		private double go;
		private boolean peace = false;
		private BlockPos targetblock;

		public ExecuteTactic(EntityMi entity, double speed) {
			this.tamable = entity;
			this.speedModifier = speed;
			this.navigation = entity.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			if (this.tamable.Tactic == "") {
	            return false;
	        } else {
	            return true;
	        }
		}
		
		@Override
		public boolean m_8045_() {
			if (tamable.Tactic == this.executing && this.tamable.TacticTimer >= 1) {
				return true;
			} else {
	            return false;
	        }
		}

		@Override
		public void m_8056_() {
			this.timeToRecalcPath = 0;
			this.executing = this.tamable.Tactic;
			this.go = this.speedModifier * 1.3;
			switch (this.tamable.Tactic) {
            case "Camp":
            	peace = true;
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
            	break;
            case "Mines":
            	peace = true;
            	break;
            case "Resources":
            	peace = true;
            	break;
            case "Surround":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
            	this.go = this.speedModifier * 1.5;
            	break;
            case "PointRun":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
            	this.go = this.speedModifier * 1.5;
            	this.tamable.canAttack = false;
            	break;
			case "Advance":
            	this.go = this.speedModifier * 1.5;
            	break;
            case "Evacuate":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;

				if (this.tamable.m_5448_() != null) {
					if (this.tamable.m_20270_(this.tamable.m_5448_()) < 10F) {
						this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false));
						this.tamable.m_5496_(SoundEvents.f_11930_, 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
					}
				}
            	break;
            case "Escape":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;
            	break;
            case "Surrender":
            	this.tamable.Peace = true;
            	this.go = this.speedModifier * 1.0;
            	this.tamable.canAttack = false;
				this.tamable.f_21343_.m_24901_();
            	if (this.tamable.m_6844_(EquipmentSlot.MAINHAND) != null) {
            		this.tamable.m_5810_();
            		this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
                	this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41774_(1);
                	
            	}
            	if (this.tamable.m_6844_(EquipmentSlot.OFFHAND) != null) {
            		this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
                	this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
            	}
            	this.tamable.Weapon = "";
            	break;
            case "Demand":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 3, false, false));
            	this.tamable.Peace = true;
            	this.go = this.speedModifier * 1.2;
            	this.tamable.canAttack = false;
				this.tamable.f_21343_.m_24901_();
            	this.tamable.Weapon = "";
            	break;
            case "Descend":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
            	if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityLoon) {
            		((EntityLoon)(this.tamable.m_20202_())).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
            	}
            	this.tamable.TacticTimer = 200;
            	break;
            case "OfficerRetreat":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;
                break;
            case "OfficerDeath":
            	this.go = this.speedModifier * 0.9;
            	this.tamable.canAttack = false;
                break;
            case "ShieldProtect":
                this.go = this.speedModifier * 1.4;
                this.tamable.canAttack = false;
                break;
            case "OfficerPrepare":
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
                if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium") {
                	this.tamable.setBlocking(90);
                }
                if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi) {
                	EntityMi rider = ((EntityMi)(this.tamable.m_20202_()));
                	rider.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
                	rider.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
                }
                break;
            case "AbilityStrike":
                this.tamable.m_20331_(true);
                break;
            default:
            	break;
			}
		}
  
  
        @Override
        public void m_8041_() {
            if (tamable.Tactic != "") {
                switch (tamable.Tactic) {
                case "Shield":
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(200);
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    }
                break;

                case "OfficerPrepare":
                    if(tamable.TacticTimer < 1)
                    {
                        tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        tamable.f_21343_.m_24901_();
                    }
                break; 

                case "ShieldProtect":
                    tamable.canAttack = true;
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(200);
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    }
                break;

                case "ChargeGo":
                    tamable.f_21343_.m_24901_();
                    if(tamable.TacticTimer < 1)
                    {
                        tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                    }
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19596_, 120, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19617_, 120, 0, false, false)));
                break;

                case "RegroupGo":
                    tamable.potion(tamable, Potions.f_43589_);
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false)));
                break;

                case "PointRun":
                    tamable.canAttack = true;
                break;

                case "Evacuate":
                    tamable.canAttack = true;
                break; 

                case "EvacuateCamp":
                    tamable.canAttack = true;
                break; 

                case "Grenade":
                    if(!tamable.isPatrolLeader() && tamable.f_19796_.m_188503_(4) != 0)
                    {
                        
                    }
                    else
                    {
                        tamable.f_21343_.m_24901_();
                        Level wo = tamable.f_19853_; 
                        if(!wo.f_46443_ && tamable.m_5448_() != null)
                        {
                            EntityBombimi en = ModEntities.BOMBIMI.get().m_20615_(wo); 
                            Vec3 posm = tamable.m_20182_();
                            Vec3 post = tamable.m_5448_().m_20182_();
                            en.m_20219_(posm.m_82520_(0.0, 1.0, 0.0)); 
                            en.setGrenade();
                            Vec3 move = new Vec3(post.f_82479_-posm.f_82479_, post.f_82480_-posm.f_82480_, post.f_82481_-posm.f_82481_).m_82542_(0.15, 0.15, 0.15).m_82520_(0.0, 0.2, 0.0);
                            en.m_20256_(move); 
                            wo.m_7967_(en);
                        }
                    }
                break; 

                case "RequestArtillery":
                    if(tamable.m_5448_() == null)
                    {

                    }
                    else
                    {
                        tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(), false);
                    }
                break; 

                case "Ender":
                    tamable.f_21343_.m_24901_();
                    Level wo = tamable.f_19853_; 
                    if(!wo.f_46443_ && tamable.m_5448_() != null)
                    {
                        tamable.m_5496_(SoundEvents.f_11857_, 0.5f, 0.4F / (tamable.f_19796_.m_188501_() * 0.4F + 0.8F)); 
                        ThrownEnderpearl enderpearlentity = new ThrownEnderpearl(wo, tamable); 
                        Vec3 posm = tamable.m_20182_();
                        Vec3 post = tamable.m_5448_().m_20182_();
                        enderpearlentity.m_37446_(new ItemStack(Items.f_42584_)); 
                        Vec3 move = new Vec3(post.f_82479_-posm.f_82479_, post.f_82480_-posm.f_82480_, post.f_82481_-posm.f_82481_).m_82541_().m_82542_(1.5, 1.5, 1.5).m_82520_(0.0, 0.5, 0.0);
                        enderpearlentity.m_20256_(move); 
                        wo.m_7967_(enderpearlentity);
                    }
                break; 

                case "Strength":
                    tamable.potion(tamable, Potions.f_43590_);
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false)));
                break; 

                case "DeployTurrets":
                    EntityMi mi = tamable.spawnMiTarget(ModEntities.TONK_TURRET.get(), null, "", tamable.f_19853_, tamable.m_20183_().m_7494_(), false);
                    mi.m_20329_(tamable);
                break;

                case "Aegis":
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false)));
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(220);
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false)));
                    }
                break;

                case "MountLoon":
                    // Mount the first nearby unridden loon with the same owner
                    List<EntityLoon>lo = this.findMiLoonies();
                    if (!lo.isEmpty()) 
                    {
                        tamable.m_20329_(lo.get(0));
                    }
                break; 

                case "OfficerGreet2":
                    tamable.f_21343_.m_24901_();
                    if(tamable.isPatrolLeader())
                    {
                        tamable.Tactic = "OfficerGreet3";
                        executing = "OfficerGreet3";
                        tamable.TacticTimer = 60;

                        if(tamable.officer_teamSetReported)
                        {
                            tamable.officer_teamSetReported = false;
                            tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                        else if(tamable.officer_normalReport)
                        {
                            tamable.officer_normalReport = false;
                            tamable.m_5496_(ModSounds.OFFICER_REPORT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                        else
                        {
                            tamable.m_5496_(ModSounds.OFFICER_GREETING.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                    }
                    else
                    {
                        tamable.m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                    }
                break; 

                case "OfficerDeath":
                    tamable.m_20331_(false);
                    tamable.Tactic = "OfficerDeath";
                    tamable.m_6469_(tamable.officer_death, 100.0F);
                break;

                case "OfficerDeath2":
                    tamable.m_20331_(false);
                    tamable.Tactic = "OfficerDeath2";
                    tamable.m_6469_(tamable.officer_death, 100.0F);
                break;

                case "OfficerRetreat":
                    tamable.canAttack = true;
                break;

                case "AbilityStrike":
                    Explosion.BlockInteraction explosionMode = MiCon.GRIEFING_DESTRUCTION.get() && !tamable.isTame() ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE;
                    tamable.f_19853_.m_46518_(tamable, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), 1.0F, false, explosionMode);
                    tamable.f_19853_.m_46518_(tamable, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), 2.5F, false, Explosion.BlockInteraction.NONE);
                    tamable.m_20331_(false);
                break;

                case "AbilityForce":
                    Random rrn = ThreadLocalRandom.current();
                    if(tamable.m_5448_() != null)
                    {
                        Vec3 mov = new Vec3(rrn.nextFloat(6) - 3, 0.30000001192092896F, rrn.nextFloat(6) - 3).m_82541_().m_82542_(2.5, 2.5, 2.5);
                        tamable.m_5448_().m_20256_(mov);
                        tamable.doHurtTargetForce(tamable.m_5448_());
                    }
                break;
                }
            }

            tamable.Tactic = "";
            tamable.TacticTimer = 0;
        }

        private List<EntityLoon> findMiLoonies() {
            return tamable.f_19853_.m_6443_(EntityLoon.class, tamable.m_20191_().m_82400_(4.0D), (pred) -> {
              return pred.m_20197_().isEmpty() && pred.getOwner() == tamable.getOwner();
           });
        }        

        public ExecuteTactic(EntityMi tamable) {
            this.tamable = tamable;
            this.navigation = tamable.m_21573_();
            this.speedModifier = 1.0D;

        }

       
        @SuppressWarnings("null")
		@Override
        public void m_8037_() {
        	--this.timeToRecalcPath;
        	
            if (this.timeToRecalcPath <= 0) {
            	this.timeToRecalcPath = 5;
            	if (this.tamable.Tactic == "DefiniteSurrender") {
            		tamable.solo_scan= 200;
            		tamable.scan2 = 200;
            		timeToRecalcPath = 10;
            		 if (tamable.m_21188_() instanceof Player) {
			            	List<EntityMi> others = tamable.findOtherMi(tamable);
			            	for (EntityMi mi : others) {
			            		if (mi.Tactic ==  "DefiniteSurrender") {
			            			mi.Tactic = "";
			            			mi.Peace = false;
			            			mi.canAttack = true;
			            			mi.addHonor(-20.0/(double)MiCon.MI_DIPLOMACY_LENIENCY.get());
			            		}
			            	}
			            	return;
			            }
           		
			  else {
            	if (tamable.Objective == "Point" && tamable.ObjectiveTarget != null) {
            	
                	if (tamable.f_19853_.m_8055_(tamable.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()) && tamable.m_20275_(tamable.ObjectiveTarget.m_123341_(), tamable.ObjectiveTarget.m_123342_(), tamable.ObjectiveTarget.m_123343_()) < 25) {
	        			//valid!
	        			tamable.addHonor(40);
	        			TileEntityEmbassy emba = ((TileEntityEmbassy)tamable.f_19853_.m_7702_(tamable.ObjectiveTarget));
	        			emba.stronk++;
	        			tamable.m_21373_();
	            		tamable.m_142687_(Entity.RemovalReason.DISCARDED);
	            		
	        		}
	        		else {
	        			 this.path = tamable.m_21573_().m_26524_(tamable.ObjectiveTarget.m_123341_(), tamable.ObjectiveTarget.m_123342_(), tamable.ObjectiveTarget.m_123343_(), 0);
	        	         this.navigation.m_26536_(this.path, 0.8F);
	        		}
                	
            	} 
            	else {
            		this.navigation.m_26573_();
            		
            	}
            	return;
			  }
			 }
            	tamable.TacticTimer -= 10;
            	if (tamable.TacticPos == null) {
            		return;
            	} else 
	            	{
	            	double tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
	            	if (!tamable.m_21523_()){
	            		 BlockPos mine = null;
		            	switch(tamable.Tactic) {
		            	case "Resources":
		            		// look for a nearby log or ore block to mine
		            		if (targetblock == null) {
		                	for(int ix = -10; ix < 11; ix++) {
			      			  for(int iz= -10; iz < 11; iz++ ) {
			      				  for(int iy = -2; iy < 6; iy++ ) {
			      					  mine = tamable.m_20183_().m_7918_(ix, iy, iz);
			      					  if (tamable.f_19853_.m_8055_(mine).m_204336_(BlockTags.f_13106_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49996_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49997_) || tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get()) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_50128_)) {
			      						targetblock = mine;
			      						ix = 11; iz = 11; iy = 6;
			      					  }
			      				  }
			      			  }
		      		  }
		            		}
		      		  if (targetblock != null) {
		      			mine = targetblock;
		      			if (tamable.m_20275_(mine.m_123341_(), tamable.m_20183_().m_123342_(), mine.m_123343_()) < 16) {
		      				tamable.f_19853_.m_46961_(mine, false);
		      				timeToRecalcPath += 10;
		      				this.navigation.m_26573_();
		      				targetblock = null;
		      				mine = mine.m_7494_();
		      				if (tamable.f_19853_.m_8055_(mine).m_204336_(BlockTags.f_13106_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49996_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49997_) || tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get()) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_50128_)) {
			      						targetblock = mine;
			      					  }
		      				break;
		      			}
		      			 this.path = tamable.m_21573_().m_26524_(mine.m_123341_(), mine.m_123342_(), mine.m_123343_(), 0);
		     	         this.navigation.m_26536_(this.path, go);
		      		  }
		            	  	break;
		            	case "Mines":
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		mine = tamable.TacticPos;
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            		
			            		
			            		if (tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50493_) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50440_) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get()) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
			            		}
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            	}
		            		break;
		            	case "Camp":
		            		if (tardis < 9) {
			            		if (tamable.f_19853_.m_8055_(tamable.m_20183_()).m_60767_().m_76333_()) {
			            			this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_() + 3, tamable.TacticPos.m_123343_(), 0);
			            			this.navigation.m_26536_(this.path, go);
			            		} 
			            		else {
			            		this.navigation.m_26573_();
			            		}
			            		mine = tamable.TacticPos;
			            		
			            		
			            		if (!tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					tamable.f_19853_.m_7731_(mine.m_7494_(), ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					tamable.f_19853_.m_7731_(mine.m_6630_(2), ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					this.timeToRecalcPath += 30;
	            					if (tamable.f_19796_.m_188503_(3) == 0) {
	            						for(int ix = -2; ix < 3; ix++) {
	            							for(int iz= -2; iz < 3; iz++) {
	            								if (!tamable.f_19853_.m_8055_(mine.m_7918_(ix, 3, iz)).m_60767_().m_76333_() && (Math.abs(ix) + Math.abs(iz)) < 4) {
	            									tamable.f_19853_.m_7731_(mine.m_7918_(ix, 3, iz), ModBlocks.MITREAN_PLANKS_SLAB.get().m_49966_(), 3);
	            								}
	            							}
	            						}
	            						this.timeToRecalcPath += 80;
	            					}
	            					tamable.TacticTimer = 0;
			            		} else {
			            			mine = tamable.TacticPos.m_7918_(tamable.f_19796_.m_188503_(5) - 2, 0, tamable.f_19796_.m_188503_(5) - 2);
		            			while (tamable.f_19853_.m_8055_(mine).m_60767_().m_76333_()) {
		            				mine = mine.m_7494_();
		            			}
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);
			            			this.timeToRecalcPath += 70;
			            		}
			            	} else {
			            		
			            		this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            	}
		            		break;
		            	case "ChargeGo":
		            		this.navigation.m_26573_();
			            	break;
		            	case "RegroupGo":
		            		this.navigation.m_26573_();
			            	break;
			            	
		            	case "Blitzkrieg":
		            		if (tamable.TacticTimer == 410) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 50, 2, false, false));
		            			tamable.setBlocking(40);
		            		} else if (tamable.TacticTimer < 401) {
		            			this.timeToRecalcPath = 1;
		            		
		            			Vec3 Charge = new Vec3(tamable.TacticPos.m_123341_() - tamable.m_20185_(), tamable.TacticPos.m_123342_() - tamable.m_20186_(), tamable.TacticPos.m_123343_() - tamable.m_20189_()).m_82541_();
		            			Charge = Charge.m_82542_(1.3D, 1.3D, 1.3D);
		            			tamable.m_20256_(Charge);
		            			if (tardis < 4) {
		            				tamable.TacticTimer = 0;
		            				tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + tamable.f_19796_.m_188501_() * 0.2F);
		            			}
		            		}
		            		
			            	break;
		            	case "Volley":
		            		tamable.f_21343_.m_24901_();
		            		tamable.setBlocking(12);
		            		if (tamable.m_5448_() != null && tamable.TacticTimer < 60) {
		            			tamable.m_6504_(tamable.m_5448_(), 1.0F);
		            		}
		            		this.navigation.m_26573_();
		            		break;
		            	case "Aegis":
		            		if (tardis < 2) {
			            		this.navigation.m_26573_();
		            			tamable.TacticTimer = 0;
		            		} else {
		            			
		            			this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
		     	                this.navigation.m_26536_(this.path, 1.5D);
		            	}
		            		break;
		            		
		            		
		            	case "Demand":
		            		tamable.scan = 40;
		            		Player demandtr = tamable.f_19853_.m_45930_(tamable, -1.0D);
		            		if (demandtr != null) {
		            		tamable.TacticPos = demandtr.m_20183_();
		            			
		            		}
		            		
		            		if (tardis < 9) {
		            			mine = tamable.TacticPos;
		            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            		
		            		}
		            		if (tamable.TacticTimer == 160) {
		            			tamable.m_6703_(null);
		            			if (tamable.isPatrolLeader()){
		            			tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            				tamable.m_21569_().m_24901_();
		            		}
		            		}
		            		if (tamable.m_21188_() instanceof Player && tamable.TacticTimer < 160) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "Demand") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            }
		            		
		            		if (tamable.TacticTimer < 5) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.TacticTimer = 14400;
		            			tamable.Tactic = "DemandLeave";
		            			
		            			 this.executing = "DemandLeave";
		            			if (tamable.isPatrolLeader()){
		            				double hondd = tamable.calculateHonor();
		            				if (hondd < 400) {
		            					tamable.addHonor(50.0 - hondd);
		            					
		            			}
		            			else tamable.addHonor(-350);
		            			tamable.f_19853_.m_7967_(new ItemEntity(tamable.f_19853_, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), ModItems.SURRENDER_LETTER.get().m_7968_()));
		            			}
		            		}
		            		
		            		break;
		            	case "DemandLeave":
		            		tamable.scan = 40;
		            		if (tamable.m_21188_() instanceof Player) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "DemandLeave") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            }
		            		 Player trtplay = tamable.f_19853_.m_45930_(tamable, -1.0D);
		            			tamable.TacticTimer = 20;
		            			if (trtplay == null) {
		            				return;
		            			}
		            			// walk 15 blocks directly away from the tactic position
		            			Vec3 vo = new Vec3(tamable.TacticPos.m_123341_() - tamable.m_20183_().m_123341_(), 0, tamable.TacticPos.m_123343_() - tamable.m_20183_().m_123343_()).m_82541_();
		            			vo = vo.m_82542_(-15D, -15D, -15D);
		            			Vec3 go = new Vec3(tamable.m_20183_().m_123341_()+  vo.f_82479_, tamable.m_20183_().m_123342_() , tamable.m_20183_().m_123343_()+ vo.f_82481_);
		            			BlockPos gos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
		            			this.path = tamable.m_21573_().m_7864_(gos, 0);
	            				 tamable.m_21573_().m_26536_(this.path, 1.2000000476837158D);
		            			if (!tamable.m_21574_().m_148306_(trtplay)) {
		            				
		            				if (tamable.m_20202_() instanceof EntityLoon ) {
		            					tamable.m_20202_().m_142467_(Entity.RemovalReason.DISCARDED);
		            				}
		            				if (tamable.m_20197_().size() > 0) {
	            						for(Entity i : tamable.m_20197_() ) {
	            								i.m_142467_(Entity.RemovalReason.DISCARDED);
	            						}
		            				}
		            				
		            				tamable.m_21373_();
		            			tamable.m_142467_(Entity.RemovalReason.DISCARDED);
		            			}
		            		
		            		break;
		            	case "Beacon":
		            		if (tardis < 4) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 30;
			            		tamable.Tactic = "BeaconGo";
			            		this.executing = "BeaconGo";
			            		tamable.f_19853_.m_7731_(tamable.TacticPos, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "BeaconGo":
		            		
		            		this.navigation.m_26573_();
		            		break;
		            	case "Charge":
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 50;
			            		tamable.Tactic = "ChargeGo";
			            		 this.executing = "ChargeGo";
			            		tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 4, false, false));
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "Regroup":
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 20;
			            		tamable.Tactic = "RegroupGo";
			            		 this.executing = "RegroupGo";
			            		tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "RequestArtillery":
		            		this.navigation.m_26573_();
		            		break;
		            	case "Descend":
		            		if (tamable.m_20096_()) {
		            			tamable.TacticTimer = 0;
		            			tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            		}
		            		break;
		            	case "Evacuate":
		            		
		            		if (tardis < 50) {
			            		 mine = tamable.TacticPos;
			            		tamable.Tactic = "";
			            		if (tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MI_CORE.get())) {
			            			tamable.MissionType = "Build";
			            			tamable.Objective = "Colony";
			            			tamable.ObjectiveTarget = mine;
			            			
			            		}
			            		else tamable.scan = 20;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "EvacuateCamp":
		            		
		            		if (tardis < 9) {
			            		 mine = tamable.TacticPos;
			            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "Surrender":
		            		tamable.scan = 40;
		            		if (tardis < 9) {
			            		 mine = tamable.TacticPos;
			            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		if (tamable.TacticTimer == 160) {
		            			tamable.m_6703_(null);
		            			if (tamable.isPatrolLeader()){
		            			tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            				tamable.m_21569_().m_24901_();
		            		}
		            		}
		            		if (tamable.m_21188_() instanceof Player && (tamable.TacticTimer < 160 || tamable.TacticTimer > 400)) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "Surrender") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            	tamable.addHonor(-100.0/(double)MiCon.MI_DIPLOMACY_LENIENCY.get());
				            }
		            		if (tamable.TacticTimer < 5) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.TacticTimer = 14400;
		            			tamable.scan = 14400;
		            			tamable.Tactic = "DefiniteSurrender";
		            			 this.executing = "DefiniteSurrender";
		            			if (tamable.isPatrolLeader()){
		            				tamable.f_19853_.m_7967_(new ItemEntity(tamable.f_19853_, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), ModItems.PRISONER_LETTER.get().m_7968_()));
		            			}
		            		}
		            		
		            		break;
		            	case "Mount":
		            		
		            		if (tamable.TacticTarget == null) {
		            			tamable.m_8127_();
		            			tamable.Tactic = "";
		            			return;
		            		}
		            		if (tamable.m_20270_(tamable.TacticTarget) < 5 && tamable.m_7310_(tamable.TacticTarget)) {
		            			tamable.m_20329_(tamable.TacticTarget);
		            			tamable.Tactic = "";
		            		} else {
		            			
		            			 this.path = tamable.m_21573_().m_26524_(tamable.TacticTarget.m_20185_(), tamable.TacticTarget.m_20186_(), tamable.TacticTarget.m_20189_(), 0);
		     	                 this.navigation.m_26536_(this.path, this.go);
		            	}
		            		
		            		break;
		            	case "OfficerRetreat":
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 0;
			            		tamable.scan = 0;
			            		if (tamable.isPatrolLeader()){
			            			tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
			            			}
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "OfficerGreet":
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	if (tardis < 9) {
			            		this.navigation.m_26573_();
		            			tamable.Tactic = "OfficerGreet2";
		            			this.executing = "OfficerGreet2";
		            			tamable.TacticTimer = 70;
		            			if (tamable.isPatrolLeader()){
				            			tamable.TacticTimer = 10;
				            			}
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "OfficerDeath":
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	if (tardis < 64) {
			            		this.navigation.m_26573_();
			            		this.executing = "OfficerDeath2";
		            			tamable.Tactic = "OfficerDeath2";
		            			tamable.TacticTimer = 100;
		            			tamable.m_5496_(ModSounds.OFFICER_DEATH.get(), 4.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
			            	} else {
	            		
	            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
	     	             this.navigation.m_26536_(this.path, this.go);
	            	}
		            		
		            		break;
		            	case "OfficerDeath2":
			            		this.navigation.m_26573_();
				            	break;
		            	case "OfficerGreet2":
		            		this.navigation.m_26573_();
			            	break;
		            	case "OfficerGreet3":
		            		this.navigation.m_26573_();
			            	break;
		            	case "OfficerPrepare":
		            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
		     	             this.navigation.m_26536_(this.path, this.go);
		            		break;
		            	case "Advance":
		            		if (tardis < 0.5D) {
			            		this.navigation.m_26573_();
			            		
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	            this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "AbilityStrike":
		            			if (tamable.m_20096_()) {
		            				if (tamable.TacticTimer < 50) {
		            					tamable.TacticTimer = 0;
		            				}
		            			}
		            		
		            		break;
		            	case "AbilityForce":
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		tamable.m_20256_(new Vec3(0, 0.150000005960464478D, 0));
		            		break;
		            	case "AbilityImprison":
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		tamable.m_20256_(new Vec3(0, 0.150000005960464478D, 0));
		            		RandomSource r = tamable.m_217043_();
		            		LivingEntity trt = tamable.m_5448_();
		            		if (trt != null) {
		            			// grow leaves on a random block beside the target
		            			BlockPos min = r.m_188499_() ?  trt.m_20183_().m_7918_(0,0, -1 + r.m_188503_(3)): trt.m_20183_().m_7918_(-1 + r.m_188503_(3),0, 0) ;
		            			if (min != trt.m_20183_() && min != trt.m_20183_()) {
			            			if (!tamable.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
			            				while(tamable.f_19853_.m_8055_(min).m_60713_(ModBlocks.MITREAN_LEAVES.get())){min = min.m_7494_();}
			            				tamable.f_19853_.m_7731_(min, ModBlocks.MITREAN_LEAVES.get().m_49966_(), 3);
			            		}
		            		}}
		            		break;
		            	case "AbilityPound":
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		RandomSource r2 = tamable.m_217043_();
		            		LivingEntity trt2 = tamable.m_5448_();
		            		if (trt2 != null) {
		            			// step the pound position towards the target
		            			BlockPos m2 = new BlockPos(trt2.m_20183_().m_123341_() - tamable.TacticPos.m_123341_(), (trt2.m_20183_().m_123342_() - tamable.TacticPos.m_123342_()) - 1, trt2.m_20183_().m_123343_() - tamable.TacticPos.m_123343_());
		            			tamable.TacticPos = tamable.TacticPos.m_7918_(m2.m_123341_() > 0 ?  2 :  -2, m2.m_123342_() > 0 ?  1 :  -1, m2.m_123343_() > 0 ?  2 :  -2);
		            			BlockPos min2 = r2.m_188499_() ?  tamable.TacticPos.m_7918_(0,0, -1 + r2.m_188503_(3)): tamable.TacticPos.m_7918_(-1 + r2.m_188503_(3),0, 0);
		            			
		            			if (min2 != trt2.m_20183_() && min2 != tamable.TacticPos) {
		            				
		            				BlockState stat = tamable.f_19853_.m_8055_(min2);
		            				if (tamable.canBeMined(stat)) {
		            					tamable.f_19853_.m_46518_(tamable, (double)min2.m_123341_(), (double)min2.m_123342_() + 0.6D, (double)min2.m_123343_(), 1.0F, false, Explosion.BlockInteraction.NONE);
		            					if (!tamable.isTame()) tamable.f_19853_.m_46961_(min2, true);
		            					tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + r2.m_188501_() * 0.2F);
			            		
		            				}
		            		}
		            		}
		            		
		            		break;
		            	default:
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	            this.navigation.m_26536_(this.path, this.go);
			            }
		            	}
		            }
	            	if (tamable.m_5448_() != null && peace) {
	            		tamable.TacticTimer = 0;
	            	}
	            	
            	}

            }

        }
    }

//Tactical assaults
    //If leader seeing a scary target
    //Cast a vote
    //Randomly select from unit
    //Apply tactics
    protected boolean isTactician()
    {
        return isStrategist;
    }
    protected boolean isForeign(Entity target)//Evil Entities
    {
        if (target instanceof Player || target instanceof EntityMi || target instanceof EntityAbstractLegacy) {return false;}
        if (!MiCon.MI_FOREIGN_ADVANTAGE.get()) {return false;}
        return true;
    }
    protected boolean isTargetThreat()
        {
            if (this.m_5448_() == null) {return false;}
            if (this.m_5448_().m_21224_()) {return false;}
            if (this.m_5448_() instanceof Player || this.m_5448_() instanceof EntityMi)
            {
                return true;
            }
            else
            if (this.m_5448_().m_21233_() > 20) 
            {
                return true;
            }

        return false;
    }
    protected boolean isTargetThreat(Entity ent)
    {
        if (!(ent instanceof LivingEntity)) {return false;}
        if (ent instanceof Player || ent instanceof EntityMi)
        {
            return true;
        }
        else
        if (((LivingEntity) ent).m_21233_() > 20) 
        {
            return true;
        }

        return false;
    }
public static class ScanTactic extends Goal {
        private final EntityMi tamable;

        public ScanTactic(EntityMi mob, double speedModifier) {
            this.tamable = mob;
        }

        @Override
        public boolean m_8036_() {
            if (tamable.isTactician())
            {
            tamable.scan -= 2;
            if (!tamable.isTargetThreat()) {return false;}
            return tamable.scan < 1 && (tamable.Tactic == null || tamable.Tactic == "");
            }
            else 
            return false;
        }

        @Override
        public boolean m_8045_() {
            return tamable.scan < 1 && tamable.isTargetThreat();
        }

        @Override
        public void m_8056_() {
            RandomSource random = tamable.f_19796_;
            List<EntityMi> team = findTeam();
            tamable.scan = 200;
            if (tamable.solo_scan<100) 
            {
                tamable.solo_scan += 100;
            }
            tamable.findPlayers(tamable,64, 16,false);
            tamable.findTargets(tamable);
            if (!team.isEmpty() && tamable.m_5448_()!=null)
            {
                int GoodTactic = 0;

                int TopTactic = 0;
                int score = 0;
                for (int e = 0; e <10; e++)
                {
                    score = random.m_188503_(30);
                    switch (e)
                    {
                        case 1:{
                if (tamable.m_5448_() instanceof EntityBombimi)
                {
                    score += 50;
                }
                break;
            }

            case 3:{
                if (!tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(5)))
                {
                    score = 0;
                }

                break;
            }
            case 4:{
                    score = 0;
                
                break;
            }
            case 5:{
                if (tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(5)))
                {
                    if (tamable.Logistics<1){
                        score = 0;
                    } else {
                    score += 5;}
                }else
                {
                    score = 0;
                } 
                break;
            }

            case 6:{
                if (!MiCon.MI_SURRENDERING.get())
                {
                    score = 0;
                }else
                {
                    score -=35;
                if (tamable.m_5448_().m_21223_()<6)
                {
                    score -= 25;
                } 
                if (tamable.m_5448_().m_21223_()>16)
                {
                    score += 10;
                }
                if (tamable.m_21223_()<20)
                {
                    score+=20;
                }
                if (tamable.findMen(tamable).size()<3)
                {
                    score += 10;
                }
                if (tamable.findMen(tamable).size()<4)
                {
                    score += 10;
                }
                if (tamable.findMen(tamable).size()<5)
                {
                    score += 25;
                }
                }
                break;
            }
            case 7:
            switch (tamable.SpecialGadget)
            {
                case 0:
                score = 0;
                break;

                case 1:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())<12 && tamable.m_20270_(tamable.m_5448_())>6)
                {
                    score+=10;
                }

                break;
                case 2:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())>15)
                {
                    score+=15;
                }
                break;
                case 3:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())<17 && tamable.m_20270_(tamable.m_5448_())>10)
                {
                    score+=15;
                }
                break;
                case 4:
                score += 10;
                break;
                case 5:
                score += 10;
                break;
                default:
                break;
            }
            break;
            case 8:
            switch (tamable.Technique)
            {
                case 0:
                score = 0;
                break;

                case 1:
                if (tamable.m_20270_(tamable.m_5448_())>7)
                {
                    score+=10;
                }
                break;

                case 2:
                if (tamable.m_20270_(tamable.m_5448_())>7)
                {
                    score+=10;
                }
                break;

                case 3:
                score+= 5;
                break;
            }
            break;

            case 9:{
                
                double hon = tamable.calculateHonor();
                if (hon < 250 || !(tamable.m_5448_() instanceof Player)) 
                {
                    score = 0;
                } else
                {
                    score = -35;
                    if (tamable.demandFirst)
                    {
                        score += 60;
                        tamable.demandFirst = !tamable.demandFirst;
                    }
                    if (tamable.m_5448_().m_21223_() < 9) 
                {
                    score += 20;
                }
                if (tamable.m_5448_().m_21223_() < 4)
                {
                    score += 15;
                    if (hon > 450) score += 15;
                }
                int men = tamable.findMen(tamable).size();
                if (men > 6)
                {
                    score += 10;
                }   
                if (men > 11)
                {
                    score += 5;
                }       
                }


                break;
            }

            }

                    
                    if (score > TopTactic)
                    {
                        GoodTactic = e; TopTactic = score;
                    }
                    
                }

                tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

                tamable.f_21344_.m_26573_();
                if (GoodTactic < 4)
                {
                    if (tamable.m_217043_().m_188503_(2)==0)
                    {
                        if (tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(),true))
                        {
                            tamable.scan = 100;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.MI_REQUEST_BOMBARDMENT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));

                            tamable.Tactic = "RequestArtillery";
                            tamable.TacticPos = tamable.m_20183_();
                            tamable.TacticTimer = 40;
                            return;
                        }
                    } 
                    }
                switch (GoodTactic)
                {
                    case 0:{
                        tamable.scan = 200;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_REGROUP.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 200;
                        mi.solo_scan+=80;
                        mi.Tactic = "Regroup";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 3;
                    }
                    break;
                    }

                    case 1:
                    {
                        tamable.scan = 280;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 280;
                        mi.solo_scan+=80;
                        mi.Tactic = "Shield";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 2;
                        
                    }
                    break;
                    }
                    case 2:
                    {
                        tamable.scan = 280;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 280;
                        mi.solo_scan+=80;
                        mi.Tactic = "Charge";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 2;
                    }
                    break;
                    } 
                    case 3:
                    {
                        tamable.scan = 220;
                    tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 220;
                        mi.Tactic = "Surround";
                        mi.solo_scan+=80;
                        mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(10-random.m_188503_(20), 3, 10-random.m_188503_(20));
                        mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                        mi.TacticTimer = 80;
                        mi.Stance = 1;
                    }
                    break;
                    } 
                    case 5:
                    {
                        tamable.scan = 120;
                        int max = 2+random.m_188503_(3);
                    tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        if (max > 0)
                        {
                            mi.Tactic = "Beacon";
                            tamable.Logistics -= 2;
                        max--;

                        mi.solo_scan+=80;
                        mi.TacticPos = tamable.m_20183_().m_7918_(10-random.m_188503_(20), 3, 10-random.m_188503_(20));
                        mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                        mi.TacticTimer = 80;
                        }
                        
                    }
                    break;
                    }
                    
                    case 6:
                    {

                        ///Surrender, or retreat to the colony
                    float surrenderChance = 0.3f;
                    double hon = tamable.calculateHonor();
                    if (hon > 50) {
                        surrenderChance += 0.4f;
                        if (hon > 500) {
                        surrenderChance += 0.3f;
                        }
                    }
                    if (tamable.f_19796_.m_188501_() < surrenderChance && tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(10)))
                    {
                        tamable.scan = 14400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 14400;
                        mi.solo_scan+=200;
                        mi.Tactic = "Surrender";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 300;

                    }
                    } else
                    {
                    tamable.scan = 14400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    TileEntityCore colony = tamable.findColony();
                    BlockPos run;
                    if (colony != null)
                    {
                        run = colony.m_58899_();
                    } else
                    {
                        int DirX = -1+tamable.f_19796_.m_188503_(2)*2;
                        int DirZ = -1+tamable.f_19796_.m_188503_(2)*2;

                        int Xgo = 60+tamable.f_19796_.m_188503_(80);
                        int Zgo = 60+tamable.f_19796_.m_188503_(80);
                        
                        run = tamable.m_20183_().m_7918_(Xgo*DirX, 0, Zgo*DirZ);
                        run = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, run);
                    }
                    int maxrun = 2+tamable.f_19796_.m_188503_(3);
                    int count = 0;
                    for (EntityMi mi: team)
                    {
                        count++;
                        mi.scan = 14400;
                        if (count <= maxrun){
                        mi.Tactic = "Evacuate";
                        mi.TacticPos = run;
                        mi.TacticTimer = 3600;
                        mi.solo_scan+=200;}

                    }
                    }

                    break;
                    }
                    
                    
                    case 7:{

                        tamable.setSquishing(15);
                tamable.setStretching(30);
                    switch (tamable.SpecialGadget)
                    {
                        case 1:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.MI_GRENADE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 160;
                        mi.solo_scan+=100;
                        mi.Tactic = "Grenade";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 2:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_ENDER.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 160;
                        mi.solo_scan+=100;
                        mi.Tactic = "Ender";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 3:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_POTION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.solo_scan+=100;
                        mi.scan = 160;
                        mi.Tactic = "Strength";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 4:
                        tamable.SpecialGadget = 0;
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_TURRET.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    int maxrun = 1;
                    int count = 0;
                    for (EntityPatrollus mi: team)
                    {
                        count++;
                        ((EntityMi) mi).scan = 160;
                        if (count <= maxrun){
                        mi.Tactic = "DeployTurrets";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                        }
                    }
                        break;
                    }
                    break;
                    }

            case 8: {
                    switch (tamable.Technique)
                    {
                        case 1:{
                        tamable.scan = 200;
                        tamable.setSquishing(15);
                        tamable.setStretching(30);
                            tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for (EntityMi mi: team)
                            {
                                mi.scan = 200;
                                mi.Tactic = "Blitzkrieg";
                                mi.solo_scan+=100;
                                mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(3-random.m_188503_(7), 3, 3-random.m_188503_(7));
                                mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 410;
                            }
                            break;}
                        
                        case 2:{
                            tamable.scan = 200;
                            tamable.setSquishing(15);
                            tamable.setStretching(30);
                                tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                                for (EntityMi mi: team)
                                {
                                    mi.scan = 200;
                                    mi.solo_scan+=100;
                                    mi.Tactic = "Volley";
                                    mi.TacticPos = tamable.m_20183_();
                                    mi.TacticTimer = 90;
                                }
                                break;}
                        case 3:{
                            BlockPos aegisPos = tamable.m_5448_().m_20183_();
                        tamable.scan = 340;
                        tamable.setSquishing(15);
                tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    boolean aegisAlongX = random.m_188499_();
                    int aegisStep = random.m_188499_() ? -1 : 1;
                    int aegisStart = team.size()/2 * -aegisStep;
                    aegisPos = aegisAlongX ? aegisPos.m_7918_(aegisStart, 0, 0) : aegisPos.m_7918_(0, 0, aegisStart) ;
                    for (EntityMi mi: team)
                    {
                        mi.scan = 340;
                        mi.solo_scan+=100;
                        mi.Tactic = "Aegis";
                        mi.TacticPos = aegisPos;
                        mi.TacticTimer = 240;
                        aegisPos = aegisAlongX ? aegisPos.m_7918_(aegisStep, 0, 0) : aegisPos.m_7918_(0, 0, aegisStep);
                    }
                            break;}

            }
            break; }


            case 9: {
                tamable.scan = 400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 400;
                        mi.Tactic = "Demand";
                        mi.solo_scan+=100;
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 300;
                        mi.setBlocking(300);

                    }
                break; }

                default: 
                break;


                }


            }
                
        }

        @Override
        public void m_8041_() {
        }

        @Override
        public void m_8037_() {
        }

    private List<EntityMi> findTeam() {
        return tamable.f_19853_.m_6443_(EntityMi.class, tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
            return candidate.canJoinPatrol() && !candidate.isTame() && candidate.Weapon != "Train" && (candidate.MissionType == tamable.MissionType || candidate.MissionType == "Scout");
        });
    }
}

/**
 * Returns the first ticking block entity named "mimedex:core" in list order, looked up by its
 * position, or null when there is none.
 */
private TileEntityCore findColony()
    {
        List<TickingBlockEntity> entities =  f_19853_.f_151512_;
            for(TickingBlockEntity entity: entities){
            if(entity.m_142280_().equals("mimedex:core")){
                return (TileEntityCore) f_19853_.m_7702_(entity.m_142689_());
                
            }
            }
            return null;
    }
public void giveTactic(String tactic, BlockPos pos, int Timer)
{
    EntityMi mi = this;
    mi.Tactic = tactic;
    mi.TacticPos = pos;
    mi.TacticTimer = Timer;
    if (mi.scan < Timer) {mi.scan = Timer;}
    if (mi.scan2 < Timer) {mi.scan2 = Timer;}
    if (mi.solo_scan<Timer) {mi.solo_scan = Timer;} 
}

    public static class ScanTravel extends Goal {
        private final EntityMi tamable;
        
        public ScanTravel(EntityMi entity, double speed) {
            this.tamable = entity;
        }
        
        
        public boolean m_8036_()
        {
            if (this.tamable.isPatrolLeader() && !this.tamable.isTame() && (tamable.MissionType=="Scout" || tamable.MissionType=="Guardian"||tamable.MissionType=="Explore") && tamable.Objective==null && tamable.PowerLevel>0)
            {
            	this.tamable.scan2-=2;
            	return (this.tamable.scan2<1 && this.tamable.TacticTimer<5);
            }
            return false;
        }
        
        
        public boolean m_8045_() {
            return this.tamable.scan2<1;
        }
        
        
        public void m_8056_() {
            RandomSource rr = this.tamable.f_19796_;
            List<EntityPatrollus> team = this.findTeam();
            if (!team.isEmpty())
            {
            int tr=0;
            int i=0;
            int highest=0;
            int number=0;
            int probability=1;
            this.tamable.scan2 = 200;
            while(tr<6) {
            	number=rr.m_188503_(30);
            	switch(tr) {
            		case 0:
            			number=0;
            			break;
            		case 1:
            			if (!this.tamable.f_19853_.m_46461_())
            				number=0;
            			break;
            		case 2:
            			number+=5;
            			if (this.tamable.Ammo<1)
            				number=0;
            			break;
            	}
            	if(number>highest) {
            		i=tr;
            		highest=number;
            		if (tr==1 || tr==3)
            			probability=4;
            		else
            			probability=1;
            	}
            	tr++;
            }
            if (i>0 && rr.m_188503_(probability)==0) {
            	List<TickingBlockEntity> ents;
            	int sca;
            	int Maxmine;
            EntityMi epogus;
            switch(i) {
            
            case 1: 
            	sca = 1600;
            	this.tamable.scan2 = sca;
            	for(EntityPatrollus members : team)
            	{
            		epogus = (EntityMi) members;
                    epogus.scan2=sca;
                    members.Tactic="Resources";
                    members.TacticPos=this.tamable.m_20183_();
                    members.TacticTimer=300;
                }
            	break;
            	
            case 2:
            	ents = this.tamable.f_19853_.f_151512_;   
            	BlockPos block1=null;
                for(TickingBlockEntity blockEntity : ents)   
                {
                	if (blockEntity != null)
                	{  
                		if (this.tamable.m_20275_((double)blockEntity.m_142689_().m_123341_(), (double)blockEntity.m_142689_().m_123342_(), (double)blockEntity.m_142689_().m_123343_())<625 && blockEntity.m_142280_().equals("mimedex"+":"+"beacon"))
                		{
                			block1=blockEntity.m_142689_();
                			break;
                		}
                	}	
                }
                if(block1!=null)
                {
                this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                this.tamable.scan2 = 1200;
                if (this.tamable.PowerLevel > 4)
                {
                	if (!this.tamable.f_19853_.m_8055_(block1.m_7494_()).m_60713_(ModBlocks.MI_ANCHOR.get()))
                		this.tamable.f_19853_.m_7731_(block1.m_7494_(),ModBlocks.MI_ANCHOR.get().m_49966_(),3);
                }
                else
                {
                	this.tamable.Logistics--;
                	this.tamable.Ammo--;
                	if (!this.tamable.f_19853_.m_8055_(block1.m_7494_()).m_60713_(ModBlocks.MI_RADAR.get()))
                	{
                		this.tamable.f_19853_.m_7731_(block1.m_7494_(),ModBlocks.MI_RADAR.get().m_49966_(),3);
                		TileEntityRadar blockRadar =  (TileEntityRadar)this.tamable.f_19853_.m_7702_(block1.m_7494_());
						           		blockRadar.Tech=this.tamable.PowerLevel;
                	}
                }
                }
            	break;
            case 3:
                this.tamable.scan2 = 800;
                Maxmine=2+rr.m_188503_(3);
            	for(EntityPatrollus members : team)
            	{
            		epogus = (EntityMi) members;
                    epogus.scan2=800;
            		if (Maxmine>0) {
            			Maxmine--;
                        members.Tactic="Mines";
                        members.TacticPos=this.tamable.m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20));
                        members.TacticPos = this.tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, members.TacticPos);
                        
                        members.TacticTimer=100;
            		}
                }
            	
            	
            	break;
            }
                
                }
            }			
            
        }
        
        
        
        public void m_8037_()
        {
        	
        }
        
        
        public void m_8041_() {       
        }
        
        
        
        private List<EntityPatrollus> findTeam()
        {
       	 List<EntityPatrollus> pogus = this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), tX -> 
                 {
                                  return (tX.canJoinPatrol() && tX.getOwner()==null && tX.Weapon!="Train" && (tX.MissionType==tamable.MissionType || tX.MissionType=="Scout"));
                 });
       	 return pogus;

        }
    }
    
    
    
    public static class ScanOfficer extends Goal {
        private final EntityMi tamable;
        public ScanOfficer(EntityMi entity, double speed) {
            this.tamable = entity;
        }
        
        
        public boolean m_8036_()
        {
            if (this.tamable.isPatrolLeader() && this.tamable.isTame())
            {
            this.tamable.scan-=2;
			return (this.tamable.scan<1);
            }
            return false;
        }
        
       
        
        
        public boolean m_8045_() {
            return this.tamable.scan<1;
        }
        
		public ScanOfficer(EntityMi tamable)
		{
			this.tamable = tamable;
		}
		public void m_8056_()
		{			
			RandomSource rr=this.tamable.f_19796_;
			
			List<EntityMi> recus=this.findRecruits();
			List<EntityPatrollus> team=this.findTeam();
			if (!recus.isEmpty())
			{
				int max=team.size();
			    for(EntityPatrollus po: recus)
			    {
			    	if (max<8)
			    	{
			    		po.Objective="Commander";
			    		po.ObjectiveCommander=this.tamable;
			    		max++;
			    	}
			    }
			    team=this.findTeam();
			}
			
			team.add(this.tamable);
			
			this.tamable.scan=100;
			this.tamable.scan2+=100;
			this.tamable.reduceOfficerCooldown();
			
			List<TickingBlockEntity> supp=this.tamable.f_19853_.f_151512_;
			new ArrayList<>();
			
			if (this.tamable.isTargetThreat())
			{					
				int i = 0;
				int highest=0;
				int number=0;					
				
				for (int tr=0; tr<6;tr++)
				{						
					//get most desirable tactic and do it!
					number=rr.m_188503_(30);
					switch(tr)
					{
					case 0: //Formation
						if (this.tamable.m_5448_() instanceof EntityBilloo || this.tamable.m_5448_() instanceof EntityPlane)
							number+=20;
						if (this.tamable.m_5448_() instanceof EntityBombimi)
							number+=50;
						break;
					case 1: //Charge
						break;
					case 2: //Surround
						break;
					case 3: //Technique
						switch (this.tamable.Technique)
						{
						case 0:
							number=0;
							break;
						case 1:
							if (this.tamable.m_20270_(this.tamable.m_5448_())>7.0f)
								number+=10;
							break;
						case 2:
							if (this.tamable.m_20270_(this.tamable.m_5448_())>7.0f)
								number+=10;
							break;
						case 3:
							number+=5;
							break;
						}
						break;
					case 4: //Protect/Escort owner
						if (this.tamable.getOwner()!=null)
						{
							if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
							{
								if (this.tamable.getOwner().m_21223_()<7.0f)
									number+=20;
							}
							else
								number=0;
						}
						else
							number=0;
						break;
					case 5: //CALL FOR HELP/Reinforcements!
						if (!this.tamable.officer_introReport)
							number=0;
						else
							number+=30;
						break;
					}
					if (number>highest)
					{
						i=tr;
						highest=number;
					}
				}
				this.tamable.officer_greetTimer = 0;
				this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
				this.tamable.f_21344_.m_26573_();
				this.tamable.gainEXP();
				//Strategy!!				
				if (i < 4 && this.tamable.m_217043_().m_188503_(2)==0 && this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), true))
				{
					this.tamable.scan=100;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					this.tamable.Tactic="RequestArtillery";
					this.tamable.TacticPos=this.tamable.m_20183_();
					this.tamable.TacticTimer=40;
					return;
				}
				
				switch (i)
				{
				case 0: //Formation: Improved defensive power
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					BlockPos pi=this.tamable.m_20183_();
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240; //this ensures the unit's scan time doesn't go back to 40.
						mi.Tactic = "Shield";
						mi.TacticPos = pi;
						mi.TacticTimer = 80;
					}
					break;
				case 1: //Charge: Improved Attack power and mobility.
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240;
						mi.Tactic = "Charge";
						mi.TacticPos = this.tamable.m_20183_();
						mi.TacticTimer = 40;
					}
					break;
				case 2: //Surround: Improved Double hit chance
					this.tamable.scan=160;
					this.tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					for (EntityPatrollus mi: team)
					{
						mi.Tactic = "Surround";
						mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20)); //at target, offset +-10
						mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
						mi.TacticTimer = 80;
					}
					break;
				case 3: //Special Technique, depending on current Technique!					
					switch(this.tamable.Technique)
					{
					case 1: //Blitzkrieg: Improved Movespeed
						this.tamable.scan=160;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=160;
							mi.Tactic = "Blitzkrieg";
							mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3-rr.m_188503_(7)); //at target, offset +-3
							mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
							mi.TacticTimer = 410;
						}
						break;
					case 2: //Volley: Improved Projectile damage
						this.tamable.scan=160;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=160;
							mi.Tactic = "Volley";
							mi.TacticPos = this.tamable.m_20183_();
							mi.TacticTimer = 90;
						}
						break;
					case 3: //Aegis: Imroved Defense boost and regen
						BlockPos aegispi = this.tamable.m_5448_().m_20183_();
						if (this.tamable.getOwner()!=null)
						{
							if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
							{
								aegispi = this.tamable.getOwner().m_20183_();
							}
						}
						this.tamable.scan=300;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						boolean aegisinx = rr.m_188499_();
						int aegischi = rr.m_188499_() ? -1: 1;
						int aegisstart= (team.size()/2) * -aegischi;
						aegispi = aegisinx ? aegispi.m_7918_(aegisstart, 0, 0) : aegispi.m_7918_(0, 0, aegisstart);
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=300;
							mi.Tactic = "Aegis";
							mi.TacticPos = aegispi;
							mi.TacticTimer = 240;
							aegispi = aegisinx ? aegispi.m_7918_(aegischi, 0, 0) : aegispi.m_7918_(0, 0, aegischi);
						}
						break;
					}
					break;
				case 4: //Protect/Escort owner
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.OFFICER_PROTECT.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					BlockPos pit=this.tamable.m_20183_();
					if (this.tamable.getOwner()!=null)
					{
						if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
						{
							pit=this.tamable.getOwner().m_20183_();
						}
					}
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240;
						mi.Tactic = "ShieldProtect";
						mi.TacticPos = pit;
						mi.TacticTimer = 80;
					}
					break;
				case 5: //CALL FOR HELP/Reinforcements!
					this.tamable.officer_normalReport=true;
					this.tamable.officer_greetTimer=1;
					this.tamable.scan=140;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.officer_introReport = false;
					this.tamable.m_5496_(ModSounds.OFFICER_SPEECH.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					BlockPos pit5=this.tamable.m_20183_();
					if (this.tamable.getOwner()!=null)
					{
						if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
						{
							pit5=this.tamable.getOwner().m_20183_();
						}
					}
					team=this.findTeamAll();
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=140;
						((EntityMi) mi).officer_introReport = false;
						mi.Tactic = "OfficerPrepare";
						mi.TacticPos = pit5;
						mi.TacticTimer = 90;
					}
					break;
				case 6: //CALL FOR RETREAT (AND STAND STILL)
					this.tamable.scan=2400;
					BlockPos pis = this.tamable.m_20183_();
					this.tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					if (this.tamable.getOwner()!=null)
					{
						pis = this.tamable.getOwner().m_20183_();
					}
					for (EntityPatrollus mi: team)
					{
						mi.Tactic = "OfficerRetreat";
						mi.TacticPos = pis;
						mi.TacticTimer = 2400;
					}
					break;
				}
			}
			else
			{
				if (team.size()<3 && this.tamable.officer_teamSet>5)
				{
					this.tamable.officer_teamSetReported=true;
					this.tamable.officer_normalReport=false;
				}
				this.tamable.officer_teamSet=team.size();
				if (this.tamable.m_21223_()>30)
					this.tamable.officer_woundedReport=true;
				if (this.tamable.getOwner()!=null)
				{
					double owdis=this.tamable.m_20280_(this.tamable.getOwner());
					if(owdis>10000)
						this.tamable.officer_greetTimer=4;
					else if (this.tamable.officer_normalReport || this.tamable.officer_teamSetReported)
					{
						this.tamable.officer_greetTimer++;
					}
					if (this.tamable.officer_greetTimer>3)
					{
						this.tamable.officer_introReport = true;
						if (owdis<400) //only report if the owner is close!
						{
							this.tamable.officer_greetTimer=0;
							if (MiCon.OFFICER_VOICELINES.get() && owdis<400)
							{
								for (EntityPatrollus mi: team)
								{
									((EntityMi) mi).scan=120;
									if (this.tamable.officer_teamSetReported && !mi.isPatrolLeader())
										continue;
									mi.Tactic = "OfficerGreet";
									mi.TacticPos = this.tamable.getOwner().m_20183_();
									mi.TacticTimer = 80;
								}
							}
						}
					}
				}
				
				//Not in combat: hand out carried weapons and armor to the team
				for (EntityPatrollus mi: team)
				{
					((EntityMi) mi).setColor(this.tamable.getColor());
					if (mi.Weapon=="" && mi.m_6095_()==ModEntities.MI.get() && mi != this.tamable) //no weapon (and an actual Mi and I'm not me)
					{
						for (int ci=2; ci<8; ci++)
						{
							if (this.tamable.carryUpgrades[ci]>0) //if carrying the weapon
							{
								this.tamable.carryUpgrades[ci]--;
								switch (ci)
								{
								case 2:
									mi.Weapon="Gem";
									break;
								case 3:
									mi.Weapon="SpearMiridium";
									break;
								case 4:
									mi.Weapon="ForgottenArt";
									break;
								case 5:
									mi.Weapon="Bow";
									break;
								case 6:
									mi.Weapon="Spear";
									break;
								case 7:
									mi.Weapon="Mortimi";
									break;
								}
								mi.equipSelf(); //equip weapon
								((EntityMi)mi).reassessWeaponGoal(); //take new weapon and fix attack type!
								ci=99; //break!
							}
						}
						
					}
					if (!mi.hasArmor())
					{					
						//Equip Armor
						if (this.tamable.carryUpgrades[8]>0) //Forgotten Armor
						{
							this.tamable.carryUpgrades[8]--;
							mi.equipForgotten();
						}
						else if (this.tamable.carryUpgrades[9]>0) //Miridium Armor
						{
							this.tamable.carryUpgrades[9]--;
							mi.equipMiridium();
						}
						else if (this.tamable.carryUpgrades[10]>0) //Infermium Armor
						{
							this.tamable.carryUpgrades[10]--;
							mi.equipInfermium();
						}
					}
				}
			}
			
			List<ItemEntity> it = this.tamable.f_19853_.m_45976_(ItemEntity.class, this.tamable.m_20191_().m_82377_(8.0D, 2.0D, 8.0D));
			for(ItemEntity itementity : it)
			{
				if(!itementity.m_32055_().m_41619_() && !itementity.m_32063_())
				{
					boolean suc = false;
					
					//pick up Mi seeds while the team has room
					if (itementity.m_32055_().m_150930_(ModItems.MISEED.get()) && this.tamable.carrySeeds+team.size() < 10)
					{
						this.tamable.carrySeeds++;
						suc=true;
						this.tamable.scan+=80; //Item observation time, so it doesn't do weird stuff not grabbing items
						this.tamable.scan2+=80;
					}	
					if (itementity.m_32055_().m_41720_() instanceof BoneMealItem && this.tamable.carrySeeds>0) //if has seed and bone meal? GROW
					{
						this.tamable.scan2+=1200;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_GOOB.get()))
					{
						this.tamable.carryUpgrades[0]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_COMMANDO.get()))
					{
						this.tamable.carryUpgrades[1]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_WIZARD.get()))
					{
						this.tamable.carryUpgrades[2]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE_T2.get()))
					{
						this.tamable.carryUpgrades[3]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ART.get()))
					{
						this.tamable.carryUpgrades[4]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARCHER.get()))
					{
						this.tamable.carryUpgrades[5]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE.get()))
					{
						this.tamable.carryUpgrades[6]++;
						suc=true;
					}
					
					//Armor
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ARMOR.get()))
					{
						this.tamable.carryUpgrades[8]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARMOR.get()))
					{
						this.tamable.carryUpgrades[9]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_INFERMIUM_ARMOR.get()))
					{
						this.tamable.carryUpgrades[10]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_MORTIMI.get()))
					{
						this.tamable.carryUpgrades[7]++;
						suc=true;
					}					
					
					if (suc)
					{
						this.tamable.scan-=80; //Item observation time, so it doesn't do weird stuff not grabbing items
						this.tamable.scan2-=80;
						this.tamable.m_5496_(SoundEvents.f_12019_, 0.5F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						itementity.m_32055_().m_41774_(1);
						break;
					}
				}
			}
			
			if (this.tamable.scan2>2400)
			{
				this.tamable.scan2=1800;
				if (this.tamable.carrySeeds>0 && team.size()<9 && this.tamable.getOwner()!=null) //1+8 = 9, you included!
				{
					this.tamable.scan2=0;
					this.tamable.carrySeeds--; //you successfully used the seed!
					EntityType<?> mo = ModEntities.MI.get();
					String wp = "";
					if (this.tamable.carryUpgrades[0]>0) //Spawn Goob
					{
						this.tamable.carryUpgrades[0]--;
						mo = ModEntities.GOOB.get();
					}					
					else if (this.tamable.carryUpgrades[1]>0) //Spawn Commando
					{
						this.tamable.carryUpgrades[1]--;
						mo = ModEntities.COMMANDO.get();
					}
					
					if (mo==ModEntities.MI.get()) //MI! Equip weapon!!!
					{
						for (int ci=2; ci<8; ci++)
						{
							if (this.tamable.carryUpgrades[ci]>0) //if carrying the weapon
							{
								this.tamable.carryUpgrades[ci]--;
								switch (ci)
								{
								case 2:
									wp="Gem";
									break;
								case 3:
									wp="SpearMiridium";
									break;
								case 4:
									wp="ForgottenArt";
									break;
								case 5:
									wp="Bow";
									break;
								case 6:
									wp="Spear";
									break;
								case 7:
									wp="Mortimi";
									break;
								}
								ci=99; //break!
							}
						}
					}
						
					EntityMi mi = this.tamable.spawnMiTarget(mo, "Commander", wp, tamable.f_19853_, this.tamable.m_20183_(), false);
					if (mi==null)
					{
						this.tamable.carrySeeds++; //give seed back, something went wrong
					}
					else
					{
						this.tamable.m_5496_(SoundEvents.f_12019_, 1.5F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						mi.m_21373_();
						mi.tame((Player) this.tamable.getOwner());
						
						mi.setColor(this.tamable.getColor());
						mi.ObjectiveCommander = this.tamable;
						//Spawn with armor? equip it!
						if (this.tamable.carryUpgrades[8]>0)
						{
							this.tamable.carryUpgrades[8]--;
							mi.equipForgotten();
						}
						else if (this.tamable.carryUpgrades[9]>0)
						{
							this.tamable.carryUpgrades[9]--;
							mi.equipMiridium();
						}
					}
				}
			}
		}
		public void m_8041_()
		{}
		public void m_8037_()
		{}
		
		//*****************SPECIAL THINGS**************************************
		private List<EntityPatrollus> findTeam() {
			return this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
				return candidate.getOwner() == this.tamable.getOwner() && candidate.ObjectiveCommander == this.tamable && !candidate.isPatrolLeader();
			});
		}
		private List<EntityPatrollus> findTeamAll() {
			return this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
				return candidate.getOwner() == this.tamable.getOwner();
			});
		}
		
		private List<EntityMi> findRecruits() {
			return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(30.0D), (candidate) -> {
				return (!candidate.isObject() || candidate instanceof EntityTonk|| candidate instanceof EntityCarrymi) && candidate.getOwner() == this.tamable.getOwner() && !candidate.isPatrolLeader() && (candidate.ObjectiveCommander == null || candidate.Objective != "Commander") && (candidate.Objective==null || candidate.Objective =="" || candidate.Objective =="Commander");
			});
		}
	}

		
	protected List<EntityMi> findTargets(LivingEntity cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(256.0D, 32.0D, 256.0D), (test) -> {return !test.isTame() && test.Objective == "Operate";});
	}
	
	protected List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky)
	{
		return cast.f_19853_.m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid), (test) -> {return !test.m_5833_() && !test.m_7500_() && (!sky || test.f_19853_.m_45527_(test.m_20183_().m_6630_(15)));});
	}
	
	// Throws the potion downward from the mob's own position; the target is not used for aiming.
	protected void potion(LivingEntity target, Potion potion)
	{
		double d0 = 0.0D;
        double d1 = -1.0D;
        double d2 = 0.0D;
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        ThrownPotion potionentity = new ThrownPotion(this.f_19853_, this);
        potionentity.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        potionentity.f_19860_ -= -20.0F;
        potionentity.m_6686_(d0, d1 + d3 * (double)0.2F, d2, 0.75F, 8.0F);
        if (!this.m_20067_()) {
           this.f_19853_.m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12553_, this.m_5720_(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
        }

        this.f_19853_.m_7967_(potionentity);
	}
	
	protected List<EntityMi> findMen(EntityMi cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Objective == cast.Objective && test.missionID == cast.missionID;});
	}
	
	protected List<EntityMi> findOtherMi(EntityMi cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Tactic == Tactic;});
	}
	
	protected List<EntityMi> findLeader(EntityMi cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Objective == cast.Objective && test.missionID == cast.missionID && test.isFriendlyLeader;});
	}
	
	static class OrderDiplomacy extends Goal
	   {
	      private final EntityMi mob;
	      private boolean isLeader;
	      private boolean hasDoneSound;
	      private int count = 0;
	      private int extraCounter = 0;
	      private int expireCounter = 0;
	      private Player player;
	      private Path path;

	      public OrderDiplomacy(EntityMi entity) {
	         this.mob = entity;
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	      }
	      
	      public boolean m_8036_() {
	            return this.mob.MissionType == "Diplomacy";
	      }

	      @Override
	      public boolean m_8045_() {
	            return this.mob.MissionType == "Diplomacy";
	      }
	      
	      @Override
	      public void m_8056_()
	      {
	    	  isLeader = mob.isPatrolLeader();
	    	  mob.canAttack = false;
	    	  mob.Peace = true;
	      }

	      /**
	       * Keep ticking a continuous task that has already been started
	       */
	      @Override
	      public void m_8037_() {
	            if(this.count++ > 20) 
	            {
	            	Level level = mob.f_19853_;
	            	RandomSource random = level.m_213780_();
	            	count = 0;
	            	if(player == null) player = level.m_45930_(mob, -1.0D);
	            	if(mob.ObjectiveTarget == null)
	            	{
	            		mob.ObjectiveTarget = mob.getPatrolTarget();
	            	}
	            	switch(mob.ObjectiveProgress)
	            	{
	            	case 0: // walks towards the nearest player. Once within 12 blocks of them, greets them and progress is incremented
	                	player = level.m_45930_(mob, -1.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 12.0F)
	                	{
	                		mob.ObjectiveProgress = 1;
	                		if(isLeader)
	        	    		{
	        	    			mob.m_5496_(ModSounds.MI_DIPLOMAT_GREETING.get(), 1, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	        	    			mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.DIPLOMATIC_LETTER.get().m_7968_()));
	        	    		}
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		mob.ObjectiveTarget = player.m_20183_();
	                		path = mob.m_21573_().m_7864_(mob.ObjectiveTarget, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	case 1: // follows the player.
	                	if(player == null) return;
	                	path = mob.m_21573_().m_6570_(player, 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		break;
	            	case 2: // walks away from the target. Once the player is out of sight, the mob is discarded.
	                	player = level.m_45930_(mob, -1.0D);
	                	if(player == null) return;
	                	Vec3 offset = new Vec3((double)mob.ObjectiveTarget.m_123341_() - mob.m_20183_().m_123341_(), 0.0D, (double)mob.ObjectiveTarget.m_123343_() - mob.m_20183_().m_123343_());
	                	offset = offset.m_82541_().m_82542_(-15.0, -15.0, -15.0);
	                	Vec3 goal = new Vec3(mob.m_20183_().m_123341_() + offset.f_82479_, mob.m_20183_().m_123342_(), mob.m_20183_().m_123343_() + offset.f_82481_);
	                	BlockPos goalPos = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(goal));
	                	path = mob.m_21573_().m_7864_(goalPos, 0);
	
	                	mob.m_21573_().m_26536_(path, (double)1.2F);
	                	if(!mob.m_21574_().m_148306_(player))
	                	{
	                		mob.m_21373_();
	                		mob.m_142467_(Entity.RemovalReason.DISCARDED);
	                	}
	            		break;
	            	case 3: // the leader answers and hands over the embassy letter, then progress is set to the office state.
	            		mob.ObjectiveProgress = 4;
	            		if(isLeader)
	    	    		{
	    	    			mob.m_5496_(ModSounds.MI_YES.get(), 1, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	    	    			mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.EMBASSY_LETTER.get().m_7968_()));
	    	    		}
	            		mob.m_21573_().m_26573_();
	            		break;
	            	case 4: // constructs Mi office. 
	            	{

	            		BlockPos center = mob.ObjectiveTarget;
	            		for(int y = 0; y < 5;y++)
            			{
	            			for(int x = -4; x < 5;x++)
	            			{
	            				for(int z = -4; z < 5;z++)
	            				{
	            					BlockPos pos = center.m_7918_(x, y, z);
	            					if(y == 0)
	            					{
	            						if(x == 0 && z == 0)
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MI_EMBASSY.get())) {
		            							level.m_7731_(pos, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else if(Math.abs(x) + Math.abs(z) < 4)
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
		            							level.m_7731_(pos, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MITREAN_TILES.get())) {
		            							level.m_7731_(pos, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            					}
	            					else if(y == 4)
	            					{
	            						if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_BRICK.get())) {
	            							level.m_7731_(pos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            								break;
            							}
	            					}
	            					else
	            					{
	            						if(Math.abs(x) + Math.abs(z) > 5 && (Math.abs(x) != 4 || Math.abs(z) != 4))
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_PILLAR.get())) {
	            								level.m_7731_(pos, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else if(y == 1 && Math.abs(x) + Math.abs(z) > 4 && (Math.abs(x) == 3 || Math.abs(z) == 3))
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MITREAN_LOG.get())) {
	            								level.m_7731_(pos, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else
	            						{
	            							if(!level.m_8055_(pos).m_60713_(Blocks.f_50016_)) {
	            								level.m_46961_(pos, false);
	            								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	            								break;
	            							}
	            						}
	            					}
	            				}
	            			}
            			}
	            		
	            		if(level.m_8055_(mob.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()))
	            		{
	            			TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(mob.ObjectiveTarget);
	            			embassy.isStaffed = true;
	            		}
	            		
	        			mob.m_5634_(1.0F);
	            		BlockPos wanderPos = center.m_7918_(random.m_188503_(7) - 3, 1, random.m_188503_(7) - 3);
	            		mob.m_21573_().m_26519_(wanderPos.m_123341_(), wanderPos.m_123342_(), wanderPos.m_123343_(), (double)0.8F);
	            		break;
	            	}
	            	case 6: // walks to the office. Once the player is close, delivers the message and a speech, then returns to the office state. Gives up after a while.
	            	{
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_SPEECH.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 25)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 7: // finds a nearby player and walks towards them. Once within a 6 block radius, hands over an emblem and returns to the office state.
	            	{
	            		player = level.m_45930_(mob, 80.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 6.0F)
	                	{
	                		mob.ObjectiveProgress = 4;
	                		mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.TECHNIQUE_EMBLEM.get().m_7968_()));
	                		mob.m_5496_(ModSounds.MI_AMBIENT.get(), 3.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		path = mob.m_21573_().m_6570_(player, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	}
	            	case 9: // walks to the office. Once the player is close, delivers the message and an approval, then returns to the office state. Gives up after a while.
	            	{
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_APPROVE.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 9)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 11: // walks to the office. Once the player is close, delivers the message and a disapproval, then returns to the office state. Gives up after a while.
	            	{
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_DISAPPROVE.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 10)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 13: // walks to the office. Once the player is close, delivers the message and a threatening letter, then returns to the office state. Gives up after a while.
	            	{
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
	            				mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.THREATENING_LETTER.get().m_7968_()));
	            			}
	            			if(extraCounter > 6)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 15: // walks to the office. Once the player is close, delivers the message and a colony letter, then returns to the office state. Gives up after a while.
	            	{
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
	            				mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.COLONY_LETTER.get().m_7968_()));
	            			}
	            			if(extraCounter > 6)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	
	            	default: // walks to a nearby player; once close, moves on to the next state
	                	player = level.m_45930_(mob, 80.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 9.0F)
	                	{
	                		mob.ObjectiveProgress++;
	                		extraCounter = 0;
	                		expireCounter = 0;
	                		if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 64)
	                		mob.m_5496_(ModSounds.MI_DIPLOMAT_FOLLOW.get(), 3.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		path = mob.m_21573_().m_6570_(player, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	}
	            }
	      }
    	
    	private List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky){
        	
        	return cast.f_19853_.m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid), (pp) -> {
        		return !pp.m_5833_()
        				&& !pp.m_20147_()
        				&& (!sky || pp.f_19853_.m_45527_(pp.m_20183_().m_6630_(15)));
        	});
        }
    	
    	public void m_8041_() {}

    }


    
    
    private double calculateHonor() {
		
		List<TickingBlockEntity> ents = f_19853_.f_151512_;
		TileEntityEmbassy hob = null;
		double distmax=1000000;
		for(TickingBlockEntity bop: ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
			double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
			if(disto<distmax) {
				distmax=disto;
				hob = (TileEntityEmbassy)f_19853_.m_7702_(bop.m_142689_());
				}
			}
		}
		if(hob==null)
			return 0;
		return hob.pri;
	}
    private void addHonor(double hon) {
		
		List<TickingBlockEntity> ents = f_19853_.f_151512_;
		
		TileEntityEmbassy kri = null;
		double distmax=1000000;
		for(TickingBlockEntity bop: ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
			double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
			if(disto<distmax) {
				distmax=disto;
				kri = (TileEntityEmbassy)f_19853_.m_7702_(bop.m_142689_());
				}
			}
		}
		if(kri==null)
			return;
		 kri.pri+=hon;
		
	}


	public boolean acceptLetter(int let, BlockPos tark) {
    	int costo=0;
    	if(ObjectiveTarget==null)
    		return false;
		if(!f_19853_.m_8055_(ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()))
			return false;
    	switch(let) {
    	case 1:
    		costo = 400;//trade
    		break;
    	case 2:
    		costo = 5;//longer
    		break;
    	case 3:
    		costo = 700;//truce
    		break;
    	case 4:
    		costo = 300;//trade
    		break;
    	case 5:
    		costo = -500;
    		break;
    	}
    	
    	TileEntityEmbassy emba = (TileEntityEmbassy)f_19853_.m_7702_(ObjectiveTarget);
    	if((let ==1||let==4)&&emba.exchange>0) {
    		m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
    		return false;
    	}
    	if(checkLetterCost(costo)) {
    		RandomSource r = f_19853_.m_213780_();
	    	switch(let) {
	    	case 1:
	    		emba.exchange=1;
	    		emba.exchangeTime=3+r.m_188503_(6);
	    		break;
	    	case 2:
	    		emba.idleTime=emba.idleTarget+5;
	    		break;
	    	case 3:
	    		emba.truceTime=350+r.m_188503_(20);
	    		break;
	    	case 4:
	    		emba.exchange=4;
	    		emba.exchangeTime=4+r.m_188503_(4);
	    		emba.exchangeTarget=tark;
	    		break;
	    	case 5:
	    		break;
	    	}
    		return true;
    	}
    	else
    		return false;
    	

    
    	
    }
    
	private boolean checkLetterCost(int cost) {
		double hon = calculateHonor();
		if(hon>cost){
			if(hon>cost+200&&cost>200) {
				cost-=50;
			}
			if(hon<cost+50) {
				cost=(int)(Math.round(hon)-50);
			}
			m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			addHonor(-cost);
			return true;
		}
		else {
			m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			return false;
		}
		
	}


	public boolean m_6063_()
	   {
	      return false;
	   }
	
	public void m_7023_(Vec3 travelVector)
	   {

	      	super.m_7023_(travelVector);;
	   }

	
	 public boolean requestArtilleryStrike(Vec3 vec, boolean Scanning)
	    {
	        int ArtillerySupport = 0;
	        int MaxArtillery = 4 + f_19853_.m_213780_().m_188503_(5);
	        List<TickingBlockEntity> ents = f_19853_.f_151512_;
			TileEntityEmbassy kri = null;
			double distmax=250000;
			for(TickingBlockEntity bop: ents) {
				if(bop.m_142280_().equals("mimedex:mortar")) {
					double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
					if(disto<distmax) {
						TileEntityMortar mort = (TileEntityMortar)f_19853_.m_7702_(bop.m_142689_());
						if(mort.CanFireArtillery(this,getOwner(), vec)) {
							if(Scanning)
								return true;
							else if(mort.FireMortar(vec, false)) {
								if(++ArtillerySupport>MaxArtillery)
									return true;
							}
						}
					}
				}
			}
	        for (EntityMi mi : this.getFriendlyArtillery(vec)) {
	        	 if(Scanning)
						return true;
	        		mi.mortimiGoal.performArtilleryStrike(vec, false);
	        		 if(++ArtillerySupport>MaxArtillery)
								return true;
	        	
	        }
	        return ArtillerySupport>0;
	    }
	    
	    private List<EntityMi> getFriendlyArtillery(Vec3 vec)
	    {
	        return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82400_(320.0D), other ->
	            other.getOwner() == this.getOwner() && other.mortimiGoal.canConductArtilleryStrike(vec));
	    }
	    
	
	
}
