/*
 * Drives a carrier entity that seats up to three riders, keeps a synced damaged flag, and on a
 * timer drops reinforcements, fires bursts of arrows and launches the planes it carries. At spawn
 * an untamed carrier gets two cargo soldiers and creates three plane entities through spawnTurret.
 * m_8119_ spends that cargo during each 80-call cycle, arms an arrow burst that arrowStorm fires
 * over the following calls, and, once the launch counter passes 800, sends riding EntityPlanes on
 * a mission toward the nearest player. m_7332_ places each rider by its index in the list from
 * m_20197_.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityCarrymi extends EntityMi {

	/**
	 * Synced copy of the Damage state, defined as false in m_8097_. m_8107_ reads it to emit smoke
	 * particles.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
	
    /**
     * Reinforcements left. While positive it replaces the 1-in-20 roll, and it is decremented on
     * each successful spawn, including those allowed by the roll, so it can drop below zero.
     */
    int CargoMis = 0;
    int GoDeploy = 0;
    /**
     * arrowStorm counts 80-call cycles until the next burst; arrowFire counts the shot attempts
     * left in the current burst.
     */
    int arrowStorm = 0;
    int arrowFire = 0;
	/**
	 * Incremented only while riders are present and the carrier is untamed. Starting from 600, the
	 * first launch happens on the 202nd such call, when the compared value reaches 801.
	 */
	int prepLaunch = 600;
    
    /**
     * Server-side twin of DATA_ID_DAMAGE. It uses two thresholds so the state does not flicker.
     */
    boolean Damage = false;

	
	public EntityCarrymi(EntityType<? extends EntityMi> p_i48575_1_, Level p_i48575_2_) {
		super(p_i48575_1_, p_i48575_2_);
	    // Sets the inherited f_21364_ to 10, where EntityBombimi uses 0.
	    this.f_21364_ = 10;
	    this.f_19793_ = 1.1F;
	}
	
	@Override
	protected double getBonus() {
		return MiCon.CARRYMI_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
				.m_22268_(Attributes.f_22276_, 70D)
				.m_22268_(Attributes.f_22281_, 2.0D)
				.m_22268_(Attributes.f_22282_, 3D)
				.m_22268_(Attributes.f_22283_, 0.5D)
				.m_22268_(Attributes.f_22288_, 3D)
				.m_22268_(Attributes.f_22277_, 45D)
				.m_22268_(Attributes.f_22279_, (double)0.2F)
				.m_22268_(Attributes.f_22278_, (double)0.8F)
				.m_22268_(Attributes.f_22284_, 8.0D);
	}
	
	@Override
	public float mi_health_standard() {return 70F;}

	@Override
	public float mi_health_armor1_bonus() {return 0;}

	@Override
	public float mi_health_armor2_bonus() {return 30F;}
	
	@Override
    protected void m_8099_() {
        // MiAvoidGoal is added at priority 2 before the inherited goals are registered.
        this.f_21345_.m_25352_(2, new MiAvoidGoal(this));
        super.m_8099_();
    }
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_ID_DAMAGE, false);
	}
	
	public void setDamage(boolean damage) {
		this.f_19804_.m_135381_(DATA_ID_DAMAGE, damage);
	}
	
	public boolean isDamaged() {
		return this.f_19804_.m_135370_(DATA_ID_DAMAGE);
	}

	@Override
	public boolean isObject() {return true;}
	
	@Override
	public double m_6049_() {
		return (double)0.5F;
	}
	
	@Override
	protected SoundEvent m_7515_() {
		return null;
	}

	@Override
	protected void m_7355_(BlockPos p_34316_, BlockState p_34317_) {
		this.m_5496_(ModSounds.TONK_DRIVE.get(), 0.3F, 1.0F);
	}

	public boolean m_6146_() {
		return true;
	}
	
	@Override
	protected SoundEvent m_7975_(DamageSource p_21160_) {
		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12059_;
	}
	
	@Override
	protected boolean isBuilder() {return false;}
	
	@Override
	public void m_8107_() {
		if(isDamaged()) {
			double x = this.m_20208_(0.5D);
			double y = this.m_20187_();
			double z = this.m_20262_(0.5D);
			this.f_19853_.m_7106_(ParticleTypes.f_123755_, x, y, z, 0.0D, 0.1D, 0.0D);
		}
		
		super.m_8107_();
	}
	
	@Override
	public void m_8119_() {
        // Falling below 20 health triggers this once: m_20254_(10), a power-1 blast that breaks no
        // blocks, and the synced flag. The state clears only above 25, so health dropping from 22
        // to 19 triggers it, healing to 24 keeps it, and 26 clears it.
        if(this.m_21223_() < 20F && !Damage) {
        	Damage = true;
        	this.m_20254_(10);
        	Explosion.BlockInteraction mode = Explosion.BlockInteraction.NONE;
        	this.f_19853_.m_46511_(this, this.m_20185_(), this.m_20186_()+0.5D, this.m_20189_(), 1F, mode);
        	setDamage(true);
        }
    	else if(this.m_21223_() > 25F && Damage) {
    		Damage = false;
    		setDamage(false);
    	}
		
        // Runs once every 80 calls, with GoDeploy reloaded before the checks.
        if(GoDeploy-- < 1) {
			GoDeploy = 80;
			
			if(this.m_5448_() != null && !Peace) {
				// An untamed carrier deploys when it either wins a 1-in-20 roll or still has
				// cargo. It also needs health under 30 or a Player target, and the target must be
				// closer than 8.
				if(!this.isTame() && (f_19796_.m_188503_(20) == 0 || CargoMis > 0)
						&& (this.m_21223_() < 30F || (this.m_5448_() instanceof Player)) && this.m_20270_(this.m_5448_()) < 8F){
					String weapon = "Spear";
					if(f_19796_.m_188499_()) {
						weapon = "Bow";
					}
					
					// The soldier appears one block above the carrier with a random Spear or Bow
					// loadout and is pushed upward at 0.5.
					EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, weapon, this.f_19853_, this.m_20183_().m_7494_(), false);
					Vec3 spawnMotion = new Vec3(0,0.5,0);
					
					if(mi != null) {
						mi.m_20334_(spawnMotion.f_82479_, spawnMotion.f_82480_, spawnMotion.f_82481_);
						
						mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
						
						CargoMis--;
					}
				}

				//ARROW STORM
				if(arrowStorm-- < 1) {
					// A new burst starts after 3 plus a random number of further 80-call cycles
					// and allows 15 shot attempts.
					arrowStorm = 3 + f_19796_.m_188503_(3);
					arrowFire = 15;
					
					this.m_5496_(SoundEvents.f_11797_, 1.5F, 1.4F);
				}
			}
		}
		
		// Each call with attempts left spends one, but an arrow is fired only when
		// f_19796_.m_188499_() is true. The arrows aim at m_21188_ when it is set, otherwise at
		// m_5448_.
		if(arrowFire > 0 && this.m_5448_() != null) {
			LivingEntity target = this.m_5448_();
			if(this.m_21188_() != null){
				target = this.m_21188_();
			}
			if(target != null) {
				arrowFire--;
				if(f_19796_.m_188499_()) {arrowStorm(target, 1F);}
				}
		}
		
		//Mission Start Code
		if(this.m_20197_().size() > 0 && this.isTame() == false && prepLaunch++ > 800) {
			Player nearbyPlayer = this.f_19853_.m_45930_(this, 1500D);
			if(nearbyPlayer == null) {
				// With no player within 1500, the counter drops to 700, so the check repeats about
				// 102 calls later instead of waiting a full 800.
				prepLaunch = 700;
			}
			else {
				// After a launch the counter restarts from 0, so the next launch needs 802 calls.
				prepLaunch = 0;
				for(Entity riddenbyEntity : this.m_20197_()) {
					if(riddenbyEntity instanceof EntityPlane) {
						EntityPlane plane = (EntityPlane)riddenbyEntity;
						// Each riding plane gets 6 guns and 2 bombs, records the carrier's
						// position as its base, and is sent on the "FighterSquadron" mission. Its
						// patrol target is set to the top motion-blocking surface above the
						// player.
						plane.CargoGuns = 6;
						plane.CargoBombs = 2;
						plane.Flying = true;
						plane.rememberBase = this.m_20183_();
						plane.m_8127_();
						plane.MissionType = "FighterSquadron";
						plane.flyTarget = null;
						if(nearbyPlayer != null) {
							plane.setPatrolTarget(this.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, nearbyPlayer.m_20183_()));
						}
					}
				}
			}
		}
		    	
		super.m_8119_();
	}
	
	/**
	 * Fires one arrow at target. The vertical aim adds a lift of d3 * distDiv * heightDiff, where
	 * distDiv is the distance divided by 80 and heightDiff is 1 plus 0.05 per block the target
	 * stands higher. For a level target 16 blocks away this adds 16 * 0.2 * 1 = 3.2, and 10 blocks
	 * higher scales it by 1.5.
	 */
	public void arrowStorm(LivingEntity target, float p_82196_2_) {
		if(target == null) {return;}
		ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
			return item instanceof BowItem;
		})));
		AbstractArrow arrowentity = this.getArrow(itemstack, p_82196_2_);
		if (this.m_21205_().m_41720_() instanceof BowItem) {
	         arrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(arrowentity);
	      }
		double d0 = target.m_20185_() - this.m_20185_();
		double d1 = target.m_20227_(0.3333333333333333D) - arrowentity.m_20186_();
		double d2 = target.m_20189_() - this.m_20189_();
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		
		double distDiv = this.m_20270_(target) / 80F;
		
		double heightDiff = 1D + (target.m_20186_() - this.m_20186_()) * 0.05D;
		float mod = 1.4F;
		// 1.4 and 16.0 are passed as the last two arguments of m_6686_. The arrow is then given
		// m_20254_(5) and m_36781_(1.0) before it is added to the level.
		arrowentity.m_6686_(d0, d1 + d3 * distDiv * heightDiff, d2, mod, 16.0F);
		arrowentity.m_20254_(5);
		arrowentity.m_36781_(1.0D);
		this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.f_19853_.m_7967_(arrowentity);
    }
	
	@Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor p_213386_1_, DifficultyInstance p_213386_2_, MobSpawnType p_213386_3_, @Nullable SpawnGroupData p_213386_4_, @Nullable CompoundTag p_213386_5_) {
		// Cargo and planes are skipped for the CONVERSION spawn type and for tamed carriers. The
		// MIRIDIUM_PLATING head item is set in every case.
		if(p_213386_3_ != MobSpawnType.CONVERSION) {
			if(!this.isTame()) {
	        	CargoMis = 2;
	        	spawnTurret(ModEntities.PLANE.get(), this.f_19853_, true);
	        	spawnTurret(ModEntities.PLANE.get(), this.f_19853_, false);
	        	spawnTurret(ModEntities.PLANE.get(), this.f_19853_, false);
			}
		}
		
		MiridiumArmor = true;
		m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MIRIDIUM_PLATING.get()));
		
		return super.m_6518_(p_213386_1_, p_213386_2_, p_213386_3_, p_213386_4_, p_213386_5_);
    }

	/**
	 * The damage equals the f_22281_ attribute. The follow-up calls run only when m_6469_ reports
	 * that the hit landed.
	 */
	@Override
    public boolean m_7327_(Entity p_70652_1_) {
      float f = (float)this.m_21133_(Attributes.f_22281_);
      boolean flag = p_70652_1_.m_6469_(DamageSource.m_19370_(this), f);
      if (flag) {
         if (p_70652_1_ instanceof Player) {
            Player playerentity = (Player)p_70652_1_;
            this.m_21424_(playerentity, this.m_21205_(), playerentity.m_6117_() ? playerentity.m_21211_() : ItemStack.f_41583_);
         }

         this.m_19970_(this, p_70652_1_);
         this.m_21335_(p_70652_1_);
      }

      return flag;
    }
	
	@Override
	public boolean m_7310_(Entity passenger) {
		// Accepts a new rider only while fewer than 3 are seated, so the carrier holds at most
		// three.
		return this.m_20197_().size() < 3;
	}
	
	public void m_7332_(Entity passenger) {
		if(this.m_20363_(passenger)) {
			float horDistance = 0.0F;
			float upDistance = 0.0F;
			// The vertical offset uses 0.01 instead of m_6048_() when m_213877_() is true, and
			// adds the rider's own m_6049_().
			float f2 = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());

	        if (this.m_20197_().size() > 0) {
	           // Index 0 sits 0.2 forward on the centre line, index 1 sits 0.6 back with a side
	           // offset of +1, and any later index sits 0.6 back with a side offset of -1.
	           int i = this.m_20197_().indexOf(passenger);
	           if (i == 0) {
	              horDistance = 0.2F;
	              upDistance = 0.0F;
	           } else if (i == 1) {
	              horDistance = -0.6F;
	              upDistance = 1.0F;
	           } else {
	              horDistance = -0.6F;
	              upDistance = -1F;
	           }
	        }
	        
	        // The offset is rotated by -m_146908_ converted to radians minus pi/2, so the seats
	        // turn with the carrier.
	        Vec3 vector3d = (new Vec3(horDistance, 0.0D, upDistance)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
	        passenger.m_6034_(this.m_20185_() + vector3d.f_82479_, this.m_20186_() + (double)f2, this.m_20189_() + vector3d.f_82481_);
		}
	}
}
