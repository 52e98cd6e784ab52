/*
 * Letter item that stores a block position in its tag and hands it to an EntityMi. onItemUseFirst
 * writes TargetX/Y/Z from the clicked block, but only for Kollor 4, only when f_46443_ is false
 * and only while the player's m_6144_() is true. m_6880_ later reads those keys and passes Kollor
 * and the position to acceptLetter.
 */
package item;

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

public class ItemLetter extends Item{
	/**
	 * Kollor is forwarded to acceptLetter. It also gates position recording: only the value 4
	 * writes target keys.
	 */
	int Kollor = 0;
	String tool = "";
	
	
	public ItemLetter(String tip, int k, Properties properties) {
        super(properties);
        Kollor = k;
        tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {          
    	tooltip.add(Component.m_237115_(tool));              
    	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }  
    
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand)
    {    
    	if (entity.f_19853_.f_46443_)          
    		return InteractionResult.PASS;        
    	else 
    	{           
    		if(entity instanceof EntityMi)           
    		{               
    			EntityMi target = (EntityMi) entity;             
    			// Only an EntityMi whose Objective is "Diplomacy" at ObjectiveProgress 4 reaches
    			// acceptLetter. SUCCESS is returned even when acceptLetter returns false; in that
    			// case no item is removed.
    			if(target.Objective == "Diplomacy" && target.ObjectiveProgress == 4)               
    			{                  
    				// For Kollor other than 4, this class never writes these keys, so the position
    				// is whatever the tag already holds.
    				BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"), 
    						stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));                  
    				if(target.acceptLetter(Kollor, location))                       
    					playerIn.m_21120_(hand).m_41774_(1); 
    				return InteractionResult.SUCCESS;               
    			}           
    		}           
    		return InteractionResult.PASS;       
    	}
    }
	@Override
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context)
	{   
		Level world = context.m_43725_();   
		
		if (!world.f_46443_ && context.m_43723_().m_6144_() && Kollor == 4) 
		{
			BlockPos there = context.m_8083_();          
			stack.m_41784_().m_128405_("TargetX", there.m_123341_());          
			stack.m_41784_().m_128405_("TargetY", there.m_123342_());          
			stack.m_41784_().m_128405_("TargetZ", there.m_123343_());          
			// Pitch is 0.95 + r * 0.1, so r = 0.5 gives 1.0.
			context.m_43723_().f_19853_.m_6269_(null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), 
					SoundSource.BLOCKS, 1.0F, (world.m_213780_().m_188501_() * 0.1F) + 0.95F);          
			return InteractionResult.SUCCESS;       
		}       
		else       
		{          
			return InteractionResult.PASS;      
		}
	}
    
}
