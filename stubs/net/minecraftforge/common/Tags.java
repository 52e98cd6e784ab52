// Stand-in for Forge's class (not Forge's code): the Forge tags the mod names.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

/**
 * Only five biome tags and one block tag; Forge's Tags defines many more.
 */
public class Tags {
    public static class Biomes {
        private static final ResourceKey<?> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/biome"));

        public static final TagKey<Biome> IS_PLAINS = tag("is_plains");
        public static final TagKey<Biome> IS_DESERT = tag("is_desert");
        public static final TagKey<Biome> IS_MOUNTAIN = tag("is_mountain");
        public static final TagKey<Biome> IS_SNOWY = tag("is_snowy");
        public static final TagKey<Biome> IS_COLD = tag("is_cold");

        private static TagKey<Biome> tag(String name) {
            return TagKey.m_203882_(REGISTRY, new ResourceLocation("forge", name));
        }
    }

    public static class Blocks {
        private static final ResourceKey<?> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));

        public static final TagKey<Block> STONE = TagKey.m_203882_(REGISTRY, new ResourceLocation("forge", "stone"));
    }
}
