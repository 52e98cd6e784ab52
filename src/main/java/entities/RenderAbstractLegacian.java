/*
 * Client-only base renderer for EntityLegacian humanoids. It draws the supplied model with a 0.5
 * shadow radius and a humanoid armor layer built from the inner and outer armor models, and uses
 * one texture for every entity.
 */
package entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class RenderAbstractLegacian<T extends EntityLegacian, M extends ModelLegacian<T>> extends HumanoidMobRenderer<T, M> {
   private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("mimedex:textures/entity/legacian.png");

   protected RenderAbstractLegacian(EntityRendererProvider.Context context, M model, M innerArmorModel, M outerArmorModel) {
      super(context, model, 0.5F);
      this.m_115326_(new HumanoidArmorLayer<>(this, innerArmorModel, outerArmorModel));
   }

   /**
    * State is never consulted; every legacian gets the same texture.
    */
   public ResourceLocation m_5478_(EntityLegacian entity) {
	   return ZOMBIE_LOCATION;
   }
}
