// Stand-in for the game's class (not Minecraft's code): a configured feature with its placement steps.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    private final Holder<ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
        this.feature = feature;
        this.placement = List.copyOf(placement);
    }

    public Holder<ConfiguredFeature<?, ?>> feature() { return feature; }

    /** Places the feature right at pos if every step allows it. */
    public boolean place(Level level, RandomSource random, BlockPos pos) {
        // Minecraft places wherever the steps lead from pos; here each step only checks pos
        // itself.
        for (PlacementModifier m : placement) if (!m.allows(level, pos)) return false;
        return feature.value().place(level, random, pos);
    }

    /** World generation: the steps, in order, turn the chunk's origin into places; the feature is placed at each. */
    public void generate(Level level, RandomSource random, BlockPos origin) {
        Stream<BlockPos> places = Stream.of(origin);
        for (PlacementModifier m : placement) places = places.flatMap(p -> m.positions(this, level, random, p));
        places.forEach(p -> feature.value().place(level, random, p));
    }
}
