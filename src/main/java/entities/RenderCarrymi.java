/*
 * Draws a tamable entity through the base mob renderer. The constructor builds the main model from
 * the MI layer and attaches a gel and a head layer. Before each model draw, m_7546_ scales it 5 by
 * 2.5 by 5 and then applies the interpolated squish. m_5478_ picks one of seven textures from the
 * tame flag and the color.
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
public class RenderCarrymi extends MobRenderer<EntityCarrymi, ModelMi<EntityCarrymi>> {
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Used only for untamed entities; tame ones get one of the six friendly textures below.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/loon.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/loon_friendly.png");

	private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/loon_friendly_blue.png");
	private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/loon_friendly_green.png");
	private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/loon_friendly_yellow.png");
	private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/loon_friendly_red.png");
	private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/loon_friendly_black.png");

	public RenderCarrymi(EntityRendererProvider.Context context) {
		// Hands the superclass a ModelMi baked from ModLayers.MI plus 0.25F, then passes the gel
		// and head layers to m_115326_ in that order, both built from this renderer and the
		// context's m_174027_ result.
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityCarrymi entity, Frustum frustum, double camX, double camY, double camZ) {
		// Returns exactly what the superclass's m_5523_ returns for the same arguments.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void m_7392_(EntityCarrymi entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Reassigned on every call so f_114477_ is 1.0F whenever the superclass's m_7392_ runs.
		this.f_114477_ = 1.0F;
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}


	private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
		// Writes one vertex with alpha 255, overlay OverlayTexture.f_118083_, the fixed packed
		// light 15728880 and normal (0, 1, 0) transformed by the normal matrix; m_5752_ closes it.
		consumer.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityCarrymi entity, PoseStack poseStack, float partialTicks) {
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		poseStack.m_85841_(5.0F, 2.5F, 5.0F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (3F);
		// Dividing by 3 softens the squish: a squish of 0.6 gives squishAmount 0.2 and squishScale
		// 1 / 1.2 ≈ 0.833, so x and z get 0.833 and y gets 1.2; the horizontal and vertical
		// factors always multiply to 1.
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityCarrymi entity) {

		if(entity.isTame()) {
			// Color values 1 to 5 pick the blue, green, yellow, red and black textures; any other
			// value, including 0 or a negative, falls to the plain friendly texture.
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
			return SLIME_LOCATION;
		}


	}



}
