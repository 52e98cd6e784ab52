/*
 * A sapling that grows through the tree grower it is given. It has its own random-tick odds, a
 * fixed bonemeal success chance, and a wider set of allowed ground that includes the Mistrum
 * ground blocks.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMysticalSapling extends SaplingBlock {
    public BlockMysticalSapling(AbstractTreeGrower p_52254_, Properties p_52255_) {
        super(p_52254_, p_52255_);
    }

    public void m_213898_(BlockState p_222001_, ServerLevel p_222002_, BlockPos p_222003_, RandomSource p_222004_) {
        // Needs a light level of 9 or more above the sapling, then a 1 in 11 roll on each random
        // tick.
        if (p_222002_.m_46803_(p_222003_.m_7494_()) >= 9 && p_222004_.m_188503_(11) == 0) {
            // Stops unless the blocks within one block of the sapling are loaded, so growth is
            // skipped next to unloaded areas.
            if (!p_222002_.isAreaLoaded(p_222003_, 1)) return;
            m_222000_(p_222002_, p_222003_, p_222001_, p_222004_);
        }
    }

    @Override
    public boolean m_214167_(Level p_221999_, RandomSource p_221997_, BlockPos p_221998_, BlockState p_221996_) {
        // A 25% chance per bonemeal use, drawn from the level's random source rather than the one
        // passed in.
        return (double)p_221999_.f_46441_.m_188501_() < 0.25D;
    }

    protected boolean m_6266_(BlockState p_256581_, BlockGetter p_256090_, BlockPos p_255683_) {
        // Allowed ground is anything in the block tag, two vanilla blocks, and MISTRUM_GRASS or
        // MISTRUM_SOIL, the blocks the Mitrean log produces when it spreads.
        return p_256581_.m_204336_(BlockTags.f_144274_) || p_256581_.m_60713_(Blocks.f_50093_)
                || p_256581_.m_60713_(Blocks.f_50440_) || p_256581_.m_60713_(ModBlocks.MISTRUM_GRASS.get())
                || p_256581_.m_60713_(ModBlocks.MISTRUM_SOIL.get());
    }

}
