package entities;

import com.mimedex.MiCon;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

   /**
    * The four entries are built once per instance and are never changed by the methods shown here.
    */
   private final Component[] messages = {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("") };
   /**
    * Every accessor declared here gets its starting value in m_8097_ below. A new accessor needs a
    * matching line there.
    */
   private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Integer> DATA_ID_SQUISHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Integer> DATA_ID_STRETCHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Integer> DATA_ID_COLOR = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_ID_BLOCKING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Boolean> DATA_ID_FLAMING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
   
   
   protected SummonSilverfishGoal friendsGoal;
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
   public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<EntityMi>(this, 0.5D, 64F);
   protected EntityCommando.LeapAtTargetGoal leapGoal2;
   protected HurtGoal hurtGoal;
   protected OwnerStrikeGoal ownerStrikeGoal;
   protected DeliverLetter messageGoal;
   protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<EntityMi>(this, 0.5D, 50, 35F);
   public EntityPatrollus.PatrolGoal<EntityMi> patrolGoal;
   protected final EntityMi.MiMageBeam beamGoal = new EntityMi.MiMageBeam(this);
   private int laser = 0;
   private int shield = 0;
   public int scan = 40;
   public int scan2 = 600;
   public int solo_scan = 60;
   private int shieldType = this.f_19796_.m_188503_(3);



   private LivingEntity clientSideCachedAttackTarget;
	 public int BuildCooldown;
   private int lifeTimer = 0;
   private int outofcombat = 0;

	 public float targetSquish;
   public float squish;
   public float oSquish;
   private boolean wasOnGround;
	 public boolean moveFirst = true;
//Attacking
	 protected int attackCool = 60;
	 private int peritick = 0;
	 private static double defaultFollowRange = 45.0D;
   private boolean isFlaming = false;

   		//OFFICER
   private int officer_teamSet = 0;
   private boolean officer_teamSetReported = false;
   private boolean officer_woundedReport = false;
   private boolean officer_normalReport = false;
   private boolean officer_introReport = false;
   private int officer_greetTimer = 0;
   private DamageSource officer_death;

   protected static final Logger LOGGER = LogManager.getLogger();


   public boolean m_7310_(Entity p_29911_) {
      return this.m_20197_().isEmpty();
   }

   public EntityMi(EntityType<? extends EntityMi> p_29838_, Level p_29839_) {
      super(p_29838_, p_29839_);
   }

   /**
    * The effect adds one more than its m_19564_ value; with no effect it adds 0. For example,
    * p_29914_ = 10, p_29915_ = 1 and an effect value of 1 give (10 - 3 - 2) * 1 = 5 before
    * Mth.m_14167_.
    */
   protected int m_5639_(float p_29914_, float p_29915_) {
      MobEffectInstance mobeffectinstance = this.m_21124_(MobEffects.f_19603_);
      float f = mobeffectinstance == null ? 0.0F : (float)(mobeffectinstance.m_19564_() + 1);
      return Mth.m_14167_((p_29914_ - 3.0F - f) * p_29915_);
   }



   public boolean isFlamethrowering() {
      return this.f_19804_.m_135370_(DATA_ID_FLAMING);
    }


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
      // An id of 0 reads as "no target" in hasActiveAttackTarget, so 0 is the value that clears
      // it.
      this.f_19804_.m_135381_(DATA_ID_ATTACK_TARGET, pActiveAttackTargetId);
   }

 /**
  * Returns whether the entity have a specified target or not depending on dataWatcher
  */
   public boolean hasActiveAttackTarget() {
      return this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET) != 0;
   }

	 protected void setSquishing(int squishTime) {
      	// Both squish values are reset to -1 together, so the previous and current frames start
      	// out equal.
      	this.oSquish = -1.0F;
      this.squish = -1.0F;
		this.f_19804_.m_135381_(DATA_ID_SQUISHING, squishTime);
	 }

	 // Turns instantly to face the entity, with the pitch offset by deviate
	 public void lookAtIntense(Entity entityIn, float deviate) {
		double d0 = entityIn.m_20185_() - this.m_20185_();
		double d2 = entityIn.m_20189_() - this.m_20189_();
		double d1;
		if (entityIn instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity)entityIn;
			d1 = livingentity.m_20188_() - this.m_20188_();
		} else {
			// A non-living entity has no eye height, so the aim point is the average of two
			// m_20191_ bounding-box values.
			d1 = (entityIn.m_20191_().f_82289_ + entityIn.m_20191_().f_82292_) / 2.0D - this.m_20188_();
		}

		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		// The results are converted from radians to degrees with 180/PI. The yaw is shifted by -90
		// degrees and the pitch is negated.
		float f = (float)(Mth.m_14136_(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F;
		float f1 = (float)(-(Mth.m_14136_(d1, d3) * (double)(180F / (float)Math.PI)));
		// Yaw and pitch are set directly, with no turn speed. deviate only offsets the pitch.
		this.m_146926_(f1 + deviate);
		this.m_146922_(f);
	 }

	public void lookAtIntense(Entity entityIn) {
		this.lookAtIntense(entityIn, 0.0F);
	 }


	protected void reduceSquishing() {
		// There is no floor at zero. isSquishing only checks for values above 0, so counts that go
		// past zero still read as "not squishing".
		this.f_19804_.m_135381_(DATA_ID_SQUISHING, this.f_19804_.m_135370_(DATA_ID_SQUISHING) - 1);
	 }

	 public boolean isSquishing() {
		return this.f_19804_.m_135370_(DATA_ID_SQUISHING) > 0;
	 }

	 protected void setStretching(int stretchTime) {
      this.squish = 4.5F;
      this.f_19804_.m_135381_(DATA_ID_STRETCHING, stretchTime);
	 }

   protected void setFlaming(boolean shouldFlame) {
      // The local flag and the synced flag are set together. isFlamethrowering reads only the
      // synced one.
      this.isFlaming = shouldFlame;
      this.f_19804_.m_135381_(DATA_ID_FLAMING, shouldFlame);
	 }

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

	 public void setBlocking(int blockValue) {
		this.f_19804_.m_135381_(DATA_ID_BLOCKING, blockValue);
	 }

	 protected void reduceBlocking() {
		this.f_19804_.m_135381_(DATA_ID_BLOCKING, this.f_19804_.m_135370_(DATA_ID_BLOCKING) - 1);
	 }

	 public boolean m_21254_() {
		return this.f_19804_.m_135370_(DATA_ID_BLOCKING) > 0;
	 }

  /**
   * Returns the target which entity use for attacking
   */
   @Nullable
   public LivingEntity getActiveAttackTarget() {
      if (!this.hasActiveAttackTarget()) {
         List<TickingBlockEntity> list = this.f_19853_.f_151512_;

         return null;
        } else if (this.f_19853_.f_46443_) {
         // On the client the resolved entity is cached. m_7350_ clears the cache whenever the
         // synced target id changes, so it never points at an older target.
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
         // The server does not use the synced id. It returns m_5448_ directly.
         return this.m_5448_();
      }
   }

   public void m_7350_(EntityDataAccessor<?> p_29918_) {
      super.m_7350_(p_29918_);
      if (DATA_ID_ATTACK_TARGET.equals(p_29918_)) {
         // A new target id also resets the laser counter.
         this.laser = 0;
			this.clientSideCachedAttackTarget = null;
      }

   }

   protected void m_8099_() {
		this.friendsGoal = new SummonSilverfishGoal(this);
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
			// COMMANDO gets its own leap goal in leapGoal2. INCINERATOR gets no leap goal. Every
			// other type uses leapGoal. Whichever field is not used stays null.
			if (this.m_6095_() == ModEntities.COMMANDO.get()) {
        this.leapGoal2 = new EntityCommando.LeapAtTargetGoal(this, 0.3F);
        this.f_21345_.m_25352_(2, leapGoal2);
      }

      else if (this.m_6095_() != ModEntities.INCINERATOR.get()) {
				this.leapGoal = new LeapAtTargetGoal(this, 0.3F);
			    this.f_21345_.m_25352_(2, leapGoal);
      }

       // The goal is created here but only added further down, at priority 1.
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
      // MiScanSolo is skipped for INCINERATOR and for objects.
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
      // Targets come from the second selector, filtered through predicateTarget.
      this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
   }

 /**
 * Predicate for whether this Mi will attack specific entities
 * Uses the parent entity, Mi, to control what kind of mobs it
 *  attacks.
 */
	static class TargetPredicate implements Predicate<LivingEntity> {
      private final EntityMi guardian;

      public TargetPredicate(EntityMi p_32723_) {
         this.guardian = p_32723_;
      }

      /**
       * The argument may be null and is passed on unchanged.
       */
      public boolean test(@Nullable LivingEntity p_32726_) {
         return this.guardian.predicateTarget(p_32726_);
      }
   }

   public float getRelativeHealth() {
      // The two values are divided directly. If m_21233_ is 0 the float result is Infinity or NaN.
      // For example, 10 divided by 20 gives 0.5.
      return (this.m_21223_() / this.m_21233_());
   }

	public boolean predicateTarget(@Nullable LivingEntity target2) {
		// Mi that train, carry messages or cannot attack only ever target players.
		if (this.Weapon == "Train" || this.MissionType == "Message" || !this.canAttack) {
			return target2 instanceof Player;
		}
    else if (this.isTame()) {

      if (target2 instanceof EntityMi)
       {
         EntityMi another_gomi = (EntityMi)target2;
          // Another Mi is rejected outright when its targetMi() is false.
          if (!another_gomi.targetMi())
          {
             return false;
          }
          if (!another_gomi.isTame() && another_gomi.Weapon != "Train") {
             return true;
          }
          if (CheckPlayerMiHostility(another_gomi)) {
             if (another_gomi instanceof EntityTracker) {
                // Hostile trackers only count when they are closer than 8 by m_20270_.
                return this.m_20270_(another_gomi) < 8.0F;
             }
             else {
                return true;
             }
          }
    }
    else if (getOwner() != null){
          // The friend config is checked before the monster rule, so a listed friend is never
          // attacked, even close to the owner.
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

       // A tame Mi with no earlier match falls back to the player check.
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
         // An untamed Mi only targets other Mi that are tame.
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

      // Villagers and water animals are never targeted through this final branch.
      return target2 instanceof Villager || target2 instanceof WaterAnimal ? false : target2 instanceof Player || target2 instanceof EntityAbstractLegacy ||
        isColonyThreat(target2);
      }
	}

	private boolean isColonyThreat(LivingEntity test) {
    double disto = test.m_20280_(this);
    // 15.0 * 15.0 is compared with m_20280_, the same measure used for the owner check.
    if((this.f_19853_.m_46461_() || this.f_19853_.m_6042_().m_63967_()) && !this.isTargetThreat(test) && disto < 15.0D * 15.0D) {
       return true;
    } else if (this.Objective == "Colony" || this.Objective == "Engineering") {
       // This needs at least 4 Mi friends within 8, the config flag, and a Mob within the same 15
       // * 15 bound.
       return this.findMiFriends(8.0D).size() > 3 ? ((Boolean)MiCon.MI_FOREIGN_ADVANTAGE.get()).booleanValue() && test instanceof Mob && disto < 15.0D * 15.0D : false;
    } else {
       return false;
    }
 	}


	private double distanceTo(BlockPos testpos) {
		double d0 = Math.sqrt(this.m_20275_(testpos.m_123341_(), testpos.m_123342_(), testpos.m_123343_()));
		return d0;
	}



	public boolean m_7327_(Entity p_29854_) {
		if (p_29854_ instanceof Creeper) {
         // A Creeper gets m_6074_ and the hit counts as successful, without any damage being
         // applied.
         p_29854_.m_6074_();
         return true;
      } else {
         float f = (float)this.m_21133_(Attributes.f_22281_) * (float)this.getAttackBonus();
         float f1 = (float)this.m_21133_(Attributes.f_22282_);
         if (p_29854_ instanceof LivingEntity) {
            f += (float)EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity)p_29854_).m_6336_());
            f1 += (float)EnchantmentHelper.m_44894_(this);
            if (isForeign(p_29854_)) {
               // For example, a base damage of 5 with getForeignAttackBonus() = 1.0 becomes 5 *
               // 1.6 = 8.
               f = (float) (f * (1.6F * getForeignAttackBonus()));
            }
         }

         int i = EnchantmentHelper.m_44914_(this);
         if (i > 0) {
            // The enchantment level is multiplied by 4, so a level of 2 gives 8.
            p_29854_.m_20254_(i * 4);
         }

         boolean flag = p_29854_.m_6469_(DamageSource.m_19370_(this), f);
         if (flag) {
            if (f1 > 0.0F && p_29854_ instanceof LivingEntity) {
               ((LivingEntity)p_29854_).m_147240_(f1 * 0.5F, (double)Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), (double)(-Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F))));
               // After knockback the attacker's own horizontal motion is scaled to 60%, and its
               // vertical motion is kept.
               this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            if (p_29854_ instanceof Player) {
               Player player = (Player)p_29854_;
               this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            this.m_19970_(this, p_29854_);
            this.m_21335_(p_29854_);
				}

				return flag;
			}
		}

	public boolean doHurtTargetForce(Entity target){
        // The damage is fixed at 1.0. Attributes, enchantments and the attack bonuses are not
        // applied.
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

}
