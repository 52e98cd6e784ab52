/*
 * A rotating log block that spreads on random ticks, turning a set of vanilla blocks around it
 * into Mistrum and Mitrean blocks, and that gives a stripped log when an axe is used on the pure
 * log variant. Spreading and stripping work independently of each other. Stripping keeps the axis
 * property, so the result lies the same way as the original log.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class BlockMitrean_Log extends RotatedPillarBlock {
    public BlockMitrean_Log(BlockBehaviour.Properties p_55926_) {
        super(p_55926_);
    }

    /**
     * Always true, so every placed block of this class keeps spreading.
     */
    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    // Converts nearby vanilla blocks into their Mistrum/Mitrean counterparts
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Eight tries per random tick. The same spot can be picked more than once, and each try
        // converts at most one block.
        for(int i = 0; i < 8; ++i) {
            // Offsets run from -4 to 4 on x and z and from -2 to 2 on y, a 9 by 5 by 9 box. For
            // example, rolls of 0, 4 and 8 give the offset (-4, 2, 4).
            BlockPos spreadPos = pos.m_7918_(random.m_188503_(9) - 4, random.m_188503_(5) - 2, random.m_188503_(9) - 4);
            // The two ground conversions need air directly above, so buried ground is left alone;
            // the other conversions only need the block to match.
            if (level.m_8055_(spreadPos).m_60713_(Blocks.f_50440_) && level.m_8055_(spreadPos.m_7494_()).m_60713_(Blocks.f_50016_)) {
                level.m_7731_(spreadPos, (ModBlocks.MISTRUM_GRASS.get()).m_49966_(), 3);
            } else if (level.m_8055_(spreadPos).m_204336_(BlockTags.f_144274_) && level.m_8055_(spreadPos.m_7494_()).m_60713_(Blocks.f_50016_)) {
                level.m_7731_(spreadPos, (ModBlocks.MISTRUM_SOIL.get()).m_49966_(), 3);
            } else if (level.m_8055_(spreadPos).m_60713_(Blocks.f_50069_)) {
                level.m_7731_(spreadPos, (ModBlocks.MISTRUM_ROCK.get()).m_49966_(), 3);
            } else if (level.m_8055_(spreadPos).m_60713_(Blocks.f_50222_)) {
                level.m_7731_(spreadPos, (ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
            } else if (level.m_8055_(spreadPos).m_60713_(Blocks.f_49999_)) {
                // Converted vanilla logs become MITREAN_LOG in its default state, so their
                // original axis is not carried over.
                level.m_7731_(spreadPos, (ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
            } else if (level.m_8055_(spreadPos).m_60713_(Blocks.f_50705_)) {
                level.m_7731_(spreadPos, (ModBlocks.MITREAN_PLANKS.get()).m_49966_(), 3);
            }
        }

    }

    @Override
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // Only an axe used on MITREAN_LOG_PURE strips it. Every other tool action, and an axe on
        // any other block of this class, falls back to the inherited behaviour.
        if (context.m_43722_().m_41720_() instanceof AxeItem && state.m_60713_(ModBlocks.MITREAN_LOG_PURE.get())) {
            // The stripped log copies the axis of the log it replaces.
            return ((ModBlocks.MITREAN_LOG_STRIPPED.get())
                    .m_49966_()).m_61124_(f_55923_, state.m_61143_(f_55923_));
        } else {
            return super.getToolModifiedState(state, context, toolAction, simulate);
        }
    }


}
