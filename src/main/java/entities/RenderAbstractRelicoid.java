/*
 * Client-only base renderer for EntityRelicoid humanoids. It draws the supplied model with a 0.5
 * shadow radius and an armor layer from the inner and outer armor models. It swaps the texture
 * while the entity is shielding.
 */
package entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class RenderAbstractRelicoid<T extends EntityRelicoid, M extends ModelRelicoid<T>> extends HumanoidMobRenderer<T, M> {
   private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("mimedex:textures/entity/relicoid.png");
   private static final ResourceLocation REC_SHIELD = new ResourceLocation("mimedex:textures/entity/relicoid_shield.png");

   protected RenderAbstractRelicoid(EntityRendererProvider.Context context, M model, M innerArmorModel, M outerArmorModel) {
      super(context, model, 0.5F);
      this.m_115326_(new HumanoidArmorLayer<>(this, innerArmorModel, outerArmorModel));
   }

   public ResourceLocation m_5478_(EntityRelicoid entity) {
	   // Checked on each call, so the shield texture appears and clears with isShielding.
	   if (entity.isShielding()) {
		   return REC_SHIELD;
	   } else {
		   return ZOMBIE_LOCATION;		   
	   }
   }
}
