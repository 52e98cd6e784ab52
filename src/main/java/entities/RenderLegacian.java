/*
 * Renders the entity through RenderAbstractLegacian, giving it three ModelLegacian instances baked
 * from three model layer locations.
 */
package entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RenderLegacian
   extends RenderAbstractLegacian<EntityLegacian, ModelLegacian<EntityLegacian>>
{
	public RenderLegacian(EntityRendererProvider.Context context) {
		// The default constructor supplies three fixed ModelLayers locations in layer, layervar,
		// layerwinter order.
		this(context, ModelLayers.f_171223_, ModelLayers.f_171226_, ModelLayers.f_171227_);
	}

	public RenderLegacian(EntityRendererProvider.Context context, ModelLayerLocation layer, ModelLayerLocation layervar, ModelLayerLocation layerwinter){
		// Each location is baked separately, so the superclass receives three distinct models in
		// that order.
		super(context, new ModelLegacian<EntityLegacian>(context.m_174023_(layer)), new ModelLegacian<EntityLegacian>(context.m_174023_(layervar)),new ModelLegacian<EntityLegacian>(context.m_174023_(layerwinter)));
	}

}
