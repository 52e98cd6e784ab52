// Stand-in for the game's class (not Minecraft's code): the game's own model layers the mod names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    // a humanoid body, and the inner and outer armour drawn over one
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("minecraft", "humanoid"), "main");
    public static final ModelLayerLocation f_171226_ = new ModelLayerLocation(new ResourceLocation("minecraft", "humanoid"), "inner_armor");
    public static final ModelLayerLocation f_171227_ = new ModelLayerLocation(new ResourceLocation("minecraft", "humanoid"), "outer_armor");
}
