// Stand-in for the game's class (not Minecraft's code): a large round leaf crown (placed as a blob here).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class FancyFoliagePlacer extends BlobFoliagePlacer {
    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) { super(radius, offset, height); }
}
