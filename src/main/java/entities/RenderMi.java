package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only renderer. Tame units pick one of six friendly textures by colour and untamed ones
 * always use the base texture.
 */
@OnlyIn(Dist.CLIENT)
public class RenderMi extends MobRenderer<EntityMi, ModelMi<EntityMi>> {
	/**
	 * Used for every untamed unit whatever its colour.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_friendly.png");
	/**
	 * The suffix number equals the colour value that selects the texture: 1 blue, 2 green, 3
	 * yellow, 4 red, 5 black.
	 */
	private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/mi_friendly_blue.png");
	private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/mi_friendly_green.png");
	private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/mi_friendly_yellow.png");
	private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/mi_friendly_red.png");
	private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/mi_friendly_black.png");

	public RenderMi(EntityRendererProvider.Context context) {
		// 0.35 is the shadow radius, the smallest of the three Mi-model renderers shown.
		super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.35F);
		// Drawn in this order: gel, then arm, then head.
		this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
		this.m_115326_(new ModelMiArm<>(this));
		this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
	}

	/**
	 * Allows the render to do state modifications necessary before the model is rendered.
	 */
	@Override
	protected void m_7546_(EntityMi entity, PoseStack poseStack, float partialTicks) {
		// The 0.999 shrink and 0.001 lift come before the 1.6 size, so both are scaled by
		// everything after them.
		float f = 0.999F;
		poseStack.m_85841_(f, f, f);
		poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
		poseStack.m_85841_(1.6F, 1.6F, 1.6F);
		// Squash horizontally and stretch vertically with the interpolated squish
		float squishAmount = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / (2F);
		// Worked: squish 1.0 halves to 0.5, giving 0.667 wide and 1.5 tall; a negative squish
		// gives a scale above 1, flattening and widening the body.
		float squishScale = 1.0F / (squishAmount + 1.0F);
		poseStack.m_85841_(squishScale, 1.0F / squishScale, squishScale);
	}

	/**
	 * Returns the location of an entity's texture.
	 */
	@Override
	public ResourceLocation m_5478_(EntityMi entity) {
		// Colours 1 to 5 select a tinted texture; any other value gives the plain friendly one.
		if(entity.isTame())
		{
			// Colour is only consulted for tame units; an untamed one never reaches this switch.
			switch (entity.getColor())
			{
				case 1: return FRIENDLY_LOCATION1;
				case 2: return FRIENDLY_LOCATION2;
				case 3: return FRIENDLY_LOCATION3;
				case 4: return FRIENDLY_LOCATION4;
				case 5: return FRIENDLY_LOCATION5;
				default: return FRIENDLY_LOCATION;
			}
		}else
			return SLIME_LOCATION;
	}
}
