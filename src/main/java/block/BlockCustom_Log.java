/*
 * A rotated-pillar log block whose tool handling turns a MITREAN_LOG state into the default
 * MITREAN_LOG_STRIPPED state, carrying the f_55923_ value over from the original state.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class BlockCustom_Log extends RotatedPillarBlock
{
    public BlockCustom_Log(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate)
    {
        // Only the held item's type decides; toolAction and simulate are not consulted, so a
        // simulated call returns the same state as a real one, and any other case gets the
        // parent's result unchanged.
        if(context.m_43722_().m_41720_() instanceof AxeItem
                && state.m_60713_(ModBlocks.MITREAN_LOG.get()))
        {
            return ModBlocks.MITREAN_LOG_STRIPPED.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
