/*
 * Log block for FAMILIAR_LOG. m_5707_ plays MUSIC_MEMORY with a one-in-five chance before
 * deferring to the parent. When an AxeItem is used on it, it becomes FAMILIAR_LOG_STRIPPED with
 * its f_55923_ value kept.
 */
package block;

import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class BlockFamiliar_Log extends RotatedPillarBlock
{
    public BlockFamiliar_Log(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player)
    {
        // m_188503_(5) yields 0 to 4, so the sound plays on about one call in five.
        if(level.m_213780_().m_188503_(5) == 0)
        {
            level.m_5594_(player, pos, ModSounds.MUSIC_MEMORY.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
        }
        // super runs after the sound check on every call, so the parent's behaviour is never
        // skipped.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate)
    {
        // Only the item type and the block are checked, not toolAction or simulate. The f_55923_
        // value is copied onto the stripped log's default state.
        if(context.m_43722_().m_41720_() instanceof AxeItem && state.m_60713_(ModBlocks.FAMILIAR_LOG.get()))
        {
            return ModBlocks.FAMILIAR_LOG_STRIPPED.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
