// Stand-in for the game's class (not Minecraft's code): a world-generation placement step, a biome check.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    private BiomeFilter() {}

    /** Keeps places in biomes that list the feature. */
    public static BiomeFilter m_191561_() { return INSTANCE; }

    @Override
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        return level.m_204166_(pos).value().lists(feature) ? Stream.of(pos) : Stream.empty();
    }
}
