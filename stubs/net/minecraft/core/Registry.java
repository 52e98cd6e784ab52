// Stand-in for the game's class (not Minecraft's code): the keys of the registries the mod names.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public abstract class Registry<T> {
    // configured features
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_122881_ =
            ResourceKey.m_135788_(new ResourceLocation("worldgen/configured_feature"));
    // placed features
    public static final ResourceKey<Registry<PlacedFeature>> f_194567_ =
            ResourceKey.m_135788_(new ResourceLocation("worldgen/placed_feature"));
}
