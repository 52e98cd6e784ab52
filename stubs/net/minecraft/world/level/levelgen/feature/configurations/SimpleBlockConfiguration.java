// Stand-in for the game's class (not Minecraft's code): one block to place.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class SimpleBlockConfiguration implements FeatureConfiguration {
    public final BlockStateProvider toPlace;

    public SimpleBlockConfiguration(BlockStateProvider toPlace) { this.toPlace = toPlace; }
}
