/*
 * Runs a rideable submarine mob that keeps to water. It carries up to two passengers, fires
 * TORPIMI projectiles at targets standing in water and, against strong targets out of water,
 * surfaces and launches MI units from its CargoMis store. Movement goes through SubNavigate, which
 * keeps a waypoint in flyTarget, draws a new one from SubTarget when it is missing or reached, and
 * sets velocity and yaw toward it; the goals can aim flyTarget first with SubTargetHead. m_8119_
 * sets moveFirst each tick, the navigation methods do nothing while it is clear, and each goal
 * clears it after moving.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ItemMiridiumController;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntitySubmirine extends EntityMi implements IMiRide {
	/**
	 * Number of MI units carried for launching: SubEngage spends one per launch, spawning and
	 * colony restocking set it to 3, and it is saved under "Mis".
	 */
	int CargoMis = 0;
	int GoDeploy = 0;
	
	public EntitySubmirine(EntityType<? extends EntitySubmirine> type, Level level) {
		super(type, level);
		this.f_21364_ = 50;
	}
	
	
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
	/**
	 * Built from the synced data f_19804_ and the two accessors above; m_7023_ hands it to travel
	 * together with the movement input.
	 */
	private final ItemBasedSteering steering = new ItemBasedSteering(f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

	
	public boolean	boost() {
        return false;
	}
	
	/**
	 * Calls the superclass m_7023_ directly, skipping the override below that routes input through
	 * travel and steering.
	 */
	public void travelWithInput(Vec3 pTravelVector) {
	     super.m_7023_(pTravelVector);
	}
	public void m_7023_(Vec3 input) {
	   this.travel(this, steering, input);
	}
	
	/**
	 * With f_22279_ at 0.2 from createAttributes and no modifiers, this gives 0.2 × 0.7 = 0.14.
	 */
	public float getSteeringSpeed() {
		return (float)this.m_21133_(Attributes.f_22279_) * 0.7F;
	}
	

	@Override
	protected void m_8099_() {
	// Drive, SubEngage and SubPatrol go in at priorities 2, 4 and 6; MiSearchGoal fills the target
	// that SubEngage and SubPatrol test in their start checks.
	this.f_21345_.m_25352_(2, new Drive(this));
	this.f_21345_.m_25352_(4, new SubEngage(this));
	this.f_21345_.m_25352_(6, new SubPatrol(this));
    this.f_21346_.m_25352_(2, new MiSearchGoal<>(this,  LivingEntity.class, 10, true, false, new TargetPredicate(this)));
	    }
	
	public double m_6049_() {
		return 0.4D;
	}

	
	protected boolean isBuilder() {
		return false;
	}
	
	
	public boolean m_20068_() {
		return true;
	}
	public boolean m_142535_(float pDistance, float pDamageMultiplier, DamageSource pSource) {
		return false;
	}
	public boolean isObject() {return true;}
	public boolean isFlyer() {return true;}
	
	public boolean m_6146_() {
		  return true;
		   }
	
	
	/**
	 * Sets moveFirst before the superclass tick, so each tick allows one pass through SubNavigate
	 * and the target pickers until a goal clears the flag.
	 */
	public void m_8119_() {
		this.moveFirst = true;
		super.m_8119_();
			}
	
	boolean SpecialUpgrade = false;
    /**
     * Works only once: a second call returns false and changes nothing. The flag is set before
     * setMiHealth, so mi_health_extra_buffs already returns 15 during that call.
     */
    public boolean giveSpecialUpgrade() {
    if (this.SpecialUpgrade) {return false;}
    SpecialUpgrade = true;
    setMiHealth();
    return true;
    }
    
    public boolean hasSpecialUpgrade() {
    return this.SpecialUpgrade;
    }
	
    @Override
    public float mi_health_extra_buffs() {
    	if (SpecialUpgrade) {
    		return 15;
    	}
    	return 0;
    }
	
    protected double getBonus() {
    	return MiCon.SUBMIRINE_HP_BONUS.get().doubleValue();
    };
    
	public static AttributeSupplier.Builder createAttributes() {
	    return Monster.m_21552_()
	    .m_22268_(Attributes.f_22276_, 40.0D)
	    .m_22268_(Attributes.f_22284_, 12.0D)
	    .m_22268_(Attributes.f_22281_, 2.0D)
	    .m_22268_(Attributes.f_22283_, 1.0D)
	    .m_22268_(Attributes.f_22277_, 96.0D)
	    .m_22268_(Attributes.f_22279_, (double)0.2F)
	    .m_22268_(Attributes.f_22278_, (double)0.5F);
	    }
	
	public float mi_health_standard() {
	return 40.0F;
	}
	
	public float mi_health_armor1_bonus() {
	return 10.0F;
	}
	
	public float mi_health_armor2_bonus() {
	return 25.0F;
	}

   
	/**
	 * Saves CargoMis and the upgrade flag with the superclass data; m_7378_ reads the same two
	 * keys back.
	 */
	public void m_7380_(CompoundTag pCompound) {
		super.m_7380_(pCompound);
	      pCompound.m_128405_("Mis", this.CargoMis);
	      pCompound.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
	   }

	   /**
	    * Reads subclass entity data from NBT.
	    */
	   public void m_7378_(CompoundTag pCompound) {
	      super.m_7378_(pCompound);
	      // An absent key reads back as 0 or false, so a save without these keys loads with no
	      // cargo and no upgrade.
	      this.CargoMis = pCompound.m_128451_("Mis");
	      this.SpecialUpgrade = pCompound.m_128471_("SpecialUpgrade");
	   }
	
	
	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_12008_;}
	
	@Override
	protected SoundEvent m_5592_() {;
			return SoundEvents.f_12059_;}
		
	
	protected boolean m_6129_() {
		return false;
	
	}
	
	public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
		// Only non-conversion spawns of untamed submarines start with 3 MI units; in any other
		// case CargoMis keeps its current value.
		if (pReason!= MobSpawnType.CONVERSION) {
		if (!this.isTame()) {
		CargoMis = 3;
		}
		}
		// The head item depends on the dimension flag f_63856_: INFERMIUM_PLATING when it is true,
		// Blocks.f_50378_ otherwise.
		if (f_19853_.m_6042_().f_63856_()) {
			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));
		} else {
			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_));
		}
		this.m_21409_(EquipmentSlot.HEAD, 0.0F);
		return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
	}
	
	/**
	 * Rotation is applied only while the submarine moves; at zero velocity the call does nothing,
	 * so it keeps its last heading when stopped.
	 */
	public void m_5618_(float angle) {
		if (!this.m_20184_().equals(new Vec3(0.0D, 0.0D, 0.0D))) {
		this.m_146922_(angle);
		super.m_5618_(angle);
		}
	}
	
	/**
	 * Returns the sound this mob makes while it's alive.
	 */
	protected SoundEvent m_7515_() {
		return ModSounds.TONK_DRIVE.get();
	}
	
	/**
	 * Gets the amount of time the mob will wait before it plays a sound again.
	 */
	public int m_8100_() {
		return 40;
	}
	
	public boolean isSpecialMover() {return true;}
	
	
	/**
	 * An empty main hand mounts the player when fewer than two ride and CheckPlayerHostility
	 * returns false; holding any item goes to the superclass instead, and a full or hostile case
	 * returns PASS.
	 */
	public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
		if (!pPlayer.m_21205_().m_41619_()) {
			return super.m_6071_(pPlayer, pHand);
		} else {
		if (this.m_20197_().size() < 2 && !CheckPlayerHostility(pPlayer)) {
			pPlayer.m_20329_(this);
			return InteractionResult.SUCCESS;
		}}
		return InteractionResult.PASS;
	}
	
	/**
	 * The first passenger controls unless CheckPotentialPlayerHostility returns true for it; then,
	 * as with no passengers, null is returned, and Drive's start check fails.
	 */
	@Nullable
	public Entity m_6688_() {
	      if (this.m_20197_().isEmpty()) {
	          return null;
	       } else {
	            if (!CheckPotentialPlayerHostility(this.m_20197_().get(0))) {
	            return this.m_20197_().get(0);
	            }
	          return null;
	       }
	     }
	
	/**
	 * Caps riders at two, the same limit m_6071_ uses for mounting.
	 */
	public boolean m_7310_(Entity p_21812_) {
	      return this.m_20197_().size() < 2;
	   }
	
	public void m_7332_(Entity passenger) {
	if (this.m_20363_(passenger)) {
	float f = 0.0F;
	float f1 = 0.0F;
	// Seat height is the mount offset plus the passenger's own offset, or 0.01 plus the
	// passenger's offset when m_213877_ is true.
	float f2 = (float)((this.m_213877_() ? 0.009999999776482582D : this.m_6048_()) + passenger.m_6049_());
	// The first passenger sits 0.1 forward and any later one 0.5 behind; the sideways offset stays
	// 0.
	if (this.m_20197_().size() > 0) {
	int i = this.m_20197_().indexOf(passenger);
	if (i == 0) {
	f = 0.1F;
	f1 = 0.0F;
	} else {
	f = -0.5F;
	f1 = 0.0F;
	}
	}
	// The local offset is rotated by the yaw in radians minus a quarter turn, so the seats turn
	// with the hull.
	Vec3 vec3 = (new Vec3((double)f, 0.0D, (double)f1)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
	passenger.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + (double)f2, this.m_20189_() + vec3.f_82481_);
	}
	}
	
	int Reload = 0;
	
    /**
     * Repeats the movement and firing of Drive.m_8037_, but keeps its firing cycle in the entity's
     * Reload and Ammo fields and does not turn the yaw toward the new velocity.
     */
    public void DriveMi() {
    double spd = 0.35D;
    // Speed is 0.35, raised to 0.6 when the controlling passenger holds an ItemMiridiumController
    // in the main hand.
    if (((LivingEntity)this.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController) {
         spd = 0.6D;}
     // Each living passenger gets a fresh 20-tick f_19608_ effect without particles, renewed on
     // every call.
     for (Entity f : this.m_20197_()) {
         if (f instanceof LivingEntity) {
        	 ((LivingEntity)f).m_7292_(new MobEffectInstance(MobEffects.f_19608_, 20, 0, false, false));
         }
     } 	
    // Moves when the controller's f_20902_ is positive, or whenever the block above has no water,
    // so a surfaced submarine is pushed even without input.
    if (((LivingEntity)this.m_6688_()).f_20902_ > 0.0F || this.f_19853_.m_6425_(this.m_20183_().m_7494_()).m_76178_()) {
         
         Vec3 go = this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
         // With no water above, the vertical part is forced to -0.2 so it sinks back while keeping
         // its horizontal heading.
         if (this.f_19853_.m_6425_(this.m_20183_().m_7494_()).m_76178_()) {go = new Vec3(go.f_82479_, -0.2D, go.f_82481_);}
         this.m_20256_(go);
         
         this.m_20184_();
     }
     
 	LivingEntity trg = this.m_5448_();
 	 // Fires only at a target standing in water; Reload is decremented only when the earlier tests
 	 // pass, so the countdown pauses while the target is out of water.
 	 if (trg!= null && !this.f_19853_.m_6425_(trg.m_20183_()).m_76178_() && Reload-- < 1) {
 		Reload = 10;
 	 	// Reload 10 spaces shots 11 ticks apart, since firing waits until the counter has been
 	 	// read at 0; emptying the magazine sets 100 to 149, halved to 50 to 74 with the special
 	 	// upgrade.
 	 	if (this.Ammo > 0) {
 			this.Ammo--;
 			Reload = 10;


 		spawnMiProjectile(ModEntities.TORPIMI.get(), f_19853_, m_20182_(), this);
 		
 		if (Ammo == 0) {
 		Reload = 100+m_217043_().m_188503_(50);
        if (this.SpecialUpgrade) {Reload /= 2;}
 		}
 		} else {
 			// With Ammo at 0, the expired reload loads 3 to 5 rounds instead of firing.
 			Ammo = 3+m_217043_().m_188503_(3);
 			}
 		}
     
     moveFirst = false;
    }
	
/**
 * Rider control goal, active only while the submarine is tame, ridden and has a controlling
 * passenger. Its Reload and Ammo are its own, separate from the entity fields and from SubEngage's
 * counters.
 */
static class Drive extends Goal
{
   private final EntitySubmirine mob;
   private int Reload;
   private int Ammo;
   private LivingEntity trg;
   
   public Drive(EntitySubmirine submirine)
   {
      this.mob = submirine;
   }

   public boolean m_8036_()
   {
	   return (this.mob.isTame() && this.mob.m_20160_() && this.mob.m_6688_()!= null);
   }

   public boolean m_8045_()
   {
      return m_8036_();
   }

   /**
    * Drops any waypoint picked by the other goals so it is not followed while ridden.
    */
   public void m_8056_()
   {
	   this.mob.flyTarget = null;
   }

   
   public void m_8037_() {
	    double spd = 0.35D;
	    if (((LivingEntity)this.mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController) {
	         spd = 0.6D;}
	     for (Entity f : this.mob.m_20197_()) {
	         if (f instanceof LivingEntity) {
	        	 ((LivingEntity)f).m_7292_(new MobEffectInstance(MobEffects.f_19608_, 20, 0, false, false));
	         }
	     } 	

	    if (((LivingEntity)this.mob.m_6688_()).f_20902_ > 0.0F || this.mob.f_19853_.m_6425_(this.mob.m_20183_().m_7494_()).m_76178_()) {
	         
	         Vec3 go = this.mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
	         if (this.mob.f_19853_.m_6425_(this.mob.m_20183_().m_7494_()).m_76178_()) {go = new Vec3(go.f_82479_, -0.2D, go.f_82481_);}
	         this.mob.m_20256_(go);
	         
	         Vec3 velocity = this.mob.m_20184_();
	         
	         // atan2 of x over z gives the heading of the velocity in radians, negated and scaled
	         // by 57.295776 (180/π) to degrees; the same value is then copied into f_20883_,
	         // f_19859_ and f_20884_.
	         this.mob.m_146922_(-((float)Math.atan2(velocity.f_82479_, velocity.f_82481_)) * 57.295776F);
	         this.mob.f_20883_ = this.mob.m_146908_();
	         this.mob.f_19859_ = this.mob.m_146908_();
	         this.mob.f_20884_ = this.mob.m_146908_();
	     }
	     
	 	trg = this.mob.m_5448_();
	 	 if (trg!= null && !this.mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_() && Reload-- < 1) {
	 		Reload = 10;
	 	 	// Ammo starts at 0, so the first eligible tick only loads rounds.
	 	 	if (Ammo > 0) {
	 			this.Ammo--;
	 			Reload = 10;

	 		this.mob.spawnMiProjectile(ModEntities.TORPIMI.get(), this.mob.f_19853_, this.mob.m_20182_(), this.mob);
	 		
	 		if (Ammo == 0) {
	 		Reload = 100+this.mob.m_217043_().m_188503_(50);
	        if (this.mob.SpecialUpgrade) {Reload /= 2;}
	 		}
	 		} else {
	 			Ammo = 3+this.mob.m_217043_().m_188503_(3);
	 			}
	 		}
	     
	     this.mob.moveFirst = false;
	    }

   
   /**
    * Clears the waypoint and zeroes velocity so the submarine halts when control ends.
    */
   public void m_8041_()
   {
	   this.mob.flyTarget = null;
	   this.mob.m_20334_((double)0.0F, (double)0.0F, (double)0.0F);
   }
}	

/**
 * Reason sets the search radius used when a new waypoint is needed: 20 for Point and any unlisted
 * reason, 3 for Guard and Patrol, 7 for Follow; unlisted reasons search around the submarine's own
 * position instead of pos.
 */
protected void SubNavigate(BlockPos pos, double spd, String Reason) {
	if (!this.moveFirst) {return;}
EntitySubmirine mi = this;
RandomSource random = mi.f_19796_;
BlockPos dest;
BlockPos trt;
BlockPos pos1 = this.m_20183_();

trt = pos1;
dest = null;
int Surtsj = 20;
switch (Reason) {
case "Point":
trt = pos;
break;
case "Guard":
case "Patrol":
Surtsj = 3;
trt = pos;
break;
case "Follow":
Surtsj = 7;
trt = pos;
break;
}
if (mi.flyTarget == null) {
mi.flyTarget = this.SubTarget(trt, random, this.f_19853_, Surtsj);
} else {
dest = mi.flyTarget;
// A waypoint counts as reached inside 3 blocks (squared distance below 9), and a new one is drawn.
if (mi.m_20275_((double)dest.m_123341_(), (double)dest.m_123342_(), (double)dest.m_123343_()) < 9.0D) {
mi.flyTarget = this.SubTarget(trt, random, this.f_19853_, Surtsj);
}
}

dest = mi.flyTarget;

// Example: spd 0.8 gives 0.2; the unit vector toward the waypoint is scaled by it, each axis gets
// a random factor from 0.8 to 1.2, and 0.005 is added upward, so a level course climbs slightly.
double Speed = 0.25D * spd;
Vec3 move = (new Vec3((double)dest.m_123341_() - (double)pos1.m_123341_(), (double)dest.m_123342_() - (double)pos1.m_123342_(), (double)dest.m_123343_() - (double)pos1.m_123343_())).m_82541_().m_82542_(Speed, Speed, Speed).m_82542_(0.8D+(this.f_19796_.m_188501_()*0.4D), 0.8D+(this.f_19796_.m_188501_()*0.4D), 0.8D+(this.f_19796_.m_188501_()*0.4D)).m_82520_(0.0D, 0.005D, 0.0D);
mi.m_20256_(move);

Vec3 velocity = this.m_20184_();
this.m_146922_(-((float)Math.atan2(velocity.f_82479_, velocity.f_82481_)) * 57.295776F);
this.f_20883_ = this.m_146908_();
this.f_19859_ = this.m_146908_();
this.f_20884_ = this.m_146908_();

}

// Picks a random point around pos that lies in water deeper than three blocks
protected BlockPos SubTarget(BlockPos pos, RandomSource random, Level world, int Surtsj) {
// SubNavigate has already returned when moveFirst is clear, so this null is seen only by other
// callers.
if (!this.moveFirst) {return null;}
BlockPos dest = pos;
BlockPos testpo = null;
int diff = 0;
boolean max = false;
// Tries radii from Surtsj down to 2, with x and z offsets from -rt to rt, and stops at the first
// spot where the motion-blocking height is more than 3 above the ocean floor; the point is then
// raised by 0 to diff-1 into the water. If none qualifies, the last floor position tried is
// returned.
for(int rt = Surtsj; !max && rt > 1; --rt) {
dest = world.m_5452_(Heightmap.Types.OCEAN_FLOOR, pos.m_7918_(this.f_19796_.m_188503_(1 + rt * 2) - rt, 0, this.f_19796_.m_188503_(1 + rt * 2) - rt));
testpo = world.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
diff = testpo.m_123342_() - dest.m_123342_();
if (diff > 3) {
dest = dest.m_6630_(random.m_188503_(diff));
max = true;
}
}
return dest;
}

// Picks a point in deep water along the line towards trt, stepping closer until one is found
protected BlockPos SubTargetHead(BlockPos pos, RandomSource random, Level world, int Surtsj, BlockPos trt, String Type) {
if (!this.moveFirst) {return null;}
BlockPos dest = pos;
BlockPos testpo = null;
Vec3 There = (new Vec3((double)trt.m_123341_() - (double)pos.m_123341_(), (double)trt.m_123342_() - (double)pos.m_123342_(), (double)trt.m_123343_() - (double)pos.m_123343_())).m_82541_();
Vec3 use = null;
int diff = 0;
boolean max = false;
// Samples along the unit direction to trt at Surtsj, Surtsj-2 and so on down to 0 or 1; with 40
// that is 40, 38, ..., 0, so the farthest qualifying point wins.
for(int rt = Surtsj; !max && rt > -1; rt -= 2) {
use = There.m_82542_((double)rt, (double)rt, (double)rt);
dest = world.m_5452_(Heightmap.Types.OCEAN_FLOOR, pos.m_7637_(use.f_82479_, use.f_82480_, use.f_82481_));
testpo = world.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
diff = testpo.m_123342_() - dest.m_123342_();
if (diff > 3) {
// Deploy raises the point by the full difference, to the top of the water column; other types pick
// a random depth below that.
if (Type == "Deploy") {
dest = dest.m_6630_(diff);
} else {
dest = dest.m_6630_(random.m_188503_(diff));
}
max = true;
}
}
return dest;
}

/**
 * Idle movement goal, active whenever there is no target. Tame submarines follow their Objective;
 * untamed ones move toward a player, or with the Colony objective return to ObjectiveTarget to
 * heal and restock.
 */
static class SubPatrol extends Goal
{
   private final EntitySubmirine mob;
   private int Reco;
   private LivingEntity trg;
   private String PreviousObjective;
   private int awayTime = 0;
   public SubPatrol(EntitySubmirine submirine)
   {
      this.mob = submirine;
   }

   public boolean m_8036_()
   {
     if (this.mob.m_5448_() == null) {return true;}
     return false;
   }
   

   public boolean m_8045_()
   {
		if (this.mob.m_5448_() == null) {return true;}
		return false;
   }

   public void m_8056_()
   {
	   this.Reco = 0;
   }

   public void m_8037_()
   {
// Reco counts 5 down to 0, so this body runs once every 6 ticks; Follow sets 10 to wait 11 ticks.
if (this.Reco-- < 1) {
this.Reco = 5;
    if (this.mob.isTame()) {
	  // Tame objectives are followed only while there is water at the submarine's position or two
	  // blocks below.
	  if (this.mob.Objective != null && (!this.mob.f_19853_.m_6425_(this.mob.m_20183_()).m_76178_() || !this.mob.f_19853_.m_6425_(this.mob.m_20183_().m_6625_(2)).m_76178_())) {
		  
		  // A different Objective value drops the old waypoint.
		  if (this.PreviousObjective!=this.mob.Objective) {this.PreviousObjective=this.mob.Objective;this.mob.flyTarget= null;}
		  
		  // Objectives other than Follow pause while ObjectiveTarget has no water above and below
		  // it; the next check does the same for ObjectiveTarget2 on patrols.
		  if (this.mob.ObjectiveTarget!=null && this.mob.Objective!="Follow" && this.mob.f_19853_.m_6425_(this.mob.ObjectiveTarget.m_7494_()).m_76178_() && this.mob.f_19853_.m_6425_(this.mob.ObjectiveTarget.m_7495_()).m_76178_()) {return;}
		  if (this.mob.ObjectiveTarget2!=null && this.mob.Objective=="Patrol" && this.mob.f_19853_.m_6425_(this.mob.ObjectiveTarget2.m_7494_()).m_76178_() && this.mob.f_19853_.m_6425_(this.mob.ObjectiveTarget2.m_7495_()).m_76178_()) {return;}
		  switch(this.mob.Objective) {
		  case "Point":
		       this.mob.SubNavigate(this.mob.ObjectiveTarget, 0.8D, "Point");
		  break;
		  case "Patrol":
			  // Patrol alternates between ObjectiveTarget and ObjectiveTarget2, flipping
			  // ObjectiveProgress once within 7 blocks (squared distance below 49).
			  if (this.mob.ObjectiveProgress == 0) {
			  this.mob.SubNavigate(this.mob.ObjectiveTarget, 0.8D, "Patrol");
			  if (this.mob.m_20275_((double)this.mob.ObjectiveTarget.m_123341_(), (double)this.mob.ObjectiveTarget.m_123342_(), (double)this.mob.ObjectiveTarget.m_123343_()) < 49.0D) {this.mob.ObjectiveProgress = 1;}
			  } else {
			  this.mob.SubNavigate(this.mob.ObjectiveTarget2, 0.8D, "Patrol");
			  if (this.mob.m_20275_((double)this.mob.ObjectiveTarget2.m_123341_(), (double)this.mob.ObjectiveTarget2.m_123342_(), (double)this.mob.ObjectiveTarget2.m_123343_()) < 49.0D) {this.mob.ObjectiveProgress = 0;}
			  }
			  break;
		  case "Follow":
		  // Follow acts only beyond 5 blocks from the owner; beyond 10 it drops the waypoint so a
		  // new one is drawn within 7 of the owner.
		  if (this.mob.getOwner()!= null && this.mob.m_20270_(this.mob.getOwner()) > 5) {
		  if (this.mob.m_20270_(this.mob.getOwner()) > 10) {this.mob.flyTarget= null;this.Reco= 10;
		  }
		  this.mob.SubNavigate(this.mob.getOwner().m_20183_(), 1D, "Follow");    
		  }
		  break;
		  case "Guard":
			  // Guard moves only when farther than 7 blocks from ObjectiveTarget.
			  if (this.mob.m_20275_((double)this.mob.ObjectiveTarget.m_123341_(), (double)this.mob.ObjectiveTarget.m_123342_(), (double)this.mob.ObjectiveTarget.m_123343_()) > 49.0D) {
			  this.mob.SubNavigate(this.mob.ObjectiveTarget, 0.8D, "Guard");
			  }
		  }
		  }
	      this.mob.moveFirst = false;
    } else {
		  if (this.mob.Objective == null || this.mob.Objective != "Colony") {
	   // When the player returned by m_45930_ is more than 100 blocks away, a waypoint is aimed up
	   // to 40 blocks toward it.
	   this.trg = (LivingEntity)this.mob.f_19853_.m_45930_(this.mob, (double)-1.0F);
	   if (this.trg!= null && this.mob.m_20270_(this.trg) > 100.0F) {
	   this.mob.flyTarget = this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, this.mob.f_19853_, 40, this.trg.m_20183_(), "");
	   }
     } else {
      if (this.mob.ObjectiveTarget==null) {this.mob.Objective = null; return;}
      
      // awayTime grows by 5 per run, so 4000 is passed after 801 runs, about 4800 ticks at the
      // 6-tick cadence.
      awayTime+= 5;
      
      // Head back to the colony to heal and restock once away too long, damaged or low on cargo
      if (awayTime > 4000 || (this.mob.m_21223_() < this.mob.m_21233_()) || this.mob.CargoMis < 3) {
          this.mob.flyTarget= this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_,this.mob.f_19853_, 40, this.mob.ObjectiveTarget, "");
          // Within 10 blocks of ObjectiveTarget (squared distance below 100) and with no target,
          // it resets awayTime, restores health to m_21233_ and refills CargoMis to 3.
          if (this.mob.m_5448_() == null && this.mob.m_20275_((double)this.mob.ObjectiveTarget.m_123341_(), (double)this.mob.ObjectiveTarget.m_123342_(), (double)this.mob.ObjectiveTarget.m_123343_()) < 100.0D) {
          awayTime = 0;
   	      this.mob.m_21153_(this.mob.m_21233_());    	   
   	      this.mob.CargoMis= 3;
          }
      } else {
         // Otherwise it heads back only once farther than about 63 blocks (squared distance above
         // 4000).
         if (this.mob.m_20275_((double)this.mob.ObjectiveTarget.m_123341_(), (double)this.mob.ObjectiveTarget.m_123342_(), (double)this.mob.ObjectiveTarget.m_123343_()) > 4000.0D) {
       this.mob.flyTarget = this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_,this.mob.f_19853_, 40, this.mob.ObjectiveTarget, "");
         }
     }
      }
      // Nav searches around the current position, but a waypoint set above is kept until reached.
      this.mob.SubNavigate(this.mob.m_20183_(), 0.8D, "Nav");
      this.mob.moveFirst = false;
      
    }
}
   }

   public void m_8041_()
   {
   }
}

/**
 * Combat goal, active while a target exists. Every 6 ticks it either moves to launch MI units or
 * closes in; every tick it also runs a torpedo cycle against targets in water.
 */
static class SubEngage extends Goal
{
   private final EntitySubmirine mob;
   private int Reco;
   private int Reload;
   private int Ammo;
   private LivingEntity trg;
   public SubEngage(EntitySubmirine submirine)
   {
      this.mob = submirine;
   }

   public boolean m_8036_()
   {
	   if (this.mob.m_5448_() !=null) {return true;}
	   return false;
   }
   

   public boolean m_8045_()
   {
      if (this.mob.m_5448_() !=null) {return true;}
      return false;
   }

   /**
    * Reload 20 delays the first torpedo check by 21 ticks, and since Ammo starts at 0 that check
    * only loads rounds.
    */
   public void m_8056_()
   {
	   this.Reco = 0;
	   this.Reload = 20;
   }

   public void m_8037_()
   {
	this.trg = this.mob.m_5448_();
if (this.Reco-- < 1) {
   this.Reco = 5;
   // Deploy Mis against strong targets that are close and out of the water
   if (((this.trg instanceof Player) || this.mob.m_21223_() < 35F || this.trg instanceof EntityMi || this.trg.m_21233_() > 35F) && this.mob.m_20270_(trg) < 30F && this.mob.f_19853_.m_6425_(this.trg.m_20183_()).m_76178_() && this.mob.CargoMis > 0) {
	   // The Deploy waypoint lies up to 20 blocks toward the target, at the top of the water
	   // column.
	   this.mob.flyTarget = this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, this.mob.f_19853_, 20, this.trg.m_20183_(), "Deploy");
	   this.mob.SubNavigate(this.mob.m_20183_(), 1D, "Deploy");
	   
	   // Launches only within 15 blocks and with no water two blocks above, that is, near the
	   // surface.
	   if (this.mob.m_20270_(trg) < 15F && this.mob.f_19853_.m_6425_(this.mob.m_20183_().m_6630_(2)).m_76178_()) {
	   String sto = "Spear";
	   EntityMi mi = this.mob.spawnMiTarget(ModEntities.MI.get(), null, sto, this.mob.f_19853_, this.mob.m_20183_().m_7494_(),false);
       
       // Launch velocity is the unit vector toward the target with horizontal parts ×1.2 plus 0.7
       // upward; for a target due east on the same level it is (1.2, 0.7, 0).
       Vec3 ToTarget = (new Vec3((double)this.trg.m_20183_().m_123341_() - (double)this.mob.m_20183_().m_123341_(), (double)this.trg.m_20183_().m_123342_() - (double)this.mob.m_20183_().m_123342_(), (double)this.trg.m_20183_().m_123343_() - (double)this.mob.m_20183_().m_123343_())).m_82541_().m_82542_(1.2D, 1D, 1.2D).m_82520_(0, 0.7D, 0);
        // Nothing is spent when spawnMiTarget returns null.
        if (mi != null) {
        mi.m_20334_(ToTarget.f_82479_, ToTarget.f_82480_, ToTarget.f_82481_);
        // Pitch is 1/(r × 0.2 + 0.9) for r from 0 to 1, so from about 0.91 to 1.11.
        mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.2F + 0.9F));
        this.mob.CargoMis-= 1;
       // Infermium gear comes first; miridium is given only when PowerLevel is above 3.
       if (this.mob.InfermiumArmor) {mi.equipInfermium();} else if (this.mob.PowerLevel > 3) {mi.equipMiridium();}
        }
	   }
	   
} else {
	   // Beyond 10 blocks the waypoint is re-aimed up to 20 blocks toward the target; closer in,
	   // the current waypoint is kept.
	   if (this.mob.m_20270_(trg) > 10F) {
	   this.mob.flyTarget = this.mob.SubTargetHead(this.mob.m_20183_(), this.mob.f_19796_, this.mob.f_19853_, 20, this.trg.m_20183_(), "");
	   }
	   
	   this.mob.SubNavigate(this.mob.m_20183_(), 1D, "Engage");
	   
   this.mob.moveFirst = false;

}
}

// Uses the same cycle as Drive: shots 11 ticks apart, a reload of 100 to 149 after the last round
// (halved with the upgrade), and 3 to 5 rounds loaded when empty.
if (!this.mob.f_19853_.m_6425_(this.trg.m_20183_()).m_76178_() && Reload-- < 1) {
	Reload = 10;
	if (this.Ammo > 0) {
		this.Ammo--;
		Reload = 10;

	this.mob.spawnMiProjectile(ModEntities.TORPIMI.get(), this.mob.f_19853_, this.mob.m_20182_(), this.mob);
	
	if (Ammo == 0) {
		Reload = 100+this.mob.f_19796_.m_188503_(50);
       if (this.mob.SpecialUpgrade) {Reload /= 2;}
		}
	} else {
		Ammo = 3+this.mob.f_19796_.m_188503_(3);
		}
	}
   }

   public void m_8041_()
   {
   }
}


}
