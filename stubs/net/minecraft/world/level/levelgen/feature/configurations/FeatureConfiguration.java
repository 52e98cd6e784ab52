// Stand-in for the game's interface (not Minecraft's code): the settings of a feature.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
