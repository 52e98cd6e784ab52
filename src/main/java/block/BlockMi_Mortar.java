/*
 * Mortar block built on RotatedPillarEntity whose block entity is a TileEntityMortar. It renders
 * as a normal model, and on the server its ticker forwards each tick to
 * TileEntityMortar.serverTick, while the client gets none.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Mortar extends RotatedPillarEntity {

	public BlockMi_Mortar( Properties properties) {
		super(properties);
   }
    
	@Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TileEntityMortar(pos, state);
    }
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
	    // The helper returns a ticker only when the requested type is MORTAR; the client side
	    // passes null and so never ticks.
	    return m_152132_(blockEntityType, ModTileEntities.MORTAR.get(), level.f_46443_ ? null : (removedLevel, blockPos, removedBlockState, blockEntity) -> TileEntityMortar.serverTick(removedLevel, blockPos, removedBlockState, blockEntity));
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

}
