/*
 * Letter item that stores a block position in its stack tag and uses it to direct nearby EntityMi
 * on a diplomacy objective. A server-side use on a block while the player's m_6144_() is true
 * writes TargetX/Y/Z. Using the letter on an EntityMi whose MissionType is "Diplomacy" then
 * updates every EntityMi within 32 blocks whose Objective is "Diplomacy" and whose progress is
 * below 3. With no stored TargetY the progress becomes 2. With a stored position that has no
 * embassy near it, the progress becomes 3 and the position becomes their ObjectiveTarget; if an
 * embassy is near, only a refusal sound plays.
 */
package item;

import block.TileEntityEmbassy;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

public class ItemDiplomaticLetter extends Item{
	
	public ItemDiplomaticLetter(Properties props) {
    	super(props);
    }
	
	@Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        
		  // Screen.m_96638_() picks between the two tooltip keys, so the same slot shows different
		  // text.
		  if (Screen.m_96638_()) {
	        	tooltip.add(Component.m_237115_("tooltip.mimedex.qdiplomatic_letter"));
	        } else {
	        	tooltip.add(Component.m_237115_("tooltip.mimedex.diplomatic_letter"));
	        }
     
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
	
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand)
	{
		// Checks the entity's own level, so none of the updates below run when f_46443_ is true.
		if(entity.f_19853_.f_46443_) {
    		return InteractionResult.PASS;
    	}
		
		RandomSource random = playerIn.f_19853_.m_213780_();
		if(entity instanceof EntityMi && !playerIn.m_6144_()) {
		EntityMi target = (EntityMi) entity;
		
		if(target.MissionType == "Diplomacy") {
				// The list is found around the player, not the clicked entity, and it includes the
				// clicked entity only if it also passes the filter in findTargets.
				List<EntityMi> list = findTargets(playerIn);
				
				
				// A missing tag reads as 0, so TargetY 0 means "no position stored". A block that
				// really sits at y = 0 is treated the same way.
				if(stack.m_41784_().m_128451_("TargetY") == 0) {
					for(EntityMi mi : list) {
						mi.ObjectiveProgress = 2;
					}
					return InteractionResult.SUCCESS;
				}
				else {		
					BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));
					if(findEmbassies(playerIn.f_19853_, location) != null) {
	            		playerIn.f_19853_.m_6269_((Player)null, playerIn, ModSounds.MI_NO.get(), SoundSource.HOSTILE, 1.0F, random.m_188501_() * 0.1F + 0.95F);
					}
					else {	
						for(EntityMi mi : list) {
						mi.ObjectiveProgress = 3;
						mi.ObjectiveTarget = location;
						}
					}
				}
				// Returns SUCCESS whether the entities were updated or only the refusal sound
				// played.
				return InteractionResult.SUCCESS;
		}
		}
		return InteractionResult.PASS;
	}
	
	 public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context)
	    {
	        Level world = context.m_43725_();
	        RandomSource random = world.m_213780_();
	        
	        // Only a server-side use with m_6144_() true stores a position; any other use passes
	        // on to the other handlers.
	        if (!world.f_46443_ && context.m_43723_().m_6144_())
	        {
	        	BlockPos there = context.m_8083_();
	            // Overwrites any earlier target. These keys are read back by m_6880_.
	            stack.m_41784_().m_128405_("TargetX", there.m_123341_());
	            stack.m_41784_().m_128405_("TargetY", there.m_123342_());
	            stack.m_41784_().m_128405_("TargetZ", there.m_123343_());
	            context.m_43723_().f_19853_.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, random.m_188501_() * 0.1F + 0.95F);

	            
	            return InteractionResult.SUCCESS;
	        }
	               
	        
	       return InteractionResult.PASS;
	    }
	 
	 /**
	  * Scans world.f_151512_ for entries whose m_142280_() is "mimedex:embassy" and measures X/Z
	  * distance only, ignoring Y. It returns the first entry found at a distance greater than 0
	  * and less than 300, otherwise null. For example, dx = 3 and dz = 4 give 5, which qualifies,
	  * while an embassy at exactly the same X/Z gives 0 and is skipped.
	  */
	 private BlockPos findEmbassies(Level world, BlockPos pos)
	    {
	        List<TickingBlockEntity> ents = world.f_151512_;
	        TileEntityEmbassy kri = null;
	        double distmax = 300;

	        for(TickingBlockEntity bop : ents)
	        {
	        	
	           if(bop.m_142280_().equals("mimedex:embassy")) {
	            

	                
	            	double dix = bop.m_142689_().m_123341_() - pos.m_123341_();
		            double diz = bop.m_142689_().m_123343_() - pos.m_123343_();
		            double disto = Math.sqrt(dix * dix + diz * diz);
		            
		               if(disto < distmax && disto > 0)
		                {
		               		kri = (TileEntityEmbassy)world.m_7702_(bop.m_142689_());
		               		return kri.m_58899_();
		               }
	        	
	           }
	        }
	        
	        return null;
	    }
	 
	 /**
	  * The search box is the caster's bounding box grown by 32 on each axis. Entities with
	  * ObjectiveProgress 3 or more are left out, so they are never updated again.
	  */
	 private List<EntityMi> findTargets(LivingEntity cast) {
		 return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(32, 32, 32),  (mi) -> mi.Objective == "Diplomacy" && mi.ObjectiveProgress < 3);
	 }
	 
}
