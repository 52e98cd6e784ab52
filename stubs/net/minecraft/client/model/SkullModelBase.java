// Stand-in for the game's class (not Minecraft's code): a skull drawn from one head part.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

/**
 * The game's SkullModelBase is abstract, and SkullModel provides the concrete skull.
 */
public class SkullModelBase extends Model {
    private final ModelPart head;

    public SkullModelBase(ModelPart root) {
        this.head = root.getChild("head");
    }

    public void setupAnim(float animation, float yRot, float xRot) {
        head.f_104204_ = (float) Math.toRadians(yRot);
        head.f_104203_ = (float) Math.toRadians(xRot);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        head.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
