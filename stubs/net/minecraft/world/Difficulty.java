// Stand-in for the game's class (not Minecraft's code): the world difficulty levels.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    // numeric id, 0 (peaceful) to 3 (hard)
    public int m_19028_() {
        return ordinal();
    }
}
