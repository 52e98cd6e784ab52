// Stand-in for the game's class (not Minecraft's code): a world-generation placement step (kept as a value).
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    private InSquarePlacement() {}

    /** Spreads x and z within the chunk. */
    public static InSquarePlacement m_191715_() { return INSTANCE; }
}
