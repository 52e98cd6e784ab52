/*
 * Dormant totem that, once random ticking is enabled, keeps rolling a one-in-five chance on each
 * random tick to turn back into TUBIAN_TOTEM. That restores the form that accepts a MEMORY item
 * again.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTubian_TotemInactive extends RotatedPillarBlock {

	public BlockTubian_TotemInactive(BlockBehaviour.Properties properties) {
		super(properties);
	}
	
	@Override
	public boolean m_6724_(BlockState state) {
		// Without true here, m_213898_ would never be called and the totem would stay inactive.
		return true;
	}
	
	@Override
	public void m_213898_(BlockState state, ServerLevel wp, BlockPos po, RandomSource ra) {
		// m_188503_(5) yields one of five values, so only 0, about 20% of random ticks, changes
		// the block.
		if(ra.m_188503_(5) == 0) {
			wp.m_7731_(po, ModBlocks.TUBIAN_TOTEM.get().m_49966_(), 3);
		}
	}
}
