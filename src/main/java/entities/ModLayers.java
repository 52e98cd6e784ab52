package entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModLayers
{
	// The body of every Mi-shaped unit. ModLayerDefinitions registers its definition, and each
	// renderer bakes it with EntityRendererProvider.Context and passes it into ModelMi.
	public static final ModelLayerLocation MI = new ModelLayerLocation(new ResourceLocation("mimedex", "modelmi"), "main");
}
