// Stand-in for the game's class (not Minecraft's code): a height given relative to the world bottom.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.Level;

public class VerticalAnchor {
    private final int aboveBottom;

    private VerticalAnchor(int aboveBottom) { this.aboveBottom = aboveBottom; }

    /**
     * The game adds this offset to the generation context's minimum height.
     */
    public static VerticalAnchor m_158930_(int offset) { return new VerticalAnchor(offset); }

    /** The y it names: that many above the world's bottom. */
    public int y() { return Level.MIN_Y + aboveBottom; }
}
