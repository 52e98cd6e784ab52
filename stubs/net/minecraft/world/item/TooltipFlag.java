// Stand-in for the game's interface (not Minecraft's code): whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    // our own: the two plain flags
    enum Default implements TooltipFlag {
        NORMAL, ADVANCED;

        public boolean isAdvanced() {
            return this == ADVANCED;
        }
    }
}
