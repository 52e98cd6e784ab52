// Stand-in for the game's class (not Minecraft's code): the vanilla block tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final ResourceKey<?> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));

    public static final TagKey<Block> f_13029_ = create("sand");
    public static final TagKey<Block> f_13035_ = create("leaves");
    /**
     * This, f_144266_ and f_144284_ use their field name as tag path; the game's tags have real
     * paths.
     */
    public static final TagKey<Block> f_13073_ = create("f_13073_");
    public static final TagKey<Block> f_13090_ = create("planks");
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_144266_ = create("f_144266_");
    public static final TagKey<Block> f_144274_ = create("dirt");
    public static final TagKey<Block> f_144284_ = create("f_144284_");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
