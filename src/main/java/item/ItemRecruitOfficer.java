/*
 * Promotes an EntityMi owned by the using player to patrol leader: it sets the leader flag, puts a
 * new stack of Items.f_42663_ in the HEAD slot, calls setMiHealth and sayYes, then removes one
 * item. An entity that already leads is left alone with PASS. So is one whose isObject is true,
 * unless its type is TONK. Using the item on a block always returns PASS.
 */
package item;

import entities.EntityMi;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemRecruitOfficer extends Item {

	String tool;
	
    public ItemRecruitOfficer(String tip, Properties properties)
    {
    	super(properties);
    	this.tool = tip;
    }

    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                               TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
    	
    	// Because isPatrolLeader is checked, a second use on the same entity is refused and costs
    	// no item.
    	if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
    	}else if(entity instanceof EntityMi
    			&& ((EntityMi)entity).getOwner() == playerIn
    			&& !((EntityMi)entity).isPatrolLeader()
    			&& (
    					!((EntityMi)entity).isObject()
    					|| ((EntityMi)entity).m_6095_() == ModEntities.TONK.get()
    					)) {
			
    		((EntityMi)entity).setPatrolLeader(true);
    		((EntityMi)entity).m_8061_(EquipmentSlot.HEAD,new ItemStack(Items.f_42663_));
    		((EntityMi)entity).setMiHealth();
    		((EntityMi)entity).sayYes();
    		
    		// One item is spent for each promotion, after every change above is made.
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
