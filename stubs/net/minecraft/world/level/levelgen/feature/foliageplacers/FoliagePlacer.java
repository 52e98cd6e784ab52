// Stand-in for the game's class (not Minecraft's code): the size of a tree's leaf crown.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public abstract class FoliagePlacer {
    public final IntProvider radius;

    /**
     * The offset argument is dropped here; Minecraft keeps it.
     */
    protected FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
    }
}
