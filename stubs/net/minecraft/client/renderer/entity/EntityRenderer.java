// Stand-in for the game's class (not Minecraft's code): draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    // shadowStrength
    protected float f_114477_ = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // shouldRender: whether the entity's box is in view
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // The game also checks render distance; here only the frustum decides.
        return frustum.isVisible(entity.m_20191_());
    }

    // render: a plain entity draws nothing of its own (no name tag in the stand-in)
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    // getTextureLocation
    public abstract ResourceLocation m_5478_(T entity);
}
