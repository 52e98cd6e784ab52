// Stand-in for the game's class (not Minecraft's code): a flat wide leaf crown (placed as a blob here).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class DarkOakFoliagePlacer extends FoliagePlacer {
    public DarkOakFoliagePlacer(IntProvider radius, IntProvider offset) { super(radius, offset); }
}
