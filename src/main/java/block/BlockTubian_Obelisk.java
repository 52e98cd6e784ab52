/*
 * Pillar-shaped block built on RotatedPillarEntity that owns a TileEntityTubianObeliskActive. It
 * creates that entity for each placed block and returns a ticker forwarding to the entity's static
 * serverTick. It renders as a model.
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

public class BlockTubian_Obelisk extends RotatedPillarEntity {
	
	public BlockTubian_Obelisk(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * The ticker below takes TileEntityTubianObeliskActive, so this must keep creating that
	 * class.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityTubianObeliskActive(pos, state);
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level levelIn, BlockState stateIn, BlockEntityType<T> type) {
		// No ticker is given where levelIn.f_46443_ is true, and one is given only when the
		// asked-for type is ModTileEntities.TUBIAN_OBELISK_ACTIVE.
		return m_152132_(type, ModTileEntities.TUBIAN_OBELISK_ACTIVE.get(), levelIn.f_46443_ ? null : (level, pos, state, blockEntity) -> TileEntityTubianObeliskActive.serverTick(level, pos, state, blockEntity));
	}
	
	@Override
	public RenderShape m_7514_(BlockState state) {
		// MODEL keeps the block's own model drawn.
		return RenderShape.MODEL;
	}
}
