/*
 * Model-rendered block backed by a TileEntityForgottenCore. m_142194_ creates the tile for each
 * position, and m_142354_ supplies a ticker that forwards to TileEntityForgottenCore.serverTick.
 * When level.f_46443_ is true, null takes the ticker's place.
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

public class BlockForgotten_Core extends BaseEntityBlock
{
    public BlockForgotten_Core(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityForgottenCore(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type)
    {
        // The registered FORGOTTEN_CORE type and the requested type both go to m_152132_, and the
        // lambda only adapts the callback to serverTick.
        return m_152132_(type, ModTileEntities.FORGOTTEN_CORE.get(), level.f_46443_ ? null : (tickLevel, tickState, tickPos, tickEntity) ->
                TileEntityForgottenCore.serverTick(tickLevel, tickState, tickPos, tickEntity));
    }

    public RenderShape m_7514_(BlockState state)
    {
        // MODEL is returned for every state.
        return RenderShape.MODEL;
    }

}
