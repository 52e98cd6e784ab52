// Stand-in for the game's class (not Minecraft's code): tree room in three layers (kept as values).
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public class ThreeLayersFeatureSize extends FeatureSize {
    public final int limit, upperLimit, lowerSize, middleSize, upperSize;

    public ThreeLayersFeatureSize(int limit, int upperLimit, int lowerSize, int middleSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.upperLimit = upperLimit;
        this.lowerSize = lowerSize;
        this.middleSize = middleSize;
        this.upperSize = upperSize;
    }
}
