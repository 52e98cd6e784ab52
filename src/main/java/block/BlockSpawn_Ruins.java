/*
 * Block that owns a TileEntitySpawnRuins, creating it per placed block and handing back a ticker
 * that calls the entity's static serverTick. Any behaviour is in that entity; the block only
 * renders as a model.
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

public class BlockSpawn_Ruins extends BaseEntityBlock {

	public BlockSpawn_Ruins(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * The ticker below takes TileEntitySpawnRuins, so this must keep creating that class.
	 */
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntitySpawnRuins(pos, state);
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level levelIn, BlockState stateIn, BlockEntityType<T> type) {
		// m_152132_ yields the lambda only when type equals ModTileEntities.SPAWN_RUINS. A level
		// with f_46443_ set gets null, so no ticking happens there.
		return m_152132_(type, ModTileEntities.SPAWN_RUINS.get(), levelIn.f_46443_ ? null : (level, pos, state, blockEntity) -> TileEntitySpawnRuins.serverTick(level, pos, state, blockEntity));
	}
	
	@Override
	public RenderShape m_7514_(BlockState state) {
		// Returning MODEL draws the block's own model.
		return RenderShape.MODEL;
	}
}
