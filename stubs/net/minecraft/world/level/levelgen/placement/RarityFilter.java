// Stand-in for the game's class (not Minecraft's code): a world-generation placement step, a chance.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class RarityFilter extends PlacementModifier {
    public final int chance;

    private RarityFilter(int chance) { this.chance = chance; }

    /** Keeps one chunk in the given number. */
    public static RarityFilter m_191900_(int chance) { return new RarityFilter(chance); }

    /** The place, one time in chance. */
    @Override
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        return random.m_188503_(chance) == 0 ? Stream.of(pos) : Stream.empty();
    }
}
