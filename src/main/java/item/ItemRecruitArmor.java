/*
 * Equips an armor set on an EntityMi owned by the using player, with the set chosen by the Wep
 * index given at construction: 0 calls equipMiridium, 1 equipForgotten and 2 equipInfermium. When
 * the entity's armor flags rule out the chosen set, the use returns PASS and nothing changes.
 * Otherwise equipSelf runs, a sound plays and one item leaves the stack. Using the item on a block
 * always returns PASS.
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

public class ItemRecruitArmor extends Item {

	/**
	 * Picks the switch branch in m_6880_; a value outside 0 to 2 matches no case, so only
	 * equipSelf, the sound and the stack change run.
	 */
	int Wep;
	String tool;
	
    public ItemRecruitArmor(String tip, int wep, Properties properties)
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
    	
    	if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
    	}else if(entity instanceof EntityMi
    			&& ((EntityMi)entity).getOwner() == playerIn) {
    		
    		switch(Wep) {
    		case 0:
    			// Miridium goes on only when none of the three armor flags is set, so it never
    			// replaces a set the entity already wears.
    			if(
    					!((EntityMi)entity).MiridiumArmor
    					&& !((EntityMi)entity).ForgottenArmor
    					&& !((EntityMi)entity).InfermiumArmor
    					) {
    				((EntityMi)entity).equipMiridium();
    			}else {
    				return InteractionResult.PASS;
    			}
    			break;
    		case 1:
    			if(
    					!(((EntityMi)entity).ForgottenArmor)
    					) {
    				((EntityMi)entity).equipForgotten();
    			}else {
    				return InteractionResult.PASS;
    			}
    			break;
    		case 2:
    			if(
    					!(((EntityMi)entity).ForgottenArmor)
    					) {
    				((EntityMi)entity).equipInfermium();
    			}else {
    				return InteractionResult.PASS;
    			}
    			break;
    		
    		}
    		
    		((EntityMi)entity).equipSelf();
    		((EntityMi)entity).m_5496_(SoundEvents.f_11677_, 1f, 1f);
    		// Reached only after a case that did not return early, so a refused equip keeps the
    		// item.
    		stack.m_41774_(1);
    		
	    	
	    	return InteractionResult.SUCCESS;
    	}
        return InteractionResult.PASS;
    }
    

    /**
     * Block use has no effect for this item.
     */
    public InteractionResult m_6225_(UseOnContext cc)
    {
        return InteractionResult.PASS;
        
    }
}
