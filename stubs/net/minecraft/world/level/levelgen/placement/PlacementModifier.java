// Stand-in for the game's class (not Minecraft's code): one step of where a feature goes. World
// generation runs a placed feature's steps in order from a chunk's origin; a direct placement
// (sapling growth) only asks each step whether the place is allowed.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class PlacementModifier {
    /** Whether a direct placement at pos may go ahead. */
    public boolean allows(Level level, BlockPos pos) { return true; }

    /** The places this step makes of one place in world generation: by default the place, if allowed. */
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        return allows(level, pos) ? Stream.of(pos) : Stream.empty();
    }
}
