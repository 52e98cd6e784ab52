/*
 * Client-only renderer for EntityBilloo. It draws ModelMi from the MI layer with gel and head
 * layers on top. Its scaling step stretches the body and squashes it by the entity's squish
 * values. Tame entities pick one of six textures by color index; wild ones use a shared base
 * texture.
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
public class RenderBilloo extends MobRenderer<EntityBilloo, ModelMi<EntityBilloo>> {
	private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/loon.png");
    private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/loon_friendly.png");
    private static final ResourceLocation FRIENDLY_LOCATION1 = new ResourceLocation("mimedex:textures/entity/loon_friendly_blue.png");
    private static final ResourceLocation FRIENDLY_LOCATION2 = new ResourceLocation("mimedex:textures/entity/loon_friendly_green.png");
    private static final ResourceLocation FRIENDLY_LOCATION3 = new ResourceLocation("mimedex:textures/entity/loon_friendly_yellow.png");
    private static final ResourceLocation FRIENDLY_LOCATION4 = new ResourceLocation("mimedex:textures/entity/loon_friendly_red.png");
    private static final ResourceLocation FRIENDLY_LOCATION5 = new ResourceLocation("mimedex:textures/entity/loon_friendly_black.png");

    public RenderBilloo(EntityRendererProvider.Context context) {
       super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
       // Layers are drawn in the order added: gel, then head.
       this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
       this.m_115326_(new ModelMiHead<>(this, context.m_174027_()));
    }


	@Override
	public boolean m_5523_(EntityBilloo entity, Frustum frustum, double camX, double camY, double camZ) {
		// Returns the superclass result unchanged.
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void m_7392_(EntityBilloo entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
	      // Sets f_114477_ to 1.0 on every render call before the superclass draws, overriding the
	      // 0.25 passed to the constructor.
	      this.f_114477_ = 1.0F;
	      super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);	
	}
	
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
        consumer.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
     }	

	@Override
	protected void m_7546_(EntityBilloo entity, PoseStack poseStack, float partialTicks) {
	      float f = 0.999F;
	      // A near-1 shrink and a tiny lift come before the stretch. The model is then enlarged 6
	      // wide, 4 tall and 12 deep.
	      poseStack.m_85841_(0.999F, 0.999F, 0.999F);
	      poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
	      poseStack.m_85841_(6F, 4F, 12F);
	      // Squish blended by partialTicks, divided by 4. For a squish of 2, f1 is 0.5 and f2
	      // about 0.667, so x and z shrink to 0.667 and y grows to 1.5.
	      float f1 = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 4;
	      float f2 = 1.0F / (f1 + 1.0F);
	      poseStack.m_85841_(f2, 1.0F / f2, f2);
	   }

    public ResourceLocation m_5478_(EntityBilloo entity) {
       if (entity.isTame()) {
    	   // Colors 1 to 5 pick tinted textures. 0 and any other value, including negatives, fall
    	   // to the default friendly texture.
    	   switch (entity.getColor()) {
	    	   default:
	    	   case 0:
	    		   return FRIENDLY_LOCATION;
	    	   case 1:
	    		   return FRIENDLY_LOCATION1;
	    	   case 2:
	    		   return FRIENDLY_LOCATION2;
	    	   case 3:
	    		   return FRIENDLY_LOCATION3;
	    	   case 4:
	    		   return FRIENDLY_LOCATION4;
	    	   case 5:
	    		   return FRIENDLY_LOCATION5;
    	   }
       } else {
          // The same texture that RenderBombimi uses for untamed entities.
          return SLIME_LOCATION;
       }
    }
 }
