// Stand-in for the game's class (not Minecraft's code): a mob that finds its way on foot.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** Whether a leash would pull it back toward its holder (no leashes here). */
    public boolean m_6149_() { return true; }
    /** Whether it burns in daylight (no sunlight damage here). */
    protected boolean m_6125_() { return false; }
}
