/*
 * Draws an armed entity through the base mob renderer with a gel, an arm and a head layer on the
 * MI model. m_7546_ scales the model uniformly by 1.8 before the squish. m_5478_ returns one of
 * two textures depending on whether the entity is tame.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class RenderCommando extends MobRenderer<EntityCommando, ModelMi<EntityCommando>> {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_commando.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_commando_friendly.png");

	public RenderCommando(EntityRendererProvider.Context context) {
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		// The arm layer takes only this renderer, unlike the gel and head layers, which also get
		// the context's m_174027_ result.
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityCommando entity, Frustum frustum, double camX, double camY, double camZ) {
		// Passes the superclass's m_5523_ result through unchanged.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void m_7392_(EntityCommando entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Sets f_114477_ to 0.4F before each delegated draw.
		this.f_114477_ = 0.4F;
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityCommando entity, PoseStack poseStack, float partialTicks) {
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		poseStack.m_85841_(1.8F, 1.8F, 1.8F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (2F);
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityCommando entity) {
		// Color is never consulted; the tame flag alone selects the texture.
		if(entity.isTame()) return FRIENDLY_LOCATION;
		else return SLIME_LOCATION;
	}



}
