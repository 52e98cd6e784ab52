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

/**
 * Client-only renderer. Tame entities pick one of six friendly textures by colour and untamed ones
 * always use the base texture.
 */
@OnlyIn(Dist.CLIENT)
public class RenderLoon extends MobRenderer<EntityLoon, ModelMi<EntityLoon>> {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/loon.png");
    private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/loon_friendly.png");
    private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/loon_friendly_blue.png");
    private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/loon_friendly_green.png");
    private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/loon_friendly_yellow.png");
    private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/loon_friendly_red.png");
    private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/loon_friendly_black.png");
    public RenderLoon(EntityRendererProvider.Context context) {
        // The base model is built from the ModLayers.MI layer. The two layers below are registered
        // in this order, gel first and head second.
        super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25f);
        m_115326_(new ModelMiGel<>(this, context.m_174027_()));
        m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }

    /**
     * Checks if the entity should be rendered.
     */
    @Override
    public boolean m_5523_(EntityLoon entity, Frustum frustum, double camX, double camY, double camZ)
    {
        // Returns the superclass decision unchanged. Any extra visibility rule would go here,
        // before the super result is returned.
        if (super.m_5523_(entity, frustum, camX, camY, camZ))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Renders the desired {@code T} type Entity.
     */
    @Override
    public void m_7392_(EntityLoon entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight)
    {
        // Reassigned on every call before delegating, so each render starts from 1 whatever the
        // field held before.
        this.f_114477_ = 1;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Adds a full-bright vertex with the given position, colour and texture coordinates.
     * @param vertexBuilder Vertex Consumer for binding texturing and adding vertex data
     * @param pose Position transformation matrix
     * @param matrix3f Used to transform a normal vector
     * @param x The x position of the vertex
     * @param y The y position of the vertex
     * @param z The z position of the vertex
     * @param red The red value for the final color of the vertex
     * @param green The green value for the final color of the vertex
     * @param blue The blue value for the final color of the vertex
     * @param texU Texture UV mapping - U
     * @param texV Texture UV mapping - V
     */
    private static void vertex(VertexConsumer vertexBuilder, Matrix4f pose, Matrix3f matrix3f, float x, float y, float z, int red, int green, int blue, float texU, float texV) {
        // Alpha is fixed at 255, the packed light value is a constant, and the normal always
        // points along +Y before matrix3f transforms it. Only position, colour and UV vary per
        // vertex.
        vertexBuilder.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(texU, texV).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(matrix3f, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * Scales the model before it is rendered, stretching it by the squish amount.
     */
    @Override
    protected void m_7546_(EntityLoon entity, PoseStack pose, float partialTicks) {
        // Order matters. The first shrink to 0.999 also scales the later translation and stretch.
        // The net size is 2.7972 x 1.998 x 2.7972 and the lift is 0.000999.
        float f1 = 0.999f;
        pose.m_85841_(f1,f1,f1);
        pose.m_85837_(0.0D, (double)0.001f, 0.0D);
        pose.m_85841_(2.8f,2f,2.8f);
        // Squish is interpolated between the previous and current tick, then halved. Example:
        // squish 1 gives f 0.5 and f2 about 0.667, so X and Z shrink to 0.667 while Y grows to
        // 1.5. Squish 0 leaves the shape unchanged.
        float f = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2.0F;
        float f2 = 1.0F / (f + 1.0F);
        pose.m_85841_(f2, 1.0F / f2, f2);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    public ResourceLocation m_5478_(EntityLoon entity) {
        // The colour is read only for tame entities. Values 1 to 5 select a tinted texture, and 0,
        // negatives or anything above 5 fall back to the plain friendly texture.
        if(entity.isTame())
        {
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
