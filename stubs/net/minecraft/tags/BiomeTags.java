// Stand-in for the game's class (not Minecraft's code): the vanilla worldgen/biome tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    private static final ResourceKey<?> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/biome"));

    public static final TagKey<Biome> f_207602_ = create("f_207602_");
    public static final TagKey<Biome> f_207603_ = create("f_207603_");
    public static final TagKey<Biome> f_207605_ = create("f_207605_");
    public static final TagKey<Biome> f_207608_ = create("f_207608_");
    public static final TagKey<Biome> f_207610_ = create("f_207610_");
    public static final TagKey<Biome> f_207611_ = create("f_207611_");
    public static final TagKey<Biome> f_215818_ = create("f_215818_");

    private BiomeTags() {
    }

    /**
     * Tag paths here are the field names themselves, unlike the game's biome tags, which have real
     * paths.
     */
    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
