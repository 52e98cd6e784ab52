// Stand-in for the game's interface (not Minecraft's code): a renderer that layers draw over.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M getModel();

    // getTextureLocation
    ResourceLocation m_5478_(T entity);
}
