/*
 * Client-only renderer for EntityBombimi rounds. It draws ModelMi from the MI layer with only a
 * gel layer, shrinks the body uniformly and applies a squish that reacts more strongly than
 * RenderBilloo's. It chooses between a tame and an untamed texture.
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
public class RenderBombimi extends MobRenderer<EntityBombimi, ModelMi<EntityBombimi>> {
	private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation SLIME_LOCATION = new ResourceLocation("mimedex:textures/entity/loon.png");
    private static final ResourceLocation FRIENDLY_LOCATION = new ResourceLocation("mimedex:textures/entity/loon_friendly.png");

    public RenderBombimi(EntityRendererProvider.Context context) {
       super(context, new ModelMi<>(context.m_174023_(ModLayers.MI)), 0.25F);
       this.m_115326_(new ModelMiGel<>(this, context.m_174027_()));
    }


	@Override
	public boolean m_5523_(EntityBombimi entity, Frustum frustum, double camX, double camY, double camZ) {
		if (super.m_5523_(entity, frustum, camX, camY, camZ)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void m_7392_(EntityBombimi entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
	      // Sets f_114477_ to 0.1 on every render call, replacing the 0.25 given to the
	      // constructor.
	      this.f_114477_ = 0.1F;
	      super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);	
	}
	
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int red, int green, int blue, float u, float v) {
        consumer.m_85982_(pose, x, y, z).m_6122_(red, green, blue, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
     }	

	@Override
	protected void m_7546_(EntityBombimi entity, PoseStack poseStack, float partialTicks) {
	      float f = 0.999F;
	      poseStack.m_85841_(0.999F, 0.999F, 0.999F);
	      poseStack.m_85837_(0.0D, (double)0.001F, 0.0D);
	      // Uniform 0.9 size, where RenderBilloo stretches 6 by 4 by 12.
	      poseStack.m_85841_(0.9F, 0.9F, 0.9F);
	      // Squish is divided by 2, not 4. A squish of 1 gives f1 0.5 and f2 about 0.667: x and z
	      // become 0.667 and y becomes 1.5.
	      float f1 = Mth.m_14179_(partialTicks, entity.oSquish, entity.squish) / 2;
	      float f2 = 1.0F / (f1 + 1.0F);
	      poseStack.m_85841_(f2, 1.0F / f2, f2);
	   }

    public ResourceLocation m_5478_(EntityBombimi entity) {
       // Tame rounds, such as those given an owner when fired by a tame shooter, use the friendly
       // texture.
       if (entity.isTame()) {
		   return FRIENDLY_LOCATION;
       } else {
          return SLIME_LOCATION;
       }
    }
 }
