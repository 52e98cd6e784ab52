/*
 * Block backed by a TileEntityDeclarationBlock. m_142194_ creates one tile per position, and
 * m_142354_ hands back a ticker that forwards to TileEntityDeclarationBlock.serverTick. m_6402_
 * stamps the placing entity's m_7755_ value onto the new tile through setCustomName. No ticker is
 * supplied when level.f_46443_ is true, so serverTick runs only on levels where that flag is
 * false.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockDeclarationBlock extends BaseEntityBlock
{
    public BlockDeclarationBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new TileEntityDeclarationBlock(pos, state);
    }

    public RenderShape m_7514_(BlockState state)
    {
        return RenderShape.MODEL;
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type)
    {
        // The lambda adapts the generic tick callback to serverTick, and m_152132_ gets both the
        // requested type and the registered DECLARATION type.
        return m_152132_(type, ModTileEntities.DECLARATION.get(), level.f_46443_ ? null : (tickLevel, tickState, tickPos, tickEntity) ->
                TileEntityDeclarationBlock.serverTick(tickLevel, tickState, tickPos, tickEntity));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack)
    {
        BlockEntity tile = level.m_7702_(pos);
        // The lookup may yield another tile type or nothing, and placer is nullable, so the name
        // is set only when both checks pass; otherwise the block stays unnamed.
        if(tile instanceof TileEntityDeclarationBlock && placer != null)
        {
            ((TileEntityDeclarationBlock)tile).setCustomName(placer.m_7755_());
        }
    }

}
