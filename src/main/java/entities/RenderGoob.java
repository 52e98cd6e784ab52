package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only; uses the Mi model and layers at 3.5 times size, with a single friendly texture.
 */
@OnlyIn(Dist.CLIENT)
public class RenderGoob extends MobRenderer<EntityGoob, ModelMi<EntityGoob>> {
	/**
	 * Used whenever the entity is not tame.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_goob.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_goob_friendly.png");

	public RenderGoob(EntityRendererProvider.Context context) {
		// The goob is the incinerator's size, so it takes the incinerator's shadow and scale.
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.9F);
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityGoob entity, PoseStack poseStack, float partialTicks) {
		// Shrink to 0.999 and lift 0.001 first; every later scale multiplies on top of these.
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		// The squish below multiplies this, so an unsquished goob is 3.5 × 0.999 of model size.
		poseStack.m_85841_(3.5F, 3.5F, 3.5F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (2F);
		// Worked: interpolated squish 1.0 gives 0.5, scale 1/1.5, so width and depth 0.667 and
		// height 1.5; squish 0 changes nothing.
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}

	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityGoob entity) {
		// Colour is never read here, unlike RenderMi.
		if(entity.isTame()) return FRIENDLY_LOCATION;
		else return SLIME_LOCATION;
	}
}
