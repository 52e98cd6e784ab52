// Stand-in for the game's class (not Minecraft's code): the room a tree needs (kept as a value).
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    protected FeatureSize(OptionalInt minClippedHeight) { this.minClippedHeight = minClippedHeight; }
}
