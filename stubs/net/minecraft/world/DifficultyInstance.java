// Stand-in for the game's class (not Minecraft's code): the difficulty at a place and time, as handed to
// a mob's spawn setup (the mod only passes it on).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final long dayTime;

    /**
     * Inhabited time and moon brightness are dropped, though the game derives the effective
     * difficulty from them.
     */
    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.dayTime = dayTime;
    }

    @Override
    public String toString() {
        return base + " at day time " + dayTime;
    }
}
