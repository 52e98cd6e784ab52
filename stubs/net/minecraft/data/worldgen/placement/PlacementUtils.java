// Stand-in for the game's class (not Minecraft's code): helpers that build placements.
package net.minecraft.data.worldgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    /** Moves a place to the top of its column (a world-generation step). */
    public static final PlacementModifier f_195354_ = new PlacementModifier() {
        @Override
        public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
            return Stream.of(level.m_5452_(Heightmap.Types.MOTION_BLOCKING, pos));
        }
    };

    /** A placed feature, not registered, placing the feature with the settings where asked. */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> m_206495_(F feature, FC config) {
        return Holder.direct(new PlacedFeature(Holder.<ConfiguredFeature<?, ?>>direct(new ConfiguredFeature<>(feature, config)), List.of()));
    }

    /** A count of tries: the given count, plus extraCount more with the chance. */
    public static PlacementModifier m_195364_(int count, float extraChance, int extraCount) {
        return new PlacementModifier() {
            @Override
            public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
                // No check on the chance here; the game's version throws unless one over
                // extraChance is a whole number.
                int extra = random.m_188501_() < extraChance ? extraCount : 0;
                return CountPlacement.m_191628_(count + extra).positions(feature, level, random, pos);
            }
        };
    }

    /** Allows only places where the block (usually a sapling) could stay. */
    public static PlacementModifier m_206493_(Block block) { return new BlockPredicateFilter(block); }
}
