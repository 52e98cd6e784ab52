/*
 * Builds and draws a fixed box model for the destroyer. createBodyLayer describes one child part
 * made of nine boxes on a 128x128 texture. The constructor keeps the baked root, and m_7695_ draws
 * it with the caller's light, overlay and colour. m_6973_ is empty, so the model never animates
 * and every frame shows the pose it was baked with.
 */
package entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelDestroyer<T extends Entity> extends EntityModel<T>
{
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("mimedex", "modeldestroyer"), "main");
	/**
	 * This holds the root passed to the constructor, not the child named bb_main. Drawing the root
	 * also draws that child.
	 */
	private final ModelPart bb_main;

	public ModelDestroyer(ModelPart root) 
	{
		this.bb_main = root;
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The integer pair before each box gives its texture offset. The hull runs 36 along z,
		// from -15 to 21. A 4-deep piece carries it on to 25 at the back. At the front, pieces of
		// width 12, 8 and 4 taper forward to z -29. The 11-tall box from y -15 stops at y -4, on
		// top of the hull.
		partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
		.m_171514_(0, 0)
		.m_171488_(-7.0F, -4.0F, -15.0F, 
		14.0F, 4.0F, 36.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 40)
		.m_171488_(-6.0F, -4.0F, -19.0F, 
		12.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 74)
		.m_171488_(-4.0F, -4.0F, -24.0F, 
		8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 78)
		.m_171488_(-2.0F, -4.0F, -29.0F, 
		4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 48)
		.m_171488_(-5.0F, -4.0F, 21.0F, 
		10.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 40)
		.m_171488_(-6.0F, -6.0F, 0.0F, 
		12.0F, 2.0F, 20.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 62)
		.m_171488_(-5.0F, -8.0F, 4.0F, 
		10.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 62)
		.m_171488_(-4.0F, -6.0F, -22.0F, 
		8.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(73, 73).m_171488_(-3.0F, -15.0F, -2.0F,
		6.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(0.0F, 24.0F, 0.0F));
				
		// Every texture offset above, plus the size of its box's unwrap, has to fit inside this
		// 128 by 128 texture.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty on purpose: the destroyer has no moving parts, so nothing is reposed between
	 * frames.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) 
	{

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) 
	{
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
