/*
 * Block that owns a TileEntitySpawnForgottenRedoubt: each placed block gets one of these entities,
 * and the returned ticker calls its static serverTick. The block itself has no behaviour beyond
 * that and renders as a model.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSpawn_Redoubt extends BaseEntityBlock {

	public BlockSpawn_Redoubt(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * The entity made here must be a TileEntitySpawnForgottenRedoubt, because the ticker below
	 * takes that class.
	 */
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntitySpawnForgottenRedoubt(pos, state);
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level levelIn, BlockState stateIn, BlockEntityType<T> type) {
		// A ticker is returned only for the ModTileEntities.SPAWN_REDOUBT type, and only when
		// levelIn.f_46443_ is false. Otherwise null is passed, so serverTick is not run in that
		// level.
		return m_152132_(type, ModTileEntities.SPAWN_REDOUBT.get(), levelIn.f_46443_ ? null : (level, pos, state, blockEntity) -> TileEntitySpawnForgottenRedoubt.serverTick(level, pos, state, blockEntity));
	}
	
	@Override
	public RenderShape m_7514_(BlockState state) {
		// MODEL makes the block render its block model.
		return RenderShape.MODEL;
	}
}
