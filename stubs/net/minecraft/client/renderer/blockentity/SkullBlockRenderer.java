// Stand-in for the game's class (not Minecraft's code): skull models and how a skull is drawn.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.SkullBlock;

/**
 * In this stub every skull type shares a model baked from the one SKULL layer. A profiled player
 * head takes a path built from its name, instead of the game's skin lookup. A wall skull gets none
 * of the game's shift toward its wall.
 */
public class SkullBlockRenderer {
    public static final ModelLayerLocation SKULL = new ModelLayerLocation(new ResourceLocation("minecraft", "skull"), "main");

    // one 8x8x8 head cube
    public static LayerDefinition createSkullLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, CubeDeformation.NONE), PartPose.ZERO);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    // createSkullRenderers: a model for each kind of skull
    public static Map<SkullBlock.Type, SkullModelBase> m_173661_(EntityModelSet models) {
        Map<SkullBlock.Type, SkullModelBase> map = new HashMap<>();
        for (SkullBlock.Types type : SkullBlock.Types.values()) map.put(type, new SkullModelBase(models.m_171103_(SKULL)));
        return map;
    }

    // getRenderType: the skull's texture (a player head with a profile wears that player's skin)
    public static RenderType m_112523_(SkullBlock.Type type, @Nullable GameProfile profile) {
        String name = profile != null ? "skins/" + profile.getName() : "textures/entity/skull/" + type.toString().toLowerCase();
        return RenderType.entityCutoutNoCull(new ResourceLocation(name + ".png"));
    }

    // renderSkull: on the floor (no direction) it is centred on the block
    public static void m_173663_(@Nullable Direction direction, float yRot, float animation, PoseStack poseStack, MultiBufferSource buffer, int light, SkullModelBase model, RenderType type) {
        poseStack.m_85836_();
        if (direction == null) poseStack.m_85837_(0.5D, 0.0D, 0.5D);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        model.setupAnim(animation, yRot, 0.0F);
        model.m_7695_(poseStack, buffer.m_6299_(type), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
