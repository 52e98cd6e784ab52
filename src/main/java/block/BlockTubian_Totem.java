/*
 * Pillar totem that is upgraded by hand. Using it while holding a MEMORY item, with FAMILIAR_CORE
 * blocks in both positions beneath, uses up one item and swaps the totem for TUBIAN_TOTEM_PURE.
 * Any other use changes nothing.
 */
package block;

import item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockTubian_Totem extends RotatedPillarBlock {

	public BlockTubian_Totem(BlockBehaviour.Properties properties) {
		super(properties);
	}

	public InteractionResult m_6227_(BlockState state, Level lev, BlockPos po, Player pl, InteractionHand ha, BlockHitResult hit) {
		if(!lev.f_46443_) {
			if(pl.m_21120_(ha).m_150930_(ModItems.MEMORY.get())) {
				// The totem needs two familiar cores stacked directly below it
				boolean flag = lev.m_8055_(po.m_7495_()).m_60713_(ModBlocks.FAMILIAR_CORE.get());
				// po.m_6625_(2) is the second position down, under the one checked by flag.
				boolean flag2 = lev.m_8055_(po.m_6625_(2)).m_60713_(ModBlocks.FAMILIAR_CORE.get());
				if(flag && flag2) {
					// One item is removed from the held stack before the swap.
					pl.m_21120_(ha).m_41774_(1);
					// Flag 3 both notifies neighbours and sends the change to clients.
					lev.m_7731_(po, ModBlocks.TUBIAN_TOTEM_PURE.get().m_49966_(), 3);
				}
			}
		}
		// SUCCESS is returned on both sides and even when the conditions failed.
		return InteractionResult.SUCCESS;
	}
}
