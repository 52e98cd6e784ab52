/*
 * Homestone item that links to a FAMILIAR_CORE block and teleports to it. A use on such a block
 * while the player's m_6144_() is true stores the position as TargetX/Y/Z in the stack tag. Using
 * it in the air then moves the player one block above that position and sets a 600-tick cooldown.
 * Using it on an EntityMi the player owns moves that entity there instead. Both teleports first
 * check that the stored position still holds FAMILIAR_CORE, so if the core is removed after
 * linking, the use does nothing.
 */
package item;

import block.ModBlocks;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemHomestone extends Item {
	
	 public ItemHomestone(Item.Properties properties) {
	        super(properties);
	    }
	 
	 @Override
	    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
	        
		  // Screen.m_96638_() picks between the two tooltip keys.
		  if (Screen.m_96638_()) {
	        	tooltip.add(Component.m_237115_("tooltip.mimedex.qfamiliar_homestone"));
	        } else {
	        	tooltip.add(Component.m_237115_("tooltip.mimedex.familiar_homestone"));
	        }
	     
	        super.m_7373_(stack, worldIn, tooltip, flagIn);
	    }
	
	 
	 public InteractionResultHolder<ItemStack> m_7203_(Level level, Player pl, InteractionHand hand)
	 {
		 Level world = level;
		 ItemStack stack = pl.m_21120_(hand);
        
		 // TargetY 0 counts as unlinked, so an unlinked stone does nothing here, and neither does
		 // a stone used while m_6144_() is true.
		 if (!world.f_46443_ && !pl.m_6144_() && stack.m_41784_().m_128451_("TargetY") != 0)
	        {
			 boolean success = false;
			 
			 BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));
	            if (world.m_8055_(location).m_60713_(ModBlocks.FAMILIAR_CORE.get()))
	            {
	                success = true;
	            }          
	            
	            if (success)
	            {
	            	// For example, a core at (10, 64, -5) puts the player at (10, 65, -5).
	            	pl.m_6021_(location.m_123341_(), location.m_123342_()+1, location.m_123343_());
	            	pl.f_19853_.m_6269_((Player)null, pl, SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);
	            	// The cooldown is set only after a successful teleport.
	            	pl.m_36335_().m_41524_(stack.m_41720_(), 600);
	            	return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	            }
	        }
		 // The holder is the same whether or not a teleport happened.
		 return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	 }
	    

	 
	 /**
	  * Unlike m_7203_, this path does not check TargetY. An unlinked stone reads (0, 0, 0) and
	  * moves the entity only if that block happens to be a FAMILIAR_CORE.
	  */
	 public InteractionResult m_6880_(ItemStack stack, Player pl, LivingEntity entity, InteractionHand hand)
		{
		 if(entity.f_19853_.f_46443_) {
	    		return InteractionResult.PASS;
	    	}
			
			Level world = pl.f_19853_;
				if(entity instanceof EntityMi) {
				EntityMi target = (EntityMi) entity;
				
				// The owner is compared by reference, so only the using player's own EntityMi is
				// affected; others get PASS.
				if(target.getOwner() == pl) {
					boolean success = false;
					 
					 BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));
			            if (world.m_8055_(location).m_60713_(ModBlocks.FAMILIAR_CORE.get()))
			            {
			                success = true;
			            }          
			            
			            if (success)
			            {
			            	target.f_19853_.m_6269_((Player)null, pl, SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);
			            	target.m_6021_(location.m_123341_(), location.m_123342_()+1, location.m_123343_());
			            	return InteractionResult.SUCCESS;
			            }
			            
			            // Returns SUCCESS even when the core is missing, so the click on an owned
			            // entity is still taken.
			            return InteractionResult.SUCCESS;

				}
				}
				
				return InteractionResult.PASS;
			}
	 
	
	 
	 public InteractionResult m_6225_(UseOnContext cc) {
	        Level world = cc.m_43725_();
	        BlockPos blockpos = cc.m_8083_();
	        
	        // Linking needs both m_6144_() true and a FAMILIAR_CORE at the clicked block; anything
	        // else passes.
	        if (cc.m_43723_().m_6144_() && world.m_8055_(blockpos).m_60713_(ModBlocks.FAMILIAR_CORE.get()))
	        {
	        	
	            // When f_46443_ is true it only reports SUCCESS; the tag is written on the other
	            // side.
	            if (world.f_46443_)
	            {
	                return InteractionResult.SUCCESS;
	            }
	            else
	            	{
	            		ItemStack i = cc.m_43722_();
	            		
	            		// Replaces any earlier link. These keys are read by both teleport paths.
	            		i.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
	            		i.m_41784_().m_128405_("TargetY", blockpos.m_123342_());
	            		i.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());
	            		
	            		world.m_6269_((Player)null, cc.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
	                   	return InteractionResult.SUCCESS;
	                       
	                    
	                }
	                
	            }
	        
	        return InteractionResult.PASS;
	    }
}
