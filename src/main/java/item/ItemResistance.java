/*
 * Consumes one item when used on a MEMORY_VAULT block: it calls m_46961_ on the vault position and
 * on blockpos.m_7495_(), plays ModSounds.MUSIC_MEMORY at the vault and returns CONSUME. Its
 * tooltip switches between two keys on Screen.m_96638_.
 */
package item;

import block.ModBlocks;

import com.mimedex.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemResistance extends Item {

public ItemResistance(Properties properties)
{
        super(properties);

}

public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                       TooltipFlag flagIn)
{
	// When Screen.m_96638_ is true, the q-prefixed key takes the place of the normal one, so one
	// tooltip can show two texts.
	if(Screen.m_96638_()){
		tooltip.add(Component.m_237115_("qtooltip.mimedex.fragment_of_resistance"));
	}else {	
		tooltip.add(Component.m_237115_("tooltip.mimedex.fragment_of_resistance"));
	}
	

  super.m_7373_(stack, worldIn, tooltip, flagIn);
}



public InteractionResult m_6225_(UseOnContext cc)
{
    Level world = cc.m_43725_();
    BlockPos blockpos = cc.m_8083_();
    BlockState blockstate = world.m_8055_(blockpos);

	if(blockstate.m_60713_(ModBlocks.MEMORY_VAULT.get())) {
    	// With f_46443_ set, SUCCESS returns before anything changes; the item and blocks are
    	// touched only in the other branch.
    	if (world.f_46443_) {
            return InteractionResult.SUCCESS;
    	}else {
    		BlockPos po = blockpos;
        	// The item is taken before both m_46961_ calls, which always run as a pair.
        	cc.m_43722_().m_41774_(1);
        	world.m_46961_(blockpos, false);
        	world.m_46961_(blockpos.m_7495_(), false);
        	cc.m_43725_().m_6263_((Player)null, blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_(), ModSounds.MUSIC_MEMORY.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        	// CONSUME is the result for this branch, while non-vault blocks get PASS.
        	return InteractionResult.CONSUME;
    	}
	}
    return InteractionResult.PASS;
}
}
