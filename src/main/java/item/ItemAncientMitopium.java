/*
 * Item that turns a stack of three TUBIAN_OBELISK blocks into TUBIAN_OBELISK_ACTIVE. m_6225_
 * checks the block at the context position and the two found through m_7495_() and m_6625_(2), and
 * returns PASS unless all three match. On the f_46443_ side it then reports SUCCESS without
 * changing anything. On the other side it swaps all three states, takes one item and plays
 * MUSIC_THREAT before returning CONSUME. The tooltip key depends on Screen.m_96638_().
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemAncientMitopium extends Item {

	public ItemAncientMitopium(Item.Properties properties) {
		super(properties);
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
		// Only one of the two keys is added per call: qancient_mitopium while Screen.m_96638_() is
		// true, ancient_mitopium otherwise.
		if(Screen.m_96638_())
        	tooltip.add(Component.m_237115_("tooltip.mimedex.qancient_mitopium"));
		else
			tooltip.add(Component.m_237115_("tooltip.mimedex.ancient_mitopium"));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		BlockState blockstate2 = world.m_8055_(blockpos.m_7495_());
		BlockState blockstate3 = world.m_8055_(blockpos.m_6625_(2));
		if (blockstate.m_60713_(ModBlocks.TUBIAN_OBELISK.get()) && blockstate2.m_60713_(ModBlocks.TUBIAN_OBELISK.get()) && blockstate3.m_60713_(ModBlocks.TUBIAN_OBELISK.get()))
		{
			// All three block checks have passed by this point, so the f_46443_ side reports
			// SUCCESS but leaves the blocks and the stack as they are.
			if(world.f_46443_)return InteractionResult.SUCCESS;
			final BlockPos pos = blockpos;
			final BlockPos pos2 = blockpos.m_7495_();
			final BlockPos pos3 = blockpos.m_6625_(2);
			// Each of the three positions gets the default state of TUBIAN_OBELISK_ACTIVE from
			// m_49966_(), written with flag 3.
			world.m_7731_(pos, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
			world.m_7731_(pos2, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
			world.m_7731_(pos3, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
			// One item is taken from the stack used in the context. This happens only on the side
			// where f_46443_ is false.
			context.m_43722_().m_41774_(1);
			// The sound is played with a null player at the integer coordinates of the context
			// position.
			context.m_43725_().m_6263_((Player) null, blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_(), ModSounds.MUSIC_THREAT.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}
}
