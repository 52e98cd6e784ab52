/*
 * Item that founds a player colony at the clicked block. m_6225_ proceeds only when f_46443_ is
 * false and the player's m_6144_() is true. It refuses, with a sound, when nearestCoreColony finds
 * a Center core or nearestRedoubt finds a forgotten core close enough. Otherwise it places
 * MI_CORE, converts it to the player, adds Resources, spawns ten tamed EntityMi tied to the block,
 * drops a memory item and removes one letter.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import entities.EntityMi;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

public class ItemLetterOfSettling extends Item{
	public ItemLetterOfSettling(Properties properties)
	{
		super(properties);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
	{
		tooltip.add(Component.m_237115_("tooltip.mimedex.letter_of_settling"));              
		super.m_7373_(stack, worldIn, tooltip, flagIn);   
	}
	
	 public InteractionResult m_6225_(UseOnContext cc)          
	 {               
		 Level world = cc.m_43725_();            
		// Nothing to do client side             
		 if (world.f_46443_)          
		 {               
			 // This returns SUCCESS immediately. Every later path returns PASS, even after a
			 // colony is founded.
			 return InteractionResult.SUCCESS;            
		 } 
		 //Pass if not sneaking             
		 if (!cc.m_43723_().m_6144_())            
		 { 
			 return InteractionResult.PASS;            
		 }
		 
		 BlockPos blockpos = cc.m_8083_();              
		 
		 Player pl = cc.m_43723_();
		 TileEntityCore colony = nearestCoreColony(world, pl);		              
		 // nearestRedoubt runs only when colony is null, because && short-circuits.
		 boolean flag = colony == null && nearestRedoubt(world, pl);
		 
		 if(colony != null || flag==true)
		 {			 
			world.m_6269_(null, pl, ModSounds.SFX_POWEROFF.get(), 
					SoundSource.BLOCKS, 1.0F, 1.0F);
			return InteractionResult.PASS;
		 }
		world.m_6269_(null, pl, SoundEvents.f_12496_, 
				SoundSource.BLOCKS, 1.0F, 1.0F);
		// place a TE Core here
		world.m_7731_(blockpos, ModBlocks.MI_CORE.get().m_49966_(), 3); 
		// The cast expects m_7702_ to yield a TileEntityCore at blockpos. It must follow the
		// m_7731_ placement, because convertToPlayerGuarantee needs the new block entity.
		TileEntityCore cor = (TileEntityCore)world.m_7702_(blockpos);
		cor.convertToPlayerGuarantee(pl);		            
		// Add starting resources to the player colony  
		cor.Resources += Math.round(500 * MiCon.MI_TUBIAN_GROWTH.get());		              
		// Spawn 10 settlers           
		for (int i = 0; i < 10; ++i)            
		{ 
			// Each settler is placed one block above blockpos, tamed to pl and given Objective
			// "Colony" with ObjectiveTarget blockpos, all before m_7967_ adds it to the world.
			EntityMi en = ModEntities.MI.get().m_20615_(world);
			en.m_6027_((double)blockpos.m_123341_(), blockpos.m_123342_()+1, (double)blockpos.m_123343_());				
			en.tame(pl);
			en.Objective = "Colony";				
			en.ObjectiveTarget = blockpos;
			world.m_7967_(en);
		}              
		// give player a memory             
		ItemStack memory = ModItems.MEMORY_OF_CIVILIZATION.get().m_7968_();            
		// The memory item drops at the player's block, offset by 0.5 on x and z and raised by 1,
		// not at the core.
		BlockPos po = pl.m_20183_(); 
		Entity e = new ItemEntity(world, (double)po.m_123341_()+0.5D, (double)po.m_123342_()+1.0D, (double)po.m_123343_()+0.5D, memory);             
		world.m_7967_(e);	
		// The letter is removed only on the founding path. Both refusal paths keep it.
		cc.m_43722_().m_41774_(1);              
		
		return InteractionResult.PASS;
	 }
	 
	 /**
	  * Returns the first entry in f_151512_ order that qualifies, not the closest one. To qualify,
	  * m_142280_ must be "mimedex:core", the m_20275_ value must be under 196*196 = 38416 using
	  * the player's own y, and the TileEntityCore must have Center set. Returns null otherwise.
	  */
	 private TileEntityCore nearestCoreColony(Level lev, LivingEntity p)      
	 {             
		 double d;             
		 
		 double dmax = 196*196;              
		 List<TickingBlockEntity> list = lev.f_151512_;             
		 
		 for (TickingBlockEntity mi : list)             
		 {  
			 d = p.m_20275_(mi.m_142689_().m_123341_(), p.m_20183_().m_123342_(), mi.m_142689_().m_123343_());                 
			 
			 if (mi.m_142280_().equals("mimedex:core") && d < dmax)                  
			 {  
				 TileEntityCore cor = (TileEntityCore)lev.m_7702_(mi.m_142689_());
				 if(cor.Center) 
					 return cor;                
			 }   
		 }     
		 return null;         
	 }
	 
	 /**
	  * Returns true at the first "mimedex:forgotten_core" entry whose m_20275_ value is under
	  * 64*64 = 4096. The player's own y is used, so only x and z differ.
	  */
	 private boolean nearestRedoubt(Level lev, LivingEntity p)       
	 {             
		 double d;              
		 double dmax = 64*64;             
		 List<TickingBlockEntity> list = lev.f_151512_;             
		 
		 for (TickingBlockEntity mi : list)             
		 {   
			 d = p.m_20275_(mi.m_142689_().m_123341_(), p.m_20183_().m_123342_(), mi.m_142689_().m_123343_());                            
			 if (mi.m_142280_().equals("mimedex:forgotten_core") && d < dmax)                  
				 return true;              
		 }            
		 return false;           
	 }
}
