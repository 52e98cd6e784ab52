// Stand-in for the game's class (not Minecraft's code): picks the tree a sapling grows into and places it.
package net.minecraft.world.level.block.grower;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    /** The tree feature to grow (the flag says whether flowers are near). */
    @Nullable
    protected abstract Holder<? extends ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    /** Replaces the sapling with the tree; puts the sapling back when the tree cannot be placed. */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState sapling, RandomSource random) {
        // Flowers are never looked for here, unlike the game, which checks around the sapling.
        Holder<? extends ConfiguredFeature<?, ?>> holder = m_213888_(random, false);
        if (holder == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (holder.value().place(level, random, pos)) return true;
        level.m_7731_(pos, sapling, 4);
        return false;
    }
}
