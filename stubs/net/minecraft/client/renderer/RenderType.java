// Stand-in for the game's class (not Minecraft's code): a named way of drawing, with its texture.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);

    private final String name;
    @Nullable
    private final ResourceLocation texture;

    public RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    // cutout (blocks with see-through pixels)
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    // translucent (glass)
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    // entityTranslucent
    public static RenderType m_110473_(ResourceLocation texture) {
        // New object per call; the game caches one type per texture.
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
