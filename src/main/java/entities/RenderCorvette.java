/*
 * Draws a tamable entity with the MI model plus gel and head layers. m_7546_ applies a non-uniform
 * 3.5 by 1.75 by 5.3 scale, which makes the model longer on z than on x, and then the interpolated
 * squish. m_5478_ gives untamed entities the submirine texture. Tame ones get a loon friendly
 * texture chosen by color.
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
public class RenderCorvette extends MobRenderer<EntityCorvette, ModelMi<EntityCorvette>> {
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Only untamed entities use this texture; the friendly textures below are the same loon files.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/submirine.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/loon_friendly.png");

	private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/loon_friendly_blue.png");
	private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/loon_friendly_green.png");
	private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/loon_friendly_yellow.png");
	private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/loon_friendly_red.png");
	private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/loon_friendly_black.png");

	public RenderCorvette(EntityRendererProvider.Context context) {
		// Builds the ModelMi from ModLayers.MI with 0.25F, then adds the gel layer before the head
		// layer.
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityCorvette entity, Frustum frustum, double camX, double camY, double camZ) {
		// Same result as the superclass's m_5523_ in every case.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void m_7392_(EntityCorvette entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// f_114477_ is reset to 1.0F on each call before the superclass draws.
		this.f_114477_ = 1.0F;
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}


	private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
		// Emits a single full-alpha vertex with light 15728880 and an upward normal; m_5752_ ends
		// it.
		consumer.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityCorvette entity, PoseStack poseStack, float partialTicks) {
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		// Unlike the uniform scales used elsewhere, x, y and z each get a different factor here.
		poseStack.m_85841_(3.5F, 1.75F, 5.3F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (3F);
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityCorvette entity) {

		if(entity.isTame()) {
			// Values 1 to 5 map to blue, green, yellow, red and black; every other color gives the
			// plain friendly texture.
			switch(entity.getColor()){
				case 1 :
					return FRIENDLY_LOCATION1;
				case 2 :
					return FRIENDLY_LOCATION2;
				case 3:
					return FRIENDLY_LOCATION3;
				case 4:
					return FRIENDLY_LOCATION4;
				case 5:
					return FRIENDLY_LOCATION5;
				default:
					return FRIENDLY_LOCATION;
			}
		} else {
			// Untamed entities get the submirine texture regardless of color.
			return SLIME_LOCATION;
		}


	}



}
