/*
 * Links two starpath blocks when the shard is used on one of them on the server, using target
 * coordinates stored in the shard's tag. Both blocks must be starpaths that have no link yet. Each
 * block entity then points at the other, both are powered, and one shard is consumed. Any failed
 * check returns PASS and keeps the shard.
 */
package item;

import block.ModBlocks;
import block.TileEntityStarpath;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStarpathShard extends Item {

	public ItemStarpathShard(Properties tab) {
		super(tab);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_("tooltip.mimedex.starpath_shard"));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

	/**
	 * Called when this item is used when targeting a Block
	 */

	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);

		if (blockstate.m_60713_(ModBlocks.TUBIAN_STARPATH.get())) {
			// On the client, a click on a starpath reports success without linking.
			if (world.f_46443_)
				return InteractionResult.SUCCESS;
			else {

				ItemStack stack = context.m_43722_();

				int dx = stack.m_41784_().m_128451_("TargetX");
				int dy = stack.m_41784_().m_128451_("TargetY");
				int dz = stack.m_41784_().m_128451_("TargetZ");

				// Any coordinate equal to 0 makes the use pass. A missing tag key also reads as 0.
				if (dx == 0 || dy == 0 || dz == 0)
					return InteractionResult.PASS;

				BlockPos otherPos = new BlockPos(dx, dy, dz);

				// Link both starpaths to each other if neither is linked yet
				if (world.m_8055_(otherPos).m_60713_(ModBlocks.TUBIAN_STARPATH.get())
						&& world.m_8055_(blockpos).m_60713_(ModBlocks.TUBIAN_STARPATH.get())
						&& ((TileEntityStarpath) world.m_7702_(otherPos)).tp == null
						&& ((TileEntityStarpath) world.m_7702_(blockpos)).tp == null) {
					((TileEntityStarpath) world.m_7702_(otherPos)).tp = blockpos;
					((TileEntityStarpath) world.m_7702_(blockpos)).tp = otherPos;
					((TileEntityStarpath) world.m_7702_(otherPos)).Power();
					((TileEntityStarpath) world.m_7702_(blockpos)).Power();

					// Only a completed link uses up a shard.
					context.m_43722_().m_41774_(1);
					return InteractionResult.CONSUME;
				}

				// The other block is not a starpath, or one side already has a link, so the shard
				// is kept.
				return InteractionResult.PASS;
			}
		}
		// Blocks other than starpaths are ignored on both sides.
		return InteractionResult.PASS;
	}
}
