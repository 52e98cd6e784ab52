/*
 * Draws a single-texture entity with a ModelDestroyer built from its own layer location, topped by
 * the same head layer the MI renderers use. m_7546_ lifts the model 0.301 instead of 0.001, scales
 * it uniformly by 2.7, and then applies the squish. Tame state and color play no part in the
 * texture.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class RenderDestroyer extends MobRenderer<EntityDestroyer, ModelDestroyer<EntityDestroyer>> {
	private static final Logger LOGGER = LogManager.getLogger();

	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/destroyer.png");

	public RenderDestroyer(EntityRendererProvider.Context context) {
		// The model comes from ModelDestroyer.LAYER_LOCATION rather than ModLayers.MI, and 0.5F is
		// passed where the MI renderers pass 0.25F.
		super(context, new ModelDestroyer<>(context.m_174023_(ModelDestroyer.LAYER_LOCATION)), 0.5F);
		// No gel or arm layer is added; the head layer is the only one.
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityDestroyer entity, Frustum frustum, double camX, double camY, double camZ) {
		// Delegates entirely to the superclass's m_5523_.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void m_7392_(EntityDestroyer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// f_114477_ is set to 1.0F before every delegated draw.
		this.f_114477_ = 1.0F;
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}


	private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
		// Produces one vertex per call with alpha 255, light 15728880 and normal (0, 1, 0).
		consumer.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityDestroyer entity, PoseStack poseStack, float partialTicks) {
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		// The 0.301 upward offset is applied before the 2.7 scale, so it is not multiplied by 2.7.
		poseStack.m_85837_(0.0D, (double)0.301F, 0.0D);
		poseStack.m_85841_(2.7F, 2.7F, 2.7F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (3F);
		// A squish of 0.9 gives squishAmount 0.3 and squishScale ≈ 0.769, stretching y by 1.3.
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityDestroyer entity) {
		// Every entity of this type gets the same texture.
		return SLIME_LOCATION;
	}
}
