/*
 * Gives an owned EntityMi whose isObject is false a new weapon by writing the Wep string into its
 * Weapon field. It then calls equipSelf, plays a sound and removes one item. Using the item on a
 * block always returns PASS.
 */
package item;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemRecruitWeapon extends Item {

	/**
	 * Weapon name copied into the entity's Weapon field.
	 */
	String Wep;
	String tool;
	
    public ItemRecruitWeapon(String tip, String wep, Properties properties)
    {
    	super(properties);
    	this.Wep = wep;
    	this.tool = tip;
    }

    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                               TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
    	
    	// The field is assigned before equipSelf is called, so equipSelf sees the new weapon.
    	if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
    	}else if(entity instanceof EntityMi
    			&& ((EntityMi)entity).getOwner() == playerIn
    			&& ((EntityMi)entity).Weapon != Wep
    			&& !((EntityMi)entity).isObject()) {
    		
    		((EntityMi)entity).Weapon = Wep;
    		((EntityMi)entity).equipSelf();
    		((EntityMi)entity).m_5496_(SoundEvents.f_11677_, 1f, 1f);
    		// One item is spent for each weapon change.
    		stack.m_41774_(1);
    		
	    	
	    	return InteractionResult.SUCCESS;
    	}
        return InteractionResult.PASS;
    }
    

    public InteractionResult m_6225_(UseOnContext cc)
    {
		return InteractionResult.PASS;
        
        
        
    }
}
