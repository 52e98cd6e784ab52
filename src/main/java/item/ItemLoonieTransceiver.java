/*
 * Item that directs one of the player's EntityLoon to the player's current position. On use, when
 * f_46443_ is false and m_6144_() is false, findTargets picks the closest loon owned by the player
 * that has an empty m_20197_() list. m_7203_ then sets that loon's Tactic to "LoonieMove",
 * TacticPos to the player's block and TacticTimer to 600, and plays two sounds.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityLoon;
import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemLoonieTransceiver extends Item{
	String tool;
	
	public ItemLoonieTransceiver(String tip, Properties properties) 
	{
        super(properties);       
        tool = tip;
    }
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
	{   
		tooltip.add(Component.m_237115_(tool));
		
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
    
	public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl, InteractionHand hand) 
	{  
		Level world = wo;       
		ItemStack stack = pl.m_21120_(hand); 
		// Every path returns m_19092_(stack, wo.m_5776_()), so the result does not show whether a
		// loon was found.
		if (!world.f_46443_ && !pl.m_6144_()) 
		{
			EntityMi mi = findTargets(pl);
			if (mi == null)
				return InteractionResultHolder.m_19092_(stack, wo.m_5776_());		
			
			mi.Tactic = "LoonieMove";           
			mi.TacticPos = pl.m_20183_(); 
			mi.TacticTimer = 600;
			pl.f_19853_.m_6269_(null, pl, ModSounds.SFX_TRANSCEIVER.get(), 
					SoundSource.NEUTRAL, 1.0F, 1.0F);                  
			pl.f_19853_.m_6269_(null, pl, ModSounds.LOON_DRIVE.get(), 
					SoundSource.NEUTRAL, 1.0F, 1.0F);			
			
			return InteractionResultHolder.m_19092_(stack, wo.m_5776_());	
		}           
		return InteractionResultHolder.m_19092_(stack, wo.m_5776_());      
	}
	
    private EntityMi findTargets(LivingEntity cast)           
    {              
    	List<EntityLoon> mis;
    	                    
    	// The search box is the caster's m_20191_() grown by 256 on each axis. The filter keeps
    	// loons owned by cast whose m_20197_() list is empty.
    	mis = cast.f_19853_.m_6443_(EntityLoon.class, cast.m_20191_().m_82377_(256, 256, 256), mi1 -> (mi1.getOwner() == cast && 
                                        		  mi1.m_20197_().isEmpty()));                
    	
    	// dd starts at 256*256 and keeps the lowest m_20270_ seen. Because the comparison is
    	// strict, ties keep the earlier loon, and null is returned if the list is empty.
    	double dd = 256*256;
    	
    	EntityMi theMi = null;
    	for (EntityMi mi : mis)   			              
    		if (mi.m_20270_(cast) < dd)              
    		{                 
    			dd = mi.m_20270_(cast);                  
    			theMi = mi;              
    		}           
    	return theMi;   
    }
}
