/*
 * Draws the ultragoob on the client with the shared Mi model, a gel and a head layer, and a shadow
 * of radius 1.0. Before each draw the scale hook enlarges the model and squashes it by the squish
 * value interpolated between ticks. The texture hook reads tameness first and colour second, so
 * colour matters only for tame units.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only renderer for the rideable ultragoob. Tame ones pick one of six friendly textures by
 * colour and untamed ones always use the base texture.
 */
@OnlyIn(Dist.CLIENT)
public class RenderUltragoob extends MobRenderer<EntityUltragoob, ModelMi<EntityUltragoob>> {
    private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_ultragoob.png");
    private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly.png");
    private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly_blue.png");
    private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly_green.png");
    private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly_yellow.png");
    private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly_red.png");
    private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/mi_ultragoob_friendly_black.png");
    public RenderUltragoob(EntityRendererProvider.Context context) {
        // Gel first and head second, as on the other ridden units.
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 1.0F);
        m_115326_(new ModelMiGel<>(this, context.m_174027_()));
        m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }

    /**
     * Scales the model before it is rendered, stretching it by the squish amount.
     */
    @Override
    protected void m_7546_(EntityUltragoob entity, PoseStack pose, float partialTicks) {
        // A 0.999 shrink and a 0.001 lift come before the 5.8 enlargement, so the model ends about
        // 5.79 times its base size.
        float f1 = 0.999f;
        pose.m_85841_(f1,f1,f1);
        pose.m_85837_(0.0D, (double)0.001f, 0.0D);
        pose.m_85841_(5.8f,5.8f,5.8f);
        // Squish is blended between the last and current tick by partialTicks, then divided by 3;
        // for example squish 0.6 gives f = 0.2 and f2 = 1/1.2 ≈ 0.833, so the model is 0.833 wide
        // and deep and 1.2 tall, keeping width times height at one. A negative squish makes it
        // wider and flatter instead.
        float f = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 3.0F;
        float f2 = 1.0F / (f + 1.0F);
        pose.m_85841_(f2, 1.0F / f2, f2);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation m_5478_(EntityUltragoob entity) {
        // Untamed units never look at colour and always take the base texture.
        if(entity.isTame())
        {
            switch (entity.getColor())
            {
                case 1: return FRIENDLY_LOCATION1;
                case 2: return FRIENDLY_LOCATION2;
                case 3: return FRIENDLY_LOCATION3;
                case 4: return FRIENDLY_LOCATION4;
                case 5: return FRIENDLY_LOCATION5;
                // Colour 0 and any value outside 1 to 5 fall through to the plain friendly
                // texture.
                default: return FRIENDLY_LOCATION;
            }
        }else
            return SLIME_LOCATION;
    }
}
