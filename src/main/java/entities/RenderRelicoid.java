/*
 * Draws relicoid entities through the shared relicoid renderer base by handing it three models
 * baked from the given layer locations, then enlarges each drawn model uniformly before rendering.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class  RenderRelicoid extends RenderAbstractRelicoid<EntityRelicoid, ModelRelicoid<EntityRelicoid>> {

    public RenderRelicoid(EntityRendererProvider.Context renderManager) {
        // Passes three fixed layer locations from the game's ModelLayers table to the
        // four-argument constructor.
        this(renderManager, ModelLayers.f_171223_, ModelLayers.f_171226_, ModelLayers.f_171227_);
    }

    public RenderRelicoid(EntityRendererProvider.Context renderManager, ModelLayerLocation layer, ModelLayerLocation innerLayer, ModelLayerLocation outerLayer) {
        // Each layer is baked into its own ModelRelicoid, so the base receives three separate
        // models.
        super(renderManager, new ModelRelicoid<>(renderManager.m_174023_(layer)), new ModelRelicoid<>(renderManager.m_174023_(innerLayer)), new ModelRelicoid<>(renderManager.m_174023_(outerLayer)));
    }

    /**
     * Scales the model before it is rendered.
     */
    @Override
    protected void m_7546_(EntityRelicoid entity, PoseStack poseStack, float partialTicks) {
        // A uniform 1.5 factor makes a part one unit tall draw 1.5 units tall.
        poseStack.m_85841_(1.5f, 1.5f,1.5f);
    }
}
