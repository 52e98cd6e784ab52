/*
 * Client-only renderer for EntityTorpimi. It draws a ModelMi built from the ModLayers.MI entry,
 * adds a ModelMiGel layer, picks one of two textures by tame state, and deforms the model from the
 * entity's squish values. m_7392_ sets f_114477_ before handing off to the superclass, and m_7546_
 * adjusts the PoseStack using partialTickTime.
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
public class RenderTorpimi extends MobRenderer<EntityTorpimi, ModelMi<EntityTorpimi>>
{
    private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Both locations sit in the "mimedex" namespace, so the concatenation yields ids such as
	 * mimedex:textures/entity/loon.png.
	 */
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex" + ":textures/entity/loon.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex" + ":textures/entity/loon_friendly.png");
	
    public RenderTorpimi(EntityRendererProvider.Context renderManager)
    {
        super(renderManager, new ModelMi<>(renderManager.m_174023_(ModLayers.MI)), 0.25F);

        this.m_115326_(new ModelMiGel<>(this, renderManager.m_174027_()));
    }

    /**
     * Whether the entity should be rendered for the given camera frustum.
     */
    @Override
    public boolean m_5523_(EntityTorpimi livingEntityIn, Frustum camera, double camX, double camY, double camZ)
    {
    	
        // Returns exactly the superclass result; the branch adds no condition of its own.
        if (super.m_5523_(livingEntityIn, camera, camX, camY, camZ))
        {
            return true;
        }
        return false;

    }

    /**
     * Renders the model in RenderLiving
     */
    @Override
    public void m_7392_(EntityTorpimi entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLightIn)
    {
        // Assigned on every call before the superclass runs, so the superclass always sees 0.1 for
        // this entity type.
        this.f_114477_ = 0.1F;
        super.m_7392_(entity, entityYaw, partialTicks, matrix, buffer, packedLightIn);
    }

    private static void vertex(VertexConsumer p_115304_, Matrix4f p_115305_, Matrix3f p_115306_, float p_115307_, float p_115308_, float p_115309_, int p_115310_, int p_115311_, int p_115312_, float p_115313_, float p_115314_)
    {
    	p_115304_.m_85982_(p_115305_, p_115307_, p_115308_, p_115309_).m_6122_(p_115310_, p_115311_, p_115312_, 255).m_7421_(p_115313_, p_115314_).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(p_115306_, 0.0F, 1.0F, 0.0F).m_5752_();
    }
    
    @Override
    protected void m_7546_(EntityTorpimi livingEntityIn, PoseStack matrixStackIn, float partialTickTime)
    {
        float f = 0.999F;
        // Uniform factors 0.999 here and 0.9 below apply to all three axes before the squish step.
        matrixStackIn.m_85841_(0.999F, 0.999F, 0.999F);
        matrixStackIn.m_85837_(0.0D, (double)0.001F, 0.0D);
        f = 0.9F;
        matrixStackIn.m_85841_(f, f, f);
        // f1 is half of what Mth.m_14179_ returns for partialTickTime, oSquish and squish. f2 =
        // 1/(f1+1) is applied to x and z, while y gets its reciprocal.
        float f1 = Mth.m_14179_(partialTickTime, livingEntityIn.oSquish, livingEntityIn.squish) / 2.0F;
        float f2 = 1.0F / (f1 + 1.0F);
        // For example, f1 = 0.5 gives f2 ≈ 0.667 on x and z and 1.5 on y, making the model tall
        // and narrow. f1 = 0 leaves all three axes at 1. f1 = -0.5 gives 2 on x and z and 0.5 on
        // y, making it wide and flat.
        matrixStackIn.m_85841_(f2, 1.0F / f2, f2);
    }

    /**
     * Returns the location of an entity's texture.
     */
    public ResourceLocation m_5478_(EntityTorpimi entity)
    {
         // Tame entities get loon_friendly.png; all others get loon.png.
         if (entity.isTame()) {
             return FRIENDLY_LOCATION;
         } else {
             return SLIME_LOCATION;
         }
    }
}
