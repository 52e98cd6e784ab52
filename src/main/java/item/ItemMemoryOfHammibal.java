/*
 * Lets an item trigger spawnHammibalArmy on an active Tubian obelisk, and only while
 * world.m_46461_() is true. On the side where f_46443_ is false, it then passes this item and 2400
 * to the player's m_36335_().m_41524_ and calls m_41774_(1) on the held stack.
 */
package item;

import block.ModBlocks;
import block.TileEntityTubianObeliskActive;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemMemoryOfHammibal extends Item {
	public ItemMemoryOfHammibal(Properties properties) {
		super(properties);
	}

	@Override
	 public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if(Screen.m_96638_()){
			tooltip.add(Component.m_237115_("tooltip.mimedex.qmemory_of_hammibal"));
		} else {
			tooltip.add(Component.m_237115_("tooltip.mimedex.memory_of_hammibal"));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	 }
	
	/**
	 * Both the block check and m_46461_ are tested before the f_46443_ check, so with a wrong
	 * block or at the wrong time both sides get PASS.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		if (blockstate.m_60713_(ModBlocks.TUBIAN_OBELISK_ACTIVE.get()) && world.m_46461_()) {
			if (world.f_46443_) {
				return InteractionResult.SUCCESS;
			}
			// The block entity at the clicked position is cast straight to the obelisk type.
			TileEntityTubianObeliskActive obelisk = (TileEntityTubianObeliskActive) world.m_7702_(blockpos);
			obelisk.spawnHammibalArmy();
			context.m_43723_().m_36335_().m_41524_(context.m_43722_().m_41720_(), 2400);
			context.m_43722_().m_41774_(1);
			// CONSUME is returned where the spawn happened, while the other side returned SUCCESS
			// above.
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}
}
