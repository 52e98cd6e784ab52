/*
 * Client-only renderer for EntityWarptrooper. It draws a ModelMi from the ModLayers.MI entry with
 * gel, arm and head layers, applies a fixed enlargement in m_7546_, and chooses the texture by
 * tame state. m_7392_ sets f_114477_ to 0.4 before delegating to the superclass, so that value is
 * in place whenever the superclass draws.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class RenderWarptrooper extends MobRenderer<EntityWarptrooper, ModelMi<EntityWarptrooper>>
{
    private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex" + ":textures/entity/mi_warptrooper.png");
	private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex" + ":textures/entity/mi_warptrooper_friendly.png");
	
    public RenderWarptrooper(EntityRendererProvider.Context renderManager)
    {
        super(renderManager, new ModelMi<>(renderManager.m_174023_(ModLayers.MI)), 0.25F);

        // Layer order is gel, arm, head; the gel and head layers also take
        // renderManager.m_174027_().
        this.m_115326_(new ModelMiGel<>(this, renderManager.m_174027_()));
        this.m_115326_(new ModelMiArm<>(this));
        this.m_115326_(new ModelMiHead<>(this, renderManager.m_174027_()));
    }

    /**
     * Whether the entity should be rendered for the given camera frustum.
     */
    @Override
    public boolean m_5523_(EntityWarptrooper livingEntityIn, Frustum camera, double camX, double camY, double camZ)
    {
    	
        // Returns the superclass decision unchanged.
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
    public void m_7392_(EntityWarptrooper entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLightIn)
    {
        // Set on every call rather than once in the constructor, so the superclass reads 0.4 each
        // time.
        this.f_114477_ = 0.4F;
        super.m_7392_(entity, entityYaw, partialTicks, matrix, buffer, packedLightIn);
    }
    
    @Override
    protected void m_7546_(EntityWarptrooper livingEntityIn, PoseStack matrixStackIn, float partialTickTime)
    {
        float f = 0.999F;
        // Uniform factors 0.999 then 1.8 reach m_85841_, so the result is the same for every
        // entity and every partial tick.
        matrixStackIn.m_85841_(0.999F, 0.999F, 0.999F);
        matrixStackIn.m_85837_(0.0D, (double)0.001F, 0.0D);
        f = 1.8F;
        matrixStackIn.m_85841_(f, f, f);
    }

    /**
     * Returns the location of an entity's texture.
     */
    public ResourceLocation m_5478_(EntityWarptrooper entity)
    {
         // Tame entities use mi_warptrooper_friendly.png and all others use mi_warptrooper.png,
         // both in the mimedex namespace.
         if (entity.isTame()) {
             return FRIENDLY_LOCATION;
         } else {
             return SLIME_LOCATION;
         }
    }
}
