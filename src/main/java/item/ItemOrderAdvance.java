/*
 * Orders nearby EntityMi owned by the user to surround a spot. m_7203_ does work only when
 * world.f_46443_ is false. It gathers the entities with findTargets, picks a location along the
 * user's m_20252_ vector and passes it to setFriendlyTactic on each one. A sound plays only if at
 * least one accepts, and m_19090_ is returned either way.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemOrderAdvance extends Item {
	
String tool;
	
     public ItemOrderAdvance(String tip,  Properties properties) {
		super(properties);
		tool=tip;
	 }
	  
	@Override
	   public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
	   {
		   tooltip.add(Component.m_237115_(tool));
	        super.m_7373_(stack, worldIn, tooltip, flagIn);
	        }

@Override
public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl, InteractionHand hand) {
	 Level world = wo;
	 ItemStack stack=pl.m_21120_(hand);
      if(!world.f_46443_) {
    	boolean success=false;
    	  List<EntityMi> list=findTargets(pl);
    	  BlockPos location=pl.m_20183_();
    	  // march along the look direction to the first solid block
    	  for(int i=10;i<300;i++) {
    	  Vec3 vectormove=pl.m_20182_().m_82549_(pl.m_20252_(1.0F).m_82541_().m_82542_(i, i, i));
    	  BlockPos test=new BlockPos(Math.round(vectormove.f_82479_),Math.round(vectormove.f_82480_),Math.round(vectormove.f_82481_));  
    	  if(wo.m_8055_(test).m_60767_().m_76333_()) {
    		  location=test;
    		  break;
    	  } 
    	  }
		// Every entity is asked, even after one accepts, because the loop never breaks.
		for (EntityMi mi : list) {
			 if(mi.setFriendlyTactic("Surround", 600, location, 600)) {
				 success=true;
			 }
			}
		if(success) {
	 pl.f_19853_.m_6269_((Player)null, pl, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
	 return InteractionResultHolder.m_19090_(stack);
		}
      }
	 return InteractionResultHolder.m_19090_(stack);
	}
private List<EntityMi> findTargets(LivingEntity cast) {
	// The box is the user's m_20191_ box grown by 32 horizontally and 16 vertically. Only entities
	// whose getOwner() is the user itself are kept.
	return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(32.0D, 16.0D, 32.0D), (mi)->{return (mi.getOwner()==cast);});
}
}
