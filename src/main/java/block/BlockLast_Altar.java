/*
 * Block backed by a TileEntityLastAltar: m_142194_ builds one for each position, and m_142354_
 * returns a ticker that forwards to the static TileEntityLastAltar.serverTick, which receives the
 * world, position, state and block entity exactly as the ticker gets them.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockLast_Altar extends RotatedPillarEntity {
	public BlockLast_Altar(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Every call makes a new entity bound to the given pos and state.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityLastAltar(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// The tick lambda is passed only when level.f_46443_ is false, otherwise null. Only
		// LAST_ALTAR block entities reach this ticker.
		return m_152132_(blockEntityType, ModTileEntities.LAST_ALTAR.get(), level.f_46443_ ? null : (world, blockPos, blockState, blockEntity) -> {
			TileEntityLastAltar.serverTick(world, blockPos, blockState, blockEntity);
		});
	}

	/**
	 * MODEL for every state, so the block is drawn from its model whatever pState holds.
	 */
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
}
