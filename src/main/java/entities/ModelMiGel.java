/*
 * Render layer that draws a second Mi body over each unit, in the unit's own texture with a
 * translucent render type. The model is built once from the baked ModLayers.MI part when the layer
 * is made, then reused for every entity and frame.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelMiGel<T extends EntityMi, M extends EntityModel<T>> extends RenderLayer<T, M>
{
	private final EntityModel<T> model;

	public ModelMiGel(RenderLayerParent<T, M> renderer, EntityModelSet models)
	{
		super(renderer);
		// Baking here ties the layer to whatever definition is registered for ModLayers.MI.
		this.model = new ModelMi<>(models.m_171103_(ModLayers.MI));
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch)
	{
		// The outer gel is the Mi body drawn again over it, see-through, in the unit's own texture.
		VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(this.m_117347_(entity)));
		// The overlay is fixed to no overlay, so the gel never takes the red hurt tint. All four
		// colour values are 1, which leaves any transparency to the texture's alpha.
		this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
