/*
 * Block that owns a TileEntityFriendlyBeacon: m_142194_ creates one for each position, and
 * m_142354_ supplies a ticker that forwards every tick to the static
 * TileEntityFriendlyBeacon.serverTick with the world, position, state and block entity unchanged.
 * m_7514_ returns RenderShape.MODEL, so the block is drawn from its model.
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

public class BlockFriendly_Beacon extends RotatedPillarEntity {
	public BlockFriendly_Beacon(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * Each call builds a fresh entity from the given pos and state; nothing is cached or reused
	 * here.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityFriendlyBeacon(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// The tick lambda is passed only when level.f_46443_ is false, otherwise null. Only
		// FRIENDLY_BEACON block entities reach this ticker.
		return m_152132_(blockEntityType, ModTileEntities.FRIENDLY_BEACON.get(), level.f_46443_ ? null : (world, blockPos, blockState, blockEntity) -> {
			TileEntityFriendlyBeacon.serverTick(world, blockPos, blockState, blockEntity);
		});
	}

	/**
	 * MODEL is returned for every state, so pState is never read.
	 */
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
}
