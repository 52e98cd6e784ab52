/*
 * Block backed by a TileEntityAmbushBeacon: m_142194_ creates one for each position, and m_142354_
 * supplies a ticker that hands the world, position, state and block entity to the static
 * TileEntityAmbushBeacon.serverTick. m_7514_ returns RenderShape.MODEL, so rendering uses the
 * block's model.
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

public class BlockMi_AmbushBeacon extends RotatedPillarEntity {
	public BlockMi_AmbushBeacon(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * A new entity is built from pos and state on every call.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityAmbushBeacon(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// The tick lambda is passed only when level.f_46443_ is false, otherwise null. Only
		// BEACON_AMBUSH block entities reach this ticker.
		return m_152132_(blockEntityType, ModTileEntities.BEACON_AMBUSH.get(), level.f_46443_ ? null : (world, blockPos, blockState, blockEntity) -> {
			TileEntityAmbushBeacon.serverTick(world, blockPos, blockState, blockEntity);
		});
	}

	/**
	 * MODEL is returned whatever pState holds.
	 */
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
}
