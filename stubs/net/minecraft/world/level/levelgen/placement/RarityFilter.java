// Stand-in for the game's class (not Minecraft's code): a world-generation placement step (kept as a value).
package net.minecraft.world.level.levelgen.placement;

public class RarityFilter extends PlacementModifier {
    public final int chance;

    private RarityFilter(int chance) { this.chance = chance; }

    /** Keeps one chunk in the given number. */
    public static RarityFilter m_191900_(int chance) { return new RarityFilter(chance); }
}
