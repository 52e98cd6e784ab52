/*
 * A rideable, flying, water-bound hull mob that keeps to the fluid surface, steers to water spots
 * picked from heightmaps, fires torpedo projectiles at targets standing in fluid, and drops armed
 * Mi units near threats. Three goals share control and all write the velocity directly: Drive
 * while a non-hostile rider steers a tame hull, SubEngage while a target exists, and SubPatrol
 * otherwise. SubNavigate is the common mover; it reads and refreshes the shared flyTarget field,
 * which the goals fill through SubTarget or SubTargetHead. Below a tenth of its health the hull
 * enters a timed sinking phase in m_6469_, which the tick method then plays out until it kills the
 * entity.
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
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityDestroyer extends EntityMi implements IMiRide{
	public EntityDestroyer(EntityType<? extends EntityDestroyer> type, Level level)
	{
		super(type, level);
		this.f_21364_=50;
	}
	/**
	 * Mi units still carried for deployment; spawning sets it to 5, SubEngage spends one per drop,
	 * and a Colony hull docking at home resets it to 1. It is saved under "Mis".
	 */
	int CargoMis=0;
	int GoDeploy=0;
	public int loadedShellID=0;
	boolean SpecialUpgrade=false;
	/**
	 * Returns false without side effects if the upgrade is already present; otherwise it marks it
	 * and recomputes health through setMiHealth, which can draw on the 25-point bonus returned
	 * below.
	 */
	public boolean giveSpecialUpgrade()
	{
		if(SpecialUpgrade)return false;
		this.SpecialUpgrade=true;
		this.setMiHealth();
		return true;
	}
	public boolean hasSpecialUpgrade()
	{
		return this.SpecialUpgrade;
	}
	public float mi_health_extra_buffs()
	{
		if(this.SpecialUpgrade)return 25F;
		return 0F;
	}
	/**
	 * Lower numbers win: Drive (2) overrides SubEngage (4), which overrides SubPatrol (6). The
	 * engage and patrol goals activate on opposite states of the attack target, so only one of
	 * those two runs at a time.
	 */
	protected void m_8099_() {
		this.f_21345_.m_25352_(2, new EntityDestroyer.Drive(this));
		this.f_21345_.m_25352_(4, new EntityDestroyer.SubEngage(this));
		this.f_21345_.m_25352_(6, new EntityDestroyer.SubPatrol(this));
		this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
	}
	
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
	private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
	// IMiRide methods
	public boolean boost() {
		return false;
	}	

	public void travelWithInput(Vec3 travelVec) {
		super.m_7023_(travelVec);
	}

	/**
	 * Movement goes through the IMiRide travel helper with this hull's steering state;
	 * travelWithInput is the route back to the superclass movement.
	 */
	public void m_7023_(Vec3 travelVec) {
		travel(this, this.steering, travelVec);
	}
	
	/**
	 * With the base movement attribute of 0.2 from createAttributes, steering speed is 0.2 × 0.7 =
	 * 0.14.
	 */
	public float getSteeringSpeed() {
		return (float)this.m_21133_(Attributes.f_22279_) * 0.7F;
	}
	public double m_6049_()
	{
	      return -0.20D;
	}
	protected boolean isBuilder()
	{
		return false;
	}

	public boolean m_20068_() {
		return true;
	}
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
	return false;
	}
	public boolean isObject()
	{
		return true;
	}
	public boolean isFlyer()
	{
		return true;
	}
	public boolean m_6146_() {
		return true;
   }
	@Override
	protected double getBonus() {
		return MiCon.TONK_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22284_, 12.0D).m_22268_(Attributes.f_22281_, 2.0D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 128.0D).m_22268_(Attributes.f_22279_, (double)0.2F).m_22268_(Attributes.f_22278_, 1.0D);
	}
	public float mi_health_standard()
	{
		return 100F;
	}

	public float mi_health_armor1_bonus()
	{
		return 25F;
	}
	public float mi_health_armor2_bonus()
	{
		return 50F;
	}
	
	/**
	 * Only the cargo count and the upgrade flag are added here; every other field is left to the
	 * superclass.
	 */
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		nbt.m_128405_("Mis", this.CargoMis);
		nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
	}
	
	public void m_7378_(CompoundTag nbt) {
			super.m_7378_(nbt);
			this.CargoMis=nbt.m_128451_("Mis");
			this.SpecialUpgrade=nbt.m_128471_("SpecialUpgrade");
	}	

	protected SoundEvent m_7975_(DamageSource d_s)
	{
		return SoundEvents.f_12008_;
	}	

	protected SoundEvent m_5592_()
	{
		return SoundEvents.f_12059_;
	}
	protected boolean m_6129_()
	{
		return false;
	}
	
	public SpawnGroupData m_6518_(ServerLevelAccessor wo, DifficultyInstance df, MobSpawnType g, @Nullable SpawnGroupData sp, @Nullable CompoundTag tag)
	{
		// Hulls spawned by conversion or already tame get no turrets and no cargo.
		if (g!=MobSpawnType.CONVERSION&&!this.isTame())
		{
			for(int i=0; i<3;++i)
			{
				Weapon="";
				// Re-rolls until the value is not 3, so each of the three turrets gets a
				// configuration of 0, 1, 2 or 4.
				int rr=this.f_19796_.m_188503_(5);
				while(rr==3)
				{
					rr=this.f_19796_.m_188503_(5);
				}
				spawnTurretWithConfiguration(rr,this.f_19853_);
			}
			CargoMis=5;
		}
		// The head slot holds a plating block chosen by a property of the level's dimension type;
		// a drop chance of 0 keeps it from being dropped.
		if (this.f_19853_.m_6042_().f_63856_())
		{
	    	  this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));
		}
		else
		{
	    	  this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_));
		}
		  this.m_21409_(EquipmentSlot.HEAD, 0.0F);
		return super.m_6518_(wo, df, g, sp, tag);
	}

	private int killThreshold=0;
	private int directionPref=0;
   public void m_8119_()
   {
		 // Sinking is played out only on the server and only while the entity is not yet dead, and
		 // it advances once per tick.
		 if (isDying && !this.f_19853_.m_5776_() && !m_21224_())
	      {
	    	  ++DyingProgress;
		      this.m_20256_(new Vec3(0.0D, -0.05D, 0.0D));
		      // About one tick in twelve sets off a small explosion within half a block of the
		      // hull on each axis, with no block damage.
		      if(m_217043_().m_188503_(12)==0)
		      {
				this.f_19853_.m_46511_(this, this.m_20182_().f_82479_+ this.m_217043_().m_188500_() - 0.5D, this.m_20182_().f_82480_+ this.m_217043_().m_188500_() - 0.5D, this.m_20182_().f_82481_+ this.m_217043_().m_188500_() - 0.5D, 1.5F, Explosion.BlockInteraction.NONE);
		      }
			      if(m_217043_().m_188503_(20)==0)
			      {
					String Weapon="";
					// Chained coin flips give Sword 1/2, Rider 1/4, Bow 1/8, and an empty weapon
					// string the remaining 1/8.
					if(m_217043_().m_188503_(2)==0)
					{
						Weapon="Sword";
					}
					else if(m_217043_().m_188503_(2)==0)
					{
						Weapon="Rider";
					}
					else if(m_217043_().m_188503_(2)==0)
					{
						Weapon="Bow";
					}
					EntityMi mi=spawnMiTarget(ModEntities.MI.get(),null,Weapon,this.f_19853_,this.m_20183_(),false);
					if(mi!=null)
					{
						mi.m_5496_(ModSounds.MI_ALERT.get(), 1.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
						if(this.InfermiumArmor)
						{
							mi.equipInfermium();
						}
						else if(this.PowerLevel>3)
						{
							mi.equipMiridium();
						}
					}
			      }
			      // killThreshold is set in m_6469_ to 60–99, so sinking lasts at least 61 ticks
			      // before the hull is killed.
			      if(DyingProgress>killThreshold)
			      {
			    	  this.m_6074_();
			      }
	      }
		   super.m_8119_();
		      Vec3 vector3d = this.m_20184_();
		      if(!this.f_19853_.m_5776_())
		      {
			      if(this.m_5448_()==null)
			      {
					      // With no target the hull faces along its velocity.
					      float RotationA = -((float)Math.atan2(vector3d.f_82479_, vector3d.f_82481_) * (180.0F / (float)Math.PI));
					      this.m_146922_(RotationA);
			      }
			      else {
			    	  // The side is chosen once, at random, and kept for later ticks while a
			    	  // target exists.
			    	  if(this.directionPref==0)
			    	  {
			    		  this.directionPref=this.m_217043_().m_188499_()?1:-1;
			    	  }
			    	  Vec3 towards=this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
				      // The unit vector to the target is turned a quarter turn before conversion
				      // to yaw, so the hull lies broadside to it. Example: a target due +x with
				      // directionPref 1 gives atan2(0, −1) = π, so the yaw is −180 and the hull
				      // faces −z.
				      float RotationA = -((float)Math.atan2(this.directionPref>0?towards.f_82481_:-towards.f_82481_, this.directionPref>0?-towards.f_82479_:towards.f_82479_) * (180.0F / (float)Math.PI));
				      this.m_146922_(RotationA);
			      }
		      }
   }

	protected boolean isDying=false;
	protected int DyingProgress=0;
    public boolean m_6469_(DamageSource d_s, float amount)
    {
    	// Below 10% health the destroyer starts sinking instead of taking further damage
    	if(this.getRelativeHealth()<0.1F&&this.DyingProgress<=this.killThreshold)
    	{
    		// The threshold is rolled only on the first low-health hit; later hits return false
    		// and leave it unchanged. Once DyingProgress passes it, damage is handled by the
    		// superclass again.
    		if(this.killThreshold==0)
    		{
    		    this.killThreshold=60+m_217043_().m_188503_(40);
    		}
    		this.isDying=true;
    		return false;
    	}
    	else return	super.m_6469_(d_s, amount);
    }
	protected SoundEvent m_7515_() {
		return ModSounds.TONK_DRIVE.get();
	}
	
	   public int m_8100_()
	   {
	      return 40;
	   }
	   public boolean isSpecialMover() {
		  return true;
	   }
	   public InteractionResult m_6071_(Player pl, InteractionHand hd)
	   {
			// With an item in hand the superclass interaction runs and PASS is returned. An empty
			// hand boards the player only if fewer than four riders are aboard and the player is
			// not judged hostile.
			if (!pl.m_21205_().m_41619_())
			{
				super.m_6071_(pl, hd);
			}
			else
			{
				if(this.m_20197_().size()<4)
				{
					if(this.CheckPlayerHostility(pl)){}
					else {
						pl.m_20329_(this);
						return InteractionResult.SUCCESS;
					}
				}
			}
			return InteractionResult.PASS;
	   }
	   
		@Nullable
		public Entity m_6688_() {
			// Only the first passenger can steer, and only if it is not potentially hostile. Drive
			// and DriveMi cast the result without a null check, so they depend on it being
			// non-null.
			if(this.m_20197_().isEmpty())return null;
			if(!this.CheckPotentialPlayerHostility(this.m_20197_().get(0)))return this.m_20197_().get(0);
			return null;
		}
		public boolean m_7310_(Entity enII)
		{
			return this.m_20197_().size()<4;
		}
		public void m_7332_(Entity passenger) {
			if (this.m_20363_(passenger)) {
				float xOffset=0F;
				float side=0F;
				float yOffset=(float) ((this.m_213877_() ? (double)0.01F : this.m_6048_())+passenger.m_6049_());
				if(this.m_20197_().size()>0)
				{

					// A rider's seat is chosen by its index in the passenger list; indexes past 3
					// keep the centre position.
					int i=this.m_20197_().indexOf(passenger);
					switch (i) {
					case 0:xOffset=-1.9F;yOffset-=0.2F;break;
					case 1:xOffset=2.9F;yOffset-=0.55F;break;
					case 2:xOffset=1.3F;yOffset-=0.85F;break;
					case 3:xOffset=-0.3F;yOffset+=0.30F;break;
					default:
						break;
					}
				}

				// The sideways offset is turned by the hull's yaw, so each seat stays fixed
				// relative to the hull as it turns.
				Vec3 vector3d = (new Vec3((double)xOffset, 0.0D, (double)side)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
				passenger.m_6034_(this.m_20185_() + vector3d.f_82479_, this.m_20186_()+ yOffset, this.m_20189_() + vector3d.f_82481_);
			}
		}

		int Reload=0;
		   public void DriveMi()
		   {
			   	// Base speed 0.3 rises to 0.5 when the rider holds the controller item, plus 0.15
			   	// with the special upgrade. Example: controller and upgrade give 0.65.
			   	double spd=0.3D;
				   if(((LivingEntity)this.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
				   {
					   spd=0.5D;
				   }
				   if(this.SpecialUpgrade)spd+=0.15D;
			         // Movement is applied while the rider presses forward or while the hull's
			         // block holds no fluid. Out of fluid it sinks at 0.05; with fluid in the
			         // block above it rises at 0.05, which keeps it at the surface.
			         if (((LivingEntity)this.m_6688_()).f_20902_>0||this.f_19853_.m_6425_(this.m_20183_()).m_76178_()){
					   Vec3 go=this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd*0.05F, spd);
					   if(this.f_19853_.m_6425_(this.m_20183_()).m_76178_())
					   {
						   go=new Vec3(go.f_82479_, -0.05D, go.f_82481_);
					   }
					   else if(!this.f_19853_.m_6425_(this.m_20183_().m_7494_()).m_76178_())
					   {
						   go=new Vec3(go.f_82479_, 0.05D, go.f_82481_);
					   }
			            this.m_20256_(go);

						      Vec3 vector3d = this.m_20184_();

						      // Body, head and previous yaw are all set to the new heading so the
						      // hull turns at once instead of easing around.
						      this.m_146922_(-((float)Math.atan2(vector3d.f_82479_, vector3d.f_82481_) * (180.0F / (float)Math.PI)));
						      this.f_20883_ = this.m_146908_();
						      this.f_19859_ = this.m_146908_();
						      this.f_20884_ = this.m_146908_();
			         }
			      LivingEntity trg=this.m_5448_();
			      // Reload counts down only while a target stands in fluid. An empty magazine
			      // refills to 2 after one 10-tick wait, then two shots fire 10 ticks apart, and
			      // the last shot sets a 240–299 tick reload that the upgrade halves. Example: 270
			      // becomes 135.
			      if(trg!=null&&!this.f_19853_.m_6425_(trg.m_20183_()).m_76178_()&&this.Reload--<1)
			      {
			    	  Reload=10;
			    	  if(this.Ammo>0)
			    	  {
			    		  --this.Ammo;
			    	  	  Reload=10;
			    	  	  this.spawnMiProjectile(ModEntities.TORPIMI.get(),this.f_19853_,this.m_20182_(),this);
					      if(this.Ammo==0)
					      {
					    	  Reload=240+this.m_217043_().m_188503_(60);
					    	  if(this.SpecialUpgrade)
					    	  {
					    		  Reload/=2;
					    	  }
					      }
			    	  }
			    	  else
			    	  {
			    		  this.Ammo=2;
			    	  }
			      }
			      this.moveFirst=false;
		   }
		   static class Drive extends Goal {
				private final EntityDestroyer mob;
				private int Reload;
				private int Ammo;
				private LivingEntity trg;

				public Drive(EntityDestroyer destroyer) {
					this.mob=destroyer;
				}

			    /**
			     * Runs only for a tame hull with a steering rider; flyTarget is cleared on start
			     * and stop so autonomous navigation resumes with a fresh waypoint.
			     */
			    public boolean m_8036_() {
					if(this.mob.isTame()&&this.mob.m_20160_()&&this.mob.m_6688_()!=null){return true;}
									return false;
			    }
			    /**
			     * Returns whether an in-progress EntityAIBase should continue executing
			     */
			    public boolean m_8045_()
			    {
			        return this.m_8036_();
			    }
			    public void m_8056_() {
					this.mob.flyTarget=null;
			    }

				public void m_8037_() {
					// Same as DriveMi, but with faster speeds of 0.4 and 0.65, and with its own
					// Reload and Ammo counters, which start at 0 for each goal instance.
					double spd=0.4D;
					   if(((LivingEntity)this.mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
					   {
						   spd=0.65D;
					   }
					   if(this.mob.SpecialUpgrade)spd+=0.15D;
				         if (((LivingEntity)this.mob.m_6688_()).f_20902_>0||this.mob.f_19853_.m_6425_(this.mob.m_20183_()).m_76178_()){
						   Vec3 go=mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd*0.05F, spd);
						   if(this.mob.f_19853_.m_6425_(this.mob.m_20183_()).m_76178_())
						   {
							   go=new Vec3(go.f_82479_, -0.05D, go.f_82481_);
						   }
						   else if(!this.mob.f_19853_.m_6425_(this.mob.m_20183_().m_7494_()).m_76178_())
						   {
							   go=new Vec3(go.f_82479_, 0.05D, go.f_82481_);
						   }
				            this.mob.m_20256_(go);

							      Vec3 vector3d = this.mob.m_20184_();

							      this.mob.m_146922_(-((float)Math.atan2(vector3d.f_82479_, vector3d.f_82481_) * (180.0F / (float)Math.PI)));
							      this.mob.f_20883_ = this.mob.m_146908_();
							      this.mob.f_19859_ = this.mob.m_146908_();
							      this.mob.f_20884_ = this.mob.m_146908_();
				         }
				      this.trg=this.mob.m_5448_();
				      if(this.trg!=null&&!this.mob.f_19853_.m_6425_(this.trg.m_20183_()).m_76178_()&&this.Reload--<1)
				      {
				    	  Reload=10;
				    	  if(this.Ammo>0)
				    	  {
				    		  --this.Ammo;
				    	  	  Reload=10;
				    	  	  this.mob.spawnMiProjectile(ModEntities.TORPIMI.get(),this.mob.f_19853_,this.mob.m_20182_(),this.mob);
						      if(this.Ammo==0)
						      {
						    	  Reload=240+this.mob.m_217043_().m_188503_(60);
						    	  if(this.mob.SpecialUpgrade)
						    	  {
						    		  Reload/=2;
						    	  }
						      }
				    	  }
				    	  else
				    	  {
				    		  this.Ammo=2;
				    	  }
				      }
				      this.mob.moveFirst=false;
					}
				public void m_8041_() {
		        this.mob.flyTarget=null;
				}
			}	
		   protected void SubNavigate(BlockPos td, double spd, String Reason)
			{
			   EntityDestroyer mi=this;
				RandomSource rr=mi.f_19796_;
				BlockPos pos=mi.m_20183_();
				BlockPos trt=pos;
				BlockPos dest=null;
				// The search radius is 30 by default, 7 for Follow and 3 for Guard or Patrol.
				// Other reasons search around the hull's own position.
				int Surtsj=30;
				if(Reason=="Point")
				{
					trt=td;
				}
				else if(Reason==("Guard")||Reason==("Patrol"))
				{
					Surtsj=3;
					trt=td;
				}
				else if(Reason=="Follow")
				{
					Surtsj=7;
					trt=td;
				}
				// A waypoint is kept until the hull is within 4 blocks of it horizontally; the
				// comparison uses the hull's own y. Then a new one is picked around trt.
				if(mi.flyTarget==null)
				{
					mi.flyTarget=SubTarget(trt,rr,f_19853_,Surtsj);
				}
				else
				{
					dest=mi.flyTarget;
					if(mi.m_20275_(dest.m_123341_(),this.m_20183_().m_123342_(),dest.m_123343_())<16D)
					{
						mi.flyTarget=SubTarget(trt,rr,f_19853_,Surtsj);
					}	
				}
				dest=mi.flyTarget;
				if(dest==null)
				{
					return;
				}
				// Example: spd 0.8 gives 0.184 per tick, or 0.2392 with the upgrade; the vertical
				// part is cut to a tenth of that.
				double Speed=0.23D*spd;
				if(this.SpecialUpgrade)
				{
					Speed*=1.3D;
				}
				// Each horizontal axis is scaled by its own random factor from 0.9 to 1.2 so the
				// path wanders slightly, and a 0.005 lift is added.
				Vec3 move=(new Vec3((double)(dest.m_123341_()-pos.m_123341_()),(double)(dest.m_123342_()-pos.m_123342_()),(double)(dest.m_123343_()-pos.m_123343_()))).m_82541_().m_82542_(Speed, Speed*0.1F, Speed).m_82542_(0.90D+f_19796_.m_188501_()*0.3D,1D,0.90D+f_19796_.m_188501_()*0.3D).m_82520_(0D, 0.005, 0D);
				// Out of fluid the hull drops fast (0.5) if the block two below is also dry,
				// otherwise slowly (0.05). Under fluid with fluid above it rises at 0.15.
				if(mi.f_19853_.m_6425_(mi.m_20183_()).m_76178_())
				{
					if(mi.f_19853_.m_6425_(mi.m_20183_().m_6625_(2)).m_76178_())
					{
						move=new Vec3(move.f_82479_,-0.5D,move.f_82481_);
					}
					else
					{
						move=new Vec3(move.f_82479_,-0.05D,move.f_82481_);
					}
				}
	       	 else if(!mi.f_19853_.m_6425_(mi.m_20183_().m_7494_()).m_76178_())
			   {
				   move=new Vec3(move.f_82479_, 0.15D, move.f_82481_);
			   }
				mi.m_20256_(move);
				
		}
		   
		   // Picks a random spot around old with more than two blocks of water above the sea floor
		   protected BlockPos SubTarget(BlockPos old,RandomSource rr, Level wo,int ss)
			{
				BlockPos dest=old;
				BlockPos testpo=null;
				int diff=0;
				boolean complete=false;
				// Tries shrinking rings from radius ss down to 2. A radius of 1 or less skips the
				// loop and returns old, while a failed search returns the last sampled sea-floor
				// spot.
				int search=ss;
				while(complete==false && search>1)
				{
					boolean ixdir=rr.m_188499_();
					boolean positive=rr.m_188499_();
					// One random flag picks the axis pinned at ±search and the other picks its
					// sign. The free axis is uniform over −search..search, so each try lands on
					// the square ring of that radius.
					dest=wo.m_5452_(Heightmap.Types.OCEAN_FLOOR,old.m_7918_((ixdir?positive? search:-search:f_19796_.m_188503_(1+search*2)-search), 0, (ixdir?f_19796_.m_188503_(1+search*2)-search:positive?search:-search)));
					testpo=wo.m_5452_(Heightmap.Types.MOTION_BLOCKING,dest);
					diff=testpo.m_123342_()-dest.m_123342_();
					// Raising by diff moves the accepted spot from the sea floor to the top of the
					// fluid column.
					if(diff>2)
					{dest=dest.m_6630_(diff);
					complete=true;
					}
					--search;
				}
				return dest;
			}

		   // Picks a water spot along the line from old towards trt, trying the farthest distance first
		   protected BlockPos SubTargetHead(BlockPos old,RandomSource rr, Level wo,int ss, BlockPos trt, String reason)
			{
				BlockPos dest=old;
				BlockPos testpo=null;
				// A unit vector from old toward trt; callers swap the arguments to move away from
				// a point instead of toward it.
				Vec3 there=(new Vec3((double)(trt.m_123341_()-old.m_123341_()),(double)(trt.m_123342_()-old.m_123342_()),(double)(trt.m_123343_()-old.m_123343_()))).m_82541_();
				Vec3 use=null;
				int diff=0;
				boolean complete=false;
				int search=ss;
				// Distances fall by 2 from ss. Example: ss 40 tries 40, 38, … 0, which is 21
				// samples, and accepts the first whose column exceeds 3 blocks.
				while(!complete && search>-1)
				{
					use=there.m_82542_((double)search, (double)search, (double)search);
					dest=wo.m_5452_(Heightmap.Types.OCEAN_FLOOR,old.m_7637_(use.f_82479_, use.f_82480_, use.f_82481_));
					testpo=wo.m_5452_(Heightmap.Types.MOTION_BLOCKING,dest);
					diff=testpo.m_123342_()-dest.m_123342_();
					if(diff>3)
					{
						// Deploy places the spot at the top of the column, where units are
						// released; other reasons pick a random depth within it.
						if(reason=="Deploy")
						{
							dest=dest.m_6630_(diff);
						}
						else
						{
							dest=dest.m_6630_(rr.m_188503_(diff));
						}
						complete=true;
					}
					search-=2;
				}
				return dest;
			}
		   
			static class SubPatrol extends Goal {
				private final EntityDestroyer mob;
				private int Reco;
				private LivingEntity trg;
				private String PreviousObjective;
				private int awayTime=0;
				public SubPatrol(EntityDestroyer destroyer) {
					this.mob=destroyer;
				}

			    /**
			     * Active whenever there is no attack target, so it hands over to SubEngage as soon
			     * as a target appears.
			     */
			    public boolean m_8036_() {
					if(mob.m_5448_()==null)
					{
						return true;
					}
					return false;
			    }
			    /**
			     * Returns whether an in-progress EntityAIBase should continue executing
			     */
			    public boolean m_8045_()
			    {
					if(mob.m_5448_()==null)
					{
						return true;
					}
					return false;
			    }
			    public void m_8056_() {	
			    	Reco=0;
				}

				public void m_8037_() {
					// Reco counts 3, 2, 1, 0, so the body runs every fourth tick.
					if(Reco--<1)
					{
						Reco=3;	
						if(!mob.isTame())
						{
							if(mob.Objective!="Colony")
							{
								// Wild hulls outside a colony close in on the nearest player at
								// any range once it is more than 100 blocks away.
								trg=mob.f_19853_.m_45930_(mob, -1D);
								if(trg!=null)
								{
									if(mob.m_20270_(trg)>100F)
									{
										mob.flyTarget=mob.SubTargetHead(mob.m_20183_(),mob.f_19796_,mob.f_19853_,40,trg.m_20183_(),"");
									}
								}
							}
							else
							{
								// A Colony objective without a home position is dropped.
								if(mob.ObjectiveTarget==null)
								{
									mob.Objective=null;
									return;
								}
								awayTime+=3;
								// The hull turns home after about 4000 accumulated away time, on
								// any damage, or when its cargo is empty. Within 10 blocks of
								// home, with no target, it heals fully and reloads one unit.
								if(awayTime>4000||(mob.m_21223_()<mob.m_21233_())||mob.CargoMis<1)
								{
									mob.flyTarget=mob.SubTargetHead(mob.m_20183_(),mob.f_19796_,mob.f_19853_,40,mob.ObjectiveTarget,"");
									if(mob.m_5448_()==null&&mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_())<100)
									{
										awayTime=0;
										mob.m_21153_(mob.m_21233_());
										mob.CargoMis=1;
									}
								}
								else
								{
									// Otherwise it only heads home when more than about 63 blocks
									// away, since 4000 is a squared distance.
									if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_())>4000)
									{
										mob.flyTarget=mob.SubTargetHead(mob.m_20183_(),mob.f_19796_,mob.f_19853_,40,mob.ObjectiveTarget,"");
									}
								}
							}
							// SubNavigate keeps the waypoint set above until the hull reaches it.
							mob.SubNavigate(mob.m_20183_(), 0.8D, "Nav");
							mob.moveFirst=false;
						}
						else
						{
							// Tame orders are carried out only while the hull's block or the block
							// two below it holds no fluid.
							if(mob.Objective!=null&&(!mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_()||!mob.f_19853_.m_6425_(mob.m_20183_().m_6625_(2)).m_76178_()))
							{
								// Any objective change discards the old waypoint so the new order
								// is not steered toward a stale spot.
								if(PreviousObjective!=mob.Objective)
								{
									PreviousObjective=mob.Objective;
									mob.flyTarget=null;
								}
								// Orders aimed at a dry spot, with no fluid above or below it, are
								// ignored except for Follow, since the hull cannot reach them.
								if (mob.ObjectiveTarget!=null&&mob.Objective!="Follow"&&mob.f_19853_.m_6425_(mob.ObjectiveTarget.m_7494_()).m_76178_()&&mob.f_19853_.m_6425_(mob.ObjectiveTarget.m_7495_()).m_76178_())return;
								if (mob.ObjectiveTarget2!=null&&mob.Objective=="Patrol"&&mob.f_19853_.m_6425_(mob.ObjectiveTarget2.m_7494_()).m_76178_()&&mob.f_19853_.m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_())return;
								switch (mob.Objective)
								{
								case "Follow":
									if(mob.getOwner()!=null)
									{
										if(mob.m_20270_(mob.getOwner())>5F)
										{
											// Past 10 blocks the waypoint is dropped and the next
											// run is delayed to Reco 10, about 11 ticks.
											if(mob.m_20270_(mob.getOwner())>10F)
											{
												mob.flyTarget=null;
												Reco=10;
											}
											mob.SubNavigate(mob.getOwner().m_20183_(), 1D, "Follow");
										}
									}
									break;
								case "Point":
									mob.SubNavigate(mob.ObjectiveTarget, 0.8D, "Point");
									break;
								case "Patrol":
									// The hull swaps its leg once within 7 blocks of the current
									// end, since 49 is a squared distance.
									if(mob.ObjectiveProgress==0)
									{
										mob.SubNavigate(mob.ObjectiveTarget, 0.8D, "Patrol");
										if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_())<49D)mob.ObjectiveProgress=1;
									}
									else
									{
										mob.SubNavigate(mob.ObjectiveTarget2, 0.8D, "Patrol");
										if(mob.m_20275_(mob.ObjectiveTarget2.m_123341_(),mob.ObjectiveTarget2.m_123342_(),mob.ObjectiveTarget2.m_123343_())<49D)mob.ObjectiveProgress=0;
									}
									break;
								case "Guard":
									if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_())>49D)mob.SubNavigate(mob.ObjectiveTarget, 0.8D, "Guard");
									break;
								}
							}
							mob.moveFirst=false;
						}
					}
				}
				public void m_8041_() {
				}
			}
		   
			static class SubEngage extends Goal {
				private final EntityDestroyer mob;
				private int Reco;
				private int Reload;
				private int Ammo;
				private LivingEntity trg;
				public SubEngage(EntityDestroyer destroyer) {
					this.mob=destroyer;
				}

			    /**
			     * Active exactly while an attack target exists, which lets the tick method use trg
			     * without a null check.
			     */
			    public boolean m_8036_() {

					if(mob.m_5448_()!=null){return true;}
								return false;
			    }
			    /**
			     * Returns whether an in-progress EntityAIBase should continue executing
			     */
			    public boolean m_8045_()
			    {
					if(mob.m_5448_()!=null){return true;}
								return false;
			    }
			    /**
			     * Reload starts at 20, so the first volley waits about 21 ticks after engaging.
			     */
			    public void m_8056_() {
					Reco=0;
					Reload=20;
			    }

					public void m_8037_() {
						trg=mob.m_5448_();
						if(Reco--<1)
						{
							Reco=3;
							// Deployment needs a threat in fluid within 40 blocks and cargo left.
							// The hull moves to a surface spot up to 40 blocks from the target, on
							// the line toward itself.
							if(mob.isTargetThreat()&&mob.m_20270_(trg)<40F&&mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_()&&mob.CargoMis>0)
							{
								String sto="Sword";
								mob.flyTarget=mob.SubTargetHead(trg.m_20183_(), mob.f_19796_, mob.f_19853_,40, mob.m_20183_(),"Deploy");
								mob.SubNavigate(mob.m_20183_(),1D, "Deploy");
								// A unit is released only within 30 blocks and when the block two
								// above the hull is free of fluid, so near the surface. It spawns
								// one block up and is thrown toward the target at 1.5 horizontally
								// with 0.7 lift.
								if(mob.m_20270_(trg)<30F&&mob.f_19853_.m_6425_(mob.m_20183_().m_6630_(2)).m_76178_())
								{
									if(mob.PowerLevel>3)
									{
										sto="Pistol";
									}
									EntityMi mi=mob.spawnMiTarget(ModEntities.MI.get(),null,sto,mob.f_19853_,mob.m_20183_().m_7494_(),false);
									Vec3 vector3d1=(new Vec3((double)(trg.m_20183_().m_123341_()-mob.m_20183_().m_123341_()),(double)(trg.m_20183_().m_123342_()-mob.m_20183_().m_123342_()),(double)(trg.m_20183_().m_123343_()-mob.m_20183_().m_123343_()))).m_82541_().m_82542_(1.5D, 1D, 1.5D).m_82520_(0D,0.7D,0D);
									if(mi!=null)
									{
										mi.m_20334_(vector3d1.f_82479_, vector3d1.f_82480_, vector3d1.f_82481_);
										mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.2F + 0.9F));
										mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_,200,0,true,true));
										mob.CargoMis-=1;
										if(mob.InfermiumArmor)
										{
											mi.equipInfermium();
										}
										else if(mob.PowerLevel>3)
										{
											mi.equipMiridium();
										}
									}
								}
							}
							else
							{
								// Stand-off manoeuvring: beyond 35 blocks it closes in at double
								// speed; under 20 it picks a spot up to 30 blocks from the target
								// on its own side; otherwise it wanders within 10 blocks once the
								// current waypoint is reached.
								double sped=0.4D;
								if(mob.m_20270_(trg)>35F)
								{
									sped=0.8D;
									mob.flyTarget=mob.SubTargetHead(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 10, trg.m_20183_(),"");
								}
								else if(mob.m_20270_(trg)<20F)
								{
									mob.flyTarget=mob.SubTargetHead(trg.m_20183_(), mob.f_19796_, mob.f_19853_, 30,mob.m_20183_(),"");
								}
								else if(mob.flyTarget!=null&&mob.m_20275_(mob.flyTarget.m_123341_(),mob.m_20183_().m_123342_(),mob.flyTarget.m_123343_())<3)
								{
									mob.flyTarget=mob.SubTarget(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 10);
								}
								mob.SubNavigate(mob.m_20183_(), sped, "Engage");
								mob.moveFirst=false;
							}
						}
						// Fires every tick independently of the Reco cadence, with the same
						// two-shot magazine as Drive but a 240–289 tick reload.
						if(!mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_()&&this.Reload--<1)
					      {
					    	  Reload=10;
					    	  if(this.Ammo>0)
					    	  {
					    		  --this.Ammo;
					    	  	  Reload=10;
					    	  	 mob.spawnMiProjectile(ModEntities.TORPIMI.get(),mob.f_19853_,mob.m_20182_(),mob);
							      if(this.Ammo==0)
							      {
							    	  Reload=240+mob.f_19796_.m_188503_(50);
							    	  if(mob.SpecialUpgrade)
							    	  {
							    		  Reload/=2;
							    	  }
							      }
					    	  }
					    	  else
					    	  {
					    		  this.Ammo=2;
					    	  }
					      }
					}

					public void m_8041_() {

					}
			}
}
