// Stand-in for the game's class (not Minecraft's code): kinds of column tops.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        /** Top non-air block. */
        WORLD_SURFACE,
        /** Top block that is solid or fluid. */
        MOTION_BLOCKING,
        /** Same, but leaves do not count. */
        MOTION_BLOCKING_NO_LEAVES,
        /** Top solid block (fluids do not count). */
        OCEAN_FLOOR
    }
}
