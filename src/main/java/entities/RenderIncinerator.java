/*
 * Draws an armed entity on the MI model with gel, arm and head layers. m_7546_ scales the model
 * uniformly by 3.5 and then applies a halved squish. The texture is always the incinerator one,
 * with no tame or color check.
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
public class RenderIncinerator extends MobRenderer<EntityIncinerator, ModelMi<EntityIncinerator>> {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_incinerator.png");

	public RenderIncinerator(EntityRendererProvider.Context context) {
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		// The arm layer is added between gel and head and, unlike them, receives only this
		// renderer.
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	@Override
	public boolean m_5523_(EntityIncinerator entity, Frustum frustum, double camX, double camY, double camZ) {
		// Returns the superclass's m_5523_ answer unchanged.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public void m_7392_(EntityIncinerator entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Sets f_114477_ to 0.9F before each delegated draw.
		this.f_114477_ = 0.9F;
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}


	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityIncinerator entity, PoseStack poseStack, float partialTicks) {
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		poseStack.m_85841_(3.5F, 3.5F, 3.5F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (2F);
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}


	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityIncinerator entity) {
		// The same texture is returned for every entity.
		return SLIME_LOCATION;
	}



}
