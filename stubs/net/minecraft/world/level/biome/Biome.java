// Stand-in for the game's class (not Minecraft's code): a biome (its tags live on its holder) and
// the placed features its chunks generate, by step (the biome modifiers add them).
package net.minecraft.world.level.biome;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Biome {
    private final String name;
    public final Map<GenerationStep.Decoration, List<PlacedFeature>> features = new EnumMap<>(GenerationStep.Decoration.class);

    public Biome(String name) { this.name = name; }

    /** Whether the biome generates the placed feature. */
    public boolean lists(PlacedFeature feature) { return features.values().stream().anyMatch(step -> step.contains(feature)); }

    @Override public String toString() { return name; }
}
