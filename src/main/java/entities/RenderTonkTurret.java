/*
 * Client-only renderer for EntityTonkTurret that draws it with a ModelTurretHE model and adds a
 * ModelMiHead in the constructor. m_7392_ sets f_114477_ to 1 and defers to MobRenderer. m_7546_
 * adjusts the pose stack with fixed factors and with the entity's oSquish and squish fields, and
 * m_5478_ picks one of two textures by isTame.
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
public class RenderTonkTurret extends MobRenderer<EntityTonkTurret, ModelTurretHE<EntityTonkTurret>> {

	private static final Logger LOGGER = LogManager.getLogger();

	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation(
			"mimedex:textures/entity/tonkturrethe.png");

	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation(
			"mimedex:textures/entity/tonkturrethe_friendly.png");

	public RenderTonkTurret(EntityRendererProvider.Context context) {
		// The model is built from context.m_174023_ for ModelTurretHE.LAYER_LOCATION, and 0.5F
		// goes to the superclass; the ModelMiHead then receives this renderer and
		// context.m_174027_().
		super(context, new ModelTurretHE<>(context.m_174023_(ModelTurretHE.LAYER_LOCATION)), 0.5F);
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityTonkTurret slime, Frustum frustum, double camX, double camY, double camZ) {
		// Returns the superclass result unchanged, so no extra visibility rule is added.
		if (super.m_5523_(slime, frustum, camX, camY, camZ)) {
			return true;
		}

		return false;
	}

	@Override
	public void m_7392_(EntityTonkTurret slime, float entityYaw, float partialTicks, PoseStack matrixStack,
			MultiBufferSource buffer, int packedLightIn) {

		// Set on every call before delegating, so the field is 1 whenever super.m_7392_ runs.
		this.f_114477_ = 1;

		super.m_7392_(slime, entityYaw, partialTicks, matrixStack, buffer, packedLightIn);

	}

	/**
	 * Emits one vertex with alpha fixed at 255 and normal (0, 1, 0); the arguments named z and y
	 * are passed on in that order.
	 */
	private static void vertex(VertexConsumer vertices, Matrix4f positionMatrix, Matrix3f normalMatrix, float x,
			float z, float y, int red, int green, int blue, float u, float v) {
		vertices.m_85982_(positionMatrix, x, z, y).m_6122_(red, green, blue, 255).m_7421_(u, v)
				.m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normalMatrix, 0.0F, 1.0F, 0.0F)
				.m_5752_();
	}

	@Override
	protected void m_7546_(EntityTonkTurret slime, PoseStack matrixStack, float partialTicks) {
		float sizeMultiplier = 0.999F;

		matrixStack.m_85841_(sizeMultiplier, sizeMultiplier, sizeMultiplier);

		matrixStack.m_85837_(0.0D, (double) 0.001F, 0.0D);

		matrixStack.m_85841_(2.6F, 2.6F, 2.6F);

		float squishTick = Mth.m_14179_(partialTicks, slime.oSquish, slime.squish) / 3.0F;
		float squishFactor = 1.0F / (squishTick + 1.0F);

		// If Mth.m_14179_ returns 0.6, squishTick is 0.2 and squishFactor is 1 / 1.2 ≈ 0.833, so
		// this call gets (0.833, 1.2, 0.833); a result of 0 gives (1, 1, 1).
		matrixStack.m_85841_(squishFactor, 1.0F / squishFactor, squishFactor);

	}

	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityTonkTurret slime) {
		// Tame turrets get the _friendly texture, all others the plain one.
		if (slime.isTame()) {
			return FRIENDLY_LOCATION;
		} else {
			return SLIME_LOCATION;
		}
	}
}
