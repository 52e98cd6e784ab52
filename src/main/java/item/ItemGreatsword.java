/*
 * Sword that, on each hit, takes 1 durability and, unless the wielder already has
 * MobEffects.f_19599_, gives that effect for 100 ticks at amplifier 2. On such a hit it also
 * throws a tamed EntityMi that holds a copy of the stack at the struck target, then shrinks the
 * stack by one. The tooltip line comes from the constructor's key.
 */
package item;

import entities.EntityMi;
import entities.GreatswordGoal;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemGreatsword extends SwordItem {

	/**
	 * Translation key for the tooltip line, set once by the constructor.
	 */
	String tool;
    
    public ItemGreatsword(String to, Tier tier, int attackDamage, float attackSpeed, Properties props) {
    	super(tier,attackDamage,attackSpeed,props);
    	tool = to;
   }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        
    		tooltip.add(Component.m_237115_(tool));
        
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public boolean m_7579_(ItemStack it,LivingEntity them,LivingEntity us) {
    	
    	// Charges 1 durability, with the struck entity passed as the holder for the break
    	// callback.
    	it.m_41622_(1,them, (holder) -> holder.m_21166_(EquipmentSlot.MAINHAND));
    	
    	// The effect acts as a gate: while it is active, hits only wear down the item and spawn
    	// nothing.
    	if(!us.m_21023_(MobEffects.f_19599_)) {
    	us.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 2, false, false));
    	
    	Level wo = us.f_19853_;
    	EntityMi en = ModEntities.MI.get().m_20615_(wo);
    	en.m_20219_(us.m_20182_().m_82520_(0.0, 0.5, 0.0));
        // The cast needs the wielder to be a Player; any other LivingEntity reaching here throws
        // ClassCastException.
        en.tame((Player)us);
        en.m_6710_(them);
        // m_41777_ copies the stack before the shrink below, so the spawned entity keeps the
        // original count.
        en.m_8061_(EquipmentSlot.MAINHAND, it.m_41777_());
        en.m_21409_(EquipmentSlot.MAINHAND, 1);
        // Adds GreatswordGoal to the entity's f_21345_ at priority 1.
        en.f_21345_.m_25352_(1,new GreatswordGoal(en));
        if(this.m_43314_() == ModItemTier.MIRIDIUM) {
        en.equipMiridium();
        }
        
        // The normalized vector scaled by 0.8 gives a starting speed of length 0.8.
        Vec3 move = us.m_20252_(1.0F).m_82541_().m_82542_(.8F, .8F, .8F);
        en.m_20256_(move);
        
        wo.m_7967_(en);
        
        it.m_41774_(1);
    	}
    	// Returns true on both paths.
    	return true;
    }
}
