/*
 * Fires at the current target by either spawning and launching an EntityBombimi or shooting an
 * arrow, depending on a shell ID held on the EntityTonk or EntityCorvette that m_20202_ returns.
 * getShellType feeds performRangedAttack. That method uses getDefaultProjectile in place of an ID
 * of 0, launches a Bombimi for IDs 2 to 5, fires nothing for 6 and up, and shoots an arrow
 * otherwise. After a shot it records the target with setActiveAttackTarget, and the next m_8107_
 * call plays a particle burst toward it through attackAnimation. A one-time SpecialUpgrade flag,
 * saved in NBT, marks Bombimi rounds as breakthroughRound.
 */
package entities;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class EntityTonkTurret extends EntityMi
{	
	protected boolean Cannon;
	protected EntityLoon Loon;
	protected MiTonkTurretGoal<EntityTonkTurret> TonkTurretGoal;
	
	public EntityTonkTurret(EntityType<? extends EntityMi> entity, Level world) 
	{	
		super(entity, world);
		
		this.Cannon = false;
		this.TonkTurretGoal = new MiTonkTurretGoal(this, 0.5D, 50, 35.0F);
		
        this.f_21364_ = 10;
	}
	
    @Override
    protected void m_8099_()
    {
        this.hurtGoal = new EntityMi.HurtGoal(this).setAlertOthers();
        this.ownerStrikeGoal = new EntityMi.OwnerStrikeGoal(this);
        this.TonkTurretGoal = new MiTonkTurretGoal<EntityTonkTurret>(this, 0.5D, 50, 35.0F);
    	// Goals go into f_21345_ with lower numbers taking precedence, so the hurt goal at 1
    	// outranks floating and owner strikes at 2 and the turret goal at 4.
    	this.f_21345_.m_25352_(2, new FloatGoal(this));
		this.f_21345_.m_25352_(1, this.hurtGoal);
		this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
		this.f_21345_.m_25352_(4, this.TonkTurretGoal);
		this.f_21346_.m_25352_(2, new MiSearchGoal(this, LivingEntity.class, 10, true, false, (new EntityMi.TargetPredicate(this))));
    }
    
    boolean SpecialUpgrade = false;
    /**
     * Returns false and changes nothing if the upgrade is already applied, so callers can tell
     * whether it took effect. The flag is set before setMiHealth, so that call already sees it.
     */
    public boolean giveSpecialUpgrade()
    {
    	if(SpecialUpgrade)
    	{
    		return false;
    	}
    	SpecialUpgrade = true;
    	this.setMiHealth();
    	return true;
    }
    
    public boolean hasSpecialUpgrade()
    {
    	return SpecialUpgrade;
    }
    
    @Override
    public double m_6049_()
    {
       return 0.4D;
    }
    
    public float mi_health_extra_buffs()
    {
    	if(SpecialUpgrade) return 15;
    	return 0;
    }

	@Override
	protected double getBonus() {
		return (double) MiCon.TONK_HP_BONUS.get();
	}
	
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 45.0D)
								 .m_22268_(Attributes.f_22281_, 0.0D)
								 .m_22268_(Attributes.f_22277_, 60D)
								 .m_22268_(Attributes.f_22279_, 0.0D)
								 .m_22268_(Attributes.f_22278_, 1D)
								 .m_22268_(Attributes.f_22284_, 10D);
	}

	@Override
	public float mi_health_standard() 
	{
		return 45;
	}

	@Override
	public float mi_health_armor1_bonus() 
	{
		return 10;
	}

	@Override
	public float mi_health_armor2_bonus() 
	{
		return 25;
	}

    /**
     * Stores the upgrade under the same key m_7378_ reads back, so it survives saving and
     * reloading.
     */
    public void m_7380_(CompoundTag onNBT)
    {
    	super.m_7380_(onNBT);
    	onNBT.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
    }
    
    public void m_7378_(CompoundTag onNBT)
    {
    	super.m_7378_(onNBT);
    	this.SpecialUpgrade = onNBT.m_128471_("SpecialUpgrade");
    }
    
    public boolean isObject()
    {
    	return true;
    }
    
    /**
     * Reads loadedShellID only from an EntityTonk or EntityCorvette returned by m_20202_. Any
     * other case, or an ID of zero or below, gives 0, which performRangedAttack treats as no
     * loaded shell; for example, loadedShellID -3 yields 0.
     */
    public int getShellType()
    {
    	int special = 0;
    	if(this.m_20202_() instanceof EntityTonk)
    	{
    		special = ((EntityTonk)this.m_20202_()).loadedShellID;
    	}
    	else if(this.m_20202_() instanceof EntityCorvette)
    	{
    		special = ((EntityCorvette)this.m_20202_()).loadedShellID; 
    	}
    	if(special > 0)
    	{
    		return special;
    	}
    	return 0;
    }
    
    /**
     * Writes the ID to the same two entity types getShellType reads, with no range check; for any
     * other entity the call does nothing.
     */
    public void setShellType(int i)
    {
    	if(this.m_20202_() instanceof EntityTonk)
    	{
    		((EntityTonk)this.m_20202_()).loadedShellID = i;
    	}
    	else if(this.m_20202_() instanceof EntityCorvette)
    	{
    		((EntityCorvette)this.m_20202_()).loadedShellID = i;
    	}
    }
    
    @Override
    public void m_8119_()
    {
    	super.m_8119_();
    }

	@Override
	protected SoundEvent m_7515_() 
	{
		return null;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) 
	{
		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() 
	{
		return SoundEvents.f_12313_;
	}
	
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType spawn, @Nullable SpawnGroupData data, @Nullable CompoundTag nbt)
	{
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50061_));

		return super.m_6518_(level, diff, spawn, data, nbt);
	}
	
	/**
	 * Only plain Arrow results get the extra effect, with duration 10, amplifier 0 and both flags
	 * false; other AbstractArrow types pass through unchanged.
	 */
	@Override
	protected AbstractArrow getArrow(ItemStack stack, float level)
	{
		AbstractArrow result = super.getArrow(stack, level);
		if(result instanceof Arrow)
		{
			((Arrow) result).m_36870_(new MobEffectInstance(MobEffects.f_19615_, 10, 0, false, false));
		}
		return result;
	}
	
	/**
	 * Passes a null targetPos, so performRangedAttack aims at the live target rather than a fixed
	 * point.
	 */
	@Override
	public void m_6504_(LivingEntity otherEntity, float speed)
	{
		this.performRangedAttack(otherEntity, speed, null);
	}
	
	/**
	 * Runs once per recorded shot. It emits 18 pairs of particles 0.3 blocks from this entity
	 * toward the target, since the direction is normalised before scaling, each moving along that
	 * offset plus small random jitter. It then clears the record even if the target no longer
	 * resolves.
	 */
	protected void attackAnimation()
	{
		if(this.hasActiveAttackTarget())
		{
			LivingEntity target = this.getActiveAttackTarget();
			if(target != null)
			{
				double dirx = (target.m_20185_() - this.m_20185_());
				double diry = (target.m_20186_() - this.m_20186_());
				double dirz = (target.m_20189_() - this.m_20189_());
				Vec3 offset = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.3D, 0.3D, 0.3D);
				for(int i = 0; i < 18; i++)
				{
					f_19853_.m_7106_(ParticleTypes.f_123744_,
							m_20185_() + offset.f_82479_,
							m_20186_() + offset.f_82480_,
							m_20189_() + offset.f_82481_,
							(offset.f_82479_ + (f_19796_.m_188583_() * 0.04D)) - 0.02D,
							(offset.f_82480_ + (f_19796_.m_188583_() * 0.04D)) - 0.02D,
							(offset.f_82481_ + (f_19796_.m_188583_() * 0.04D)) - 0.02D);
					f_19853_.m_7106_(ParticleTypes.f_123755_,
							m_20185_() + offset.f_82479_,
							m_20186_() + offset.f_82480_,
							m_20189_() + offset.f_82481_,
							(offset.f_82479_ + (f_19796_.m_188583_() * 0.1D)) - 0.05D,
							(offset.f_82480_ + (f_19796_.m_188583_() * 0.1D)) - 0.05D,
							(offset.f_82481_ + (f_19796_.m_188583_() * 0.1D)) - 0.05D);
				}
			}
			this.setActiveAttackTarget(0);
		}
	}
	
	@Override
	public void m_8107_()
	{
    	attackAnimation();
		super.m_8107_();
	}
	
	/**
	 * Used when getShellType returns 0; 2 selects setShell in performRangedAttack, so by default
	 * this turret launches a Bombimi shell.
	 */
	public int getDefaultProjectile()
	{
		return 2;
	}
	
	public boolean m_6094_()
	{
		return false;
	}
	
	public void performRangedAttack(LivingEntity otherEntity, float speed, Vec3 targetPos)
	{
		Level world = this.f_19853_;
		
		int shellType = this.getShellType();
		if(shellType == 0)
		{
			shellType = getDefaultProjectile();
		}
		// IDs 2 to 5 spawn a Bombimi, 6 and above reach the return below without firing, and 1 and
		// below fall through to the arrow.
		if(shellType > 1)
		{
			if(shellType < 6)
			{
				RandomSource random = this.f_19796_;
				EntityBombimi bombimi = ModEntities.BOMBIMI.get().m_20615_(world);
		        
		        if (bombimi == null)
		        {
		        	return;
		        }

		        if(this.isTame())
		        {
		        	bombimi.tame(this.getOwnerUUID());
		        }
		        
		        this.m_5496_(SoundEvents.f_11913_, 16.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.6F));

		        Vec3 muzzle = this.m_20182_();
		        bombimi.m_20219_(muzzle.m_82520_(0, 1, 0));
		        switch(shellType)
		        {
		        default: break;
		        case(2): bombimi.setShell(); break;
		        case(3): bombimi.setBreach(); break;
		        case(4): bombimi.setFlak(); break;
		        case(5): bombimi.setLightShell(); break;
		        }
		        
		        if(this.hasSpecialUpgrade())
		        {
		        	bombimi.breakthroughRound = true;
		        }
		
		        // Vertical lift grows with range: a target 30 blocks away adds 30/600 = 0.05. With
		        // targetPos set it stays 0.
		        double distance = 0D;
		        if(targetPos == null)
		        {
			        distance = m_20270_(otherEntity) / 600.0F;
		        }
		        
		        Vec3 move = null;
		        if(targetPos != null)
	            {
		        	// A given targetPos is scaled by 0.1 as is, without subtracting the muzzle
		        	// position.
		        	move = targetPos.m_82542_(0.1D, 0.1D, 0.1D);
	            }
		        else
		        {
			        // Aims at m_5448_ rather than otherEntity. diy gets +2 of arc and is capped at
			        // the squared horizontal distance, so a target 1 block over on both x and z
			        // caps diy at 2.
			        Vec3 targetPos1 = this.m_5448_().m_20182_();
			        double dix = targetPos1.f_82479_ - muzzle.f_82479_;
			        double diy = (targetPos1.f_82480_ - muzzle.f_82480_) + 2;
			        double diz = targetPos1.f_82481_ - muzzle.f_82481_;
			        if(diy > dix * dix + diz * diz)
			        {
			        	diy = dix * dix + diz * diz;
			        }
			        // Each axis gets its own random factor of 0.12 plus up to 0.02. Example: a
			        // target 20 blocks east at equal height gives (20, 1, 0), which becomes about
			        // (2.6, 0.13, 0), and the lift of 20/600 raises y to about 0.16.
			        move = new Vec3(dix, diy, diz).m_82542_((0.12D + (random.m_188501_() * 0.02D)), (0.12D + (random.m_188501_() * 0.02D)), (0.12D + (random.m_188501_() * 0.02D))).m_82520_(0, distance, 0);
		        }
		        // Short throws get a minimum speed: a target 5 blocks east gives about (0.65,
		        // 0.13, 0), a length under 1.1, so the vector is normalised and rescaled to
		        // roughly 1.5 to 1.7.
		        if(move.m_82553_() < 1.1D)
		        {
			        move = move.m_82541_().m_82542_((1.5D + (random.m_188501_() * 0.2D)), (1.5D + (random.m_188501_() * 0.2D)), (1.5D + (random.m_188501_() * 0.2D)));
		        }

		        bombimi.m_20256_(move);
		        
		        world.m_7967_(bombimi);

		        if(this.m_5448_() != null)
		        {		        	
		        	this.setActiveAttackTarget(this.m_5448_().m_19879_());
		        }
			}
			return;
		}
		// Takes the stack in whichever hand holds a BowItem and passes it through m_6298_ before
		// the arrow is built.
		ItemStack staffHandler = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (handler) -> {
			return (handler instanceof BowItem);
	    })));
		AbstractArrow shellArrow = this.getArrow(staffHandler, speed);
	    if (this.m_21205_().m_41720_() instanceof BowItem)
	    {
	    	shellArrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(shellArrow);
	    }
	    
	    double dx = otherEntity.m_20185_() - this.m_20185_();
	    double dy = otherEntity.m_20227_(0.3333333333333333D) - shellArrow.m_20186_();
	    double dz = otherEntity.m_20189_() - this.m_20189_();
	    double dist = m_20270_(m_5448_()) / 80.0F;
	   
	    float velocity = 1.6F;
	    velocity = 3.0F;
	    
		dy = otherEntity.m_20186_() - this.m_20186_();
		// dist becomes distance/8 - 0.25 to the current target, raising the aim with range; for
		// example, 16 blocks adds 1.75 to dy.
		dist = (dist * 10D) - 0.25;
		// Targets below get a 20% steeper downward component.
		if(dy < 0D)
		{
			dy *= 1.2D;
		}
		
	    // The last argument is 7 minus twice the difficulty id, so each step up in id lowers it by
	    // 2.
	    shellArrow.m_6686_(dx, dy + dist, dz, velocity, 7 - this.f_19853_.m_46791_().m_19028_() * 2);
	    
	    // The value passed to m_36781_ depends on shell type and target. Type 1 or a chosen turret
	    // gives 10, or 7 against players. Otherwise foreign non-players get 9, other non-players 6
	    // and players 4.
	    if(shellType == 1 || this.isChosen())
		{
		    if(!(this.m_5448_() instanceof Player))
		    {
		        shellArrow.m_36781_(10D);
		    }
		    else
		    {
		        shellArrow.m_36781_(7D);
		    }
		}
	    else
	    {
	    	if(!(this.m_5448_() instanceof Player))
		    {
	    		if(isForeign(this.m_5448_()))
	    		{
	    			shellArrow.m_36781_(9D);
	    		}
	    		else
	    		{
	    			shellArrow.m_36781_(6D);
	    		}
		    }
		    else
		    {
		        shellArrow.m_36781_(4D);
		    }
	    }
	    this.m_5496_(SoundEvents.f_11913_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
	    this.setActiveAttackTarget(this.m_5448_().m_19879_());
	    world.m_7967_(shellArrow);
	}
}
