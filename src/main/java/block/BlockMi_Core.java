/*
 * Core block backed by TileEntityCore, ticked on the server through TileEntityCore.serverTick and
 * drawn as a normal model. When a player breaks it, the block entity is told first: a core flagged
 * Center passes that role on through transferCore, then destroySelf runs before the normal break
 * handling.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Core extends BaseEntityBlock {
	
	public BlockMi_Core( Properties properties) {
		super(properties);
   }
	
	@Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TileEntityCore(pos, state);
    }


    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // The client gets no ticker; the server gets one only when the requested type is CORE.
        return m_152132_(blockEntityType, ModTileEntities.CORE.get(), level.f_46443_ ? null : (removedLevel, blockPos, removedBlockState, blockEntity) -> TileEntityCore.serverTick(removedLevel, blockPos, removedBlockState, blockEntity));
    }
	
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
	
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    	// Expects the block entity at pos to be a TileEntityCore.
    	TileEntityCore t = (TileEntityCore) level.m_7702_(pos);
    	// Order: transferCore only for the center core, then destroySelf for any core, both before
    	// super.
    	if(t.Center) {t.transferCore();}
    	t.destroySelf();
    	super.m_5707_(level, pos, state, player);
    }
}
