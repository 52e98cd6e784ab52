// Stand-in for the game's class (not Minecraft's code): a world-generation placement step, a number of tries.
package net.minecraft.world.level.levelgen.placement;

import java.util.Collections;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class CountPlacement extends PlacementModifier {
    public final int count;

    private CountPlacement(int count) { this.count = count; }

    /** Tries per chunk. */
    public static CountPlacement m_191628_(int count) { return new CountPlacement(count); }

    /** The place, count times. */
    @Override
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        return Collections.nCopies(count, pos).stream();
    }
}
