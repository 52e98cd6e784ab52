package entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelMiArm<T extends EntityMi, M extends EntityModel<T>> extends RenderLayer<T, M>
{
	/**
	 * Draws the item a unit holds, anchored near its head rather than at an arm.
	 */
	public ModelMiArm(RenderLayerParent<T, M> renderer)
	{
		super(renderer);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch)
	{
		// An empty stack skips the whole branch.
		ItemStack handStack = entity.m_21205_();
		// An empty hand draws nothing, and the push and pop below stay paired inside this branch.
		if(!handStack.m_41619_())
		{
			poseStack.m_85836_();
			// The head item's transform (ModelMiHead.translateToHead), set off to the unit's side:
			// turned 180 degrees about y, then scaled with y and z flipped.
			poseStack.m_85837_(0.3D, 1.2D, 0.0D);
			poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
			poseStack.m_85841_(0.315F, -0.315F, -0.315F);
			// Rendered with the unit's own light and the plain overlay, so the item shows no
			// damage tint.
			Minecraft.m_91087_().m_91291_().m_174242_(entity, handStack, ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, poseStack, buffer, entity.f_19853_, packedLight, OverlayTexture.f_118083_, entity.m_19879_());
			// Must match the push above, or the following layers draw with this offset.
			poseStack.m_85849_();
		}
	}
}
