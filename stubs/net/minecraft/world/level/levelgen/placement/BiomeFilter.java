// Stand-in for the game's class (not Minecraft's code): a world-generation placement step (kept as a value).
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    private BiomeFilter() {}

    /** Keeps places in biomes that list the feature. */
    public static BiomeFilter m_191561_() { return INSTANCE; }
}
