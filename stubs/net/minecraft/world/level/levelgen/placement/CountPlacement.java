// Stand-in for the game's class (not Minecraft's code): a world-generation placement step (kept as a value).
package net.minecraft.world.level.levelgen.placement;

public class CountPlacement extends PlacementModifier {
    public final int count;

    private CountPlacement(int count) { this.count = count; }

    /** Tries per chunk. */
    public static CountPlacement m_191628_(int count) { return new CountPlacement(count); }
}
