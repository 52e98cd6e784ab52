/*
 * Client-only renderer for EntityTracker. It draws a ModelMi from the ModLayers.MI entry with
 * ModelMiGel, ModelMiArm and ModelMiHead layers, always using the single mi_tracker.png texture.
 * m_7392_ sets f_114477_ to 0.4 before delegating. m_7546_ applies only fixed factors, so the
 * model's size depends on neither entity state nor partialTickTime.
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
public class RenderTracker extends MobRenderer<EntityTracker, ModelMi<EntityTracker>>
{
    private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex" + ":textures/entity/mi_tracker.png");
	
    public RenderTracker(EntityRendererProvider.Context renderManager)
    {
        super(renderManager, new ModelMi<>(renderManager.m_174023_(ModLayers.MI)), 0.25F);

        // Three layers are passed to m_115326_ in the order gel, arm, head; the gel and head
        // layers also receive renderManager.m_174027_().
        this.m_115326_(new ModelMiGel<>(this, renderManager.m_174027_()));
        this.m_115326_(new ModelMiArm<>(this));
        this.m_115326_(new ModelMiHead<>(this, renderManager.m_174027_()));
    }

    /**
     * Whether the entity should be rendered for the given camera frustum.
     */
    @Override
    public boolean m_5523_(EntityTracker livingEntityIn, Frustum camera, double camX, double camY, double camZ)
    {
    	
        // The superclass result is returned unchanged.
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
    public void m_7392_(EntityTracker entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLightIn)
    {
        // Reassigned on each call, so the superclass always sees 0.4.
        this.f_114477_ = 0.4F;
        super.m_7392_(entity, entityYaw, partialTicks, matrix, buffer, packedLightIn);
    }

    @Override
    protected void m_7546_(EntityTracker livingEntityIn, PoseStack matrixStackIn, float partialTickTime)
    {
        float f = 0.999F;
        // Factors 0.999 and then 1.8 go to m_85841_, the same on all three axes; nothing here
        // reads livingEntityIn or partialTickTime.
        matrixStackIn.m_85841_(0.999F, 0.999F, 0.999F);
        matrixStackIn.m_85837_(0.0D, (double)0.001F, 0.0D);
        f = 1.8F;
        matrixStackIn.m_85841_(f, f, f);
    }

    /**
     * Returns the location of an entity's texture.
     */
    public ResourceLocation m_5478_(EntityTracker entity)
    {
         // Returned for every EntityTracker, whatever its state.
         return SLIME_LOCATION;
    }
}
