/*
 * Hostile mob that accepts only tamed EntityMi and players as targets. It carries two public
 * values, SpyData and SpyCompromised, which it saves to and restores from NBT under matching keys.
 * Its goals rank hurt, float, tactic execution, MiTrackerGoal, then melee attack, with
 * MiSearchGoal choosing targets. It returns 0 from the fall-distance method m_5639_ whatever the
 * fall.
 */
package entities;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class EntityTracker extends EntityMi
{	
	public int SpyData;
	public boolean SpyCompromised;
	
	/**
	 * Both fields are written under the keys m_7378_ reads back, so they persist across saves.
	 */
	public void m_7380_(CompoundTag onNBT)
	{
		super.m_7380_(onNBT);
		onNBT.m_128405_("SpyData", this.SpyData);
		onNBT.m_128379_("SpyCompromised", this.SpyCompromised);
	}
	
	public void m_7378_(CompoundTag onNBT)
	{
		super.m_7378_(onNBT);
		this.SpyData = onNBT.m_128451_("SpyData");
		this.SpyCompromised = onNBT.m_128471_("SpyCompromised");
	}
	
	public EntityTracker(EntityType<? extends EntityMi> entity, Level world) 
	{	
		super(entity, world);
		this.f_21364_ = 30;
		this.SpyData = 0;
		this.SpyCompromised = false;
	}
	
	/**
	 * Health bonus comes from the MiCon.COMMANDO_HP_BONUS setting, read on each call.
	 */
	@Override
	protected double getBonus() {
		return (double) MiCon.COMMANDO_HP_BONUS.get();
	}
	
	public static AttributeSupplier.Builder createAttributes()
	{
		// The first value, 40, matches mi_health_standard.
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 40D)
								 .m_22268_(Attributes.f_22281_, 3D)
								 .m_22268_(Attributes.f_22283_, 1.4F)
								 .m_22268_(Attributes.f_22288_, 1D)
								 .m_22268_(Attributes.f_22277_, 64D)
								 .m_22268_(Attributes.f_22279_, 0.35F)
								 .m_22268_(Attributes.f_22278_, 0.2F)
								 .m_22268_(Attributes.f_22284_, 14D);
	}
	
	/**
	 * Both hands are equipped before the superclass spawn setup runs.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType spawn, @Nullable SpawnGroupData data, @Nullable CompoundTag nbt)
	{
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
        
		return super.m_6518_(level, diff, spawn, data, nbt);
	}
    
    @Override
    protected void m_8099_()
    {	
    	// Lower numbers take precedence: the hurt goal at 1 preempts floating, tactics,
    	// MiTrackerGoal and finally the melee MiAttackGoal at 5.
    	this.hurtGoal = new EntityMi.HurtGoal(this).setAlertOthers();
    	this.tacticExecute = new EntityMi.ExecuteTactic(this, 1.0D);
 		this.f_21345_.m_25352_(2, new FloatGoal(this));
    	this.f_21345_.m_25352_(3, this.tacticExecute);
    	this.f_21345_.m_25352_(4, new MiTrackerGoal(this));
 		this.f_21345_.m_25352_(5, new MiAttackGoal(this, 1D, true));
 		this.f_21345_.m_25352_(1, this.hurtGoal);
        this.f_21346_.m_25352_(2, new MiSearchGoal(this, LivingEntity.class, 10, true, false, (new EntityMi.TargetPredicate(this))));
    }
    
    @Override 		// Tamed Mi entities and players are valid targets.
    public boolean predicateTarget(@Nullable LivingEntity entity)
    {
       // Untamed EntityMi, any other mob and null all give false, since instanceof fails on null.
       if(entity instanceof EntityMi)
       {
    	   EntityMi mi = (EntityMi)entity;
    	   return mi.isTame();
       }
       return entity instanceof Player;
    }
    
    @Override
    public float mi_health_standard()
    {
    	return 40F;
    }

    @Override
    public float mi_health_armor1_bonus()
    {
    	return 20F;
    }

    @Override
    public float mi_health_armor2_bonus()
    {
    	return 30F;
    }
	
	@Override
    protected SoundEvent m_7975_(DamageSource source)
    {
		return SoundEvents.f_12009_;
    }
	
	@Override
	protected SoundEvent m_7515_() 
	{
		return null;
	}
	@Override
	protected int m_5639_(float fallDistance, float damageMultiplier) 
	{
		return 0;
	}
}
