/*
 * Applies a color value, fixed per item in Kollor, either to an EntityMi owned by the player
 * through setColor, or to a MI_CORE block, where it goes into the giveColor field of the core that
 * getCenter returns. Neither path takes anything from the stack, so one item can be used again and
 * again. Every instance shows the same fixed tooltip key, whatever its color.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemRecruitColor extends Item {

	/**
	 * Value handed unchanged to setColor or to giveColor; its meaning belongs to those receivers.
	 */
	int Kollor = 0;
    public ItemRecruitColor(Properties properties, int kollor)
    {
    	super(properties);
    	this.Kollor = kollor;
    }

    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                               TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_("tooltip.mimedex.recruit_color"));

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
    	
    	if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
    	}else if(entity instanceof EntityMi
    			&& ((EntityMi)entity).getOwner() == playerIn) {
    		((EntityMi)entity).setColor(Kollor);
    		
	    	return InteractionResult.SUCCESS;
    	}
        return InteractionResult.PASS;
	}

    public InteractionResult m_6225_(UseOnContext cc)
    {
    	Level world = cc.m_43725_();
        BlockPos blockpos = cc.m_8083_();
        BlockState blockstate = world.m_8055_(blockpos);

		// Any block other than MI_CORE falls through to PASS.
		if(blockstate.m_60713_(ModBlocks.MI_CORE.get())) {
	    	// With f_46443_ set, SUCCESS returns before the block entity is read, so the core
	    	// changes only in the other branch.
	    	if (world.f_46443_) {
	            return InteractionResult.SUCCESS;
	    	}else {
	    		BlockPos po = blockpos;
	        	// The block entity at a MI_CORE position is cast to TileEntityCore, and the color
	        	// is written to the core getCenter returns, which need not be the clicked one.
	        	TileEntityCore cor1 = (TileEntityCore)world.m_7702_(po);
	        	TileEntityCore cor2 = cor1.getCenter();
	        	// When getCenter returns null, nothing is colored, no sound plays and the method
	        	// ends with PASS.
	        	if(cor2 != null) {
	        		cor2.giveColor = Kollor;
	        		world.m_6269_((Player)null, cc.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            	
            		return InteractionResult.SUCCESS;
            	}
	    	}
		}
        	
		return InteractionResult.PASS;
        
        
        
    }
}
