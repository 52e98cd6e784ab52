/*
 * Render layer that draws whatever an EntityMi has in its HEAD equipment slot. Skull blocks go
 * through the vanilla skull renderer, using an owner profile read from the stack's tag. Other
 * items, except head-slot armour, are moved like translateToHead and then scaled and shifted for
 * each entity type so they fit that body. The pose is saved before any change and restored at the
 * end, so none of these transforms reach later layers.
 */
package entities;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelMiHead<T extends EntityMi, M extends EntityModel<T>> extends RenderLayer<T, M> 
{
	/**
	 * These three scales apply to everything the layer draws. The short constructor sets all of
	 * them to 1.
	 */
	private final float scaleX;
	private final float scaleY;
	private final float scaleZ;
	/**
	 * Filled once in the constructor from the model set, then looked up by skull type on each
	 * render.
	 */
	private final Map<SkullBlock.Type, SkullModelBase> skullModels;

	public ModelMiHead(RenderLayerParent<T, M> renderer, EntityModelSet models)
	{
		this(renderer, models, 1.0F, 1.0F, 1.0F);
	}

	public ModelMiHead(RenderLayerParent<T, M> renderer, EntityModelSet model, float scaleX, float scaleY, float scaleZ)
	{
		super(renderer);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
		this.skullModels = SkullBlockRenderer.m_173661_(model);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) 
	{
		ItemStack headStack = entity.m_6844_(EquipmentSlot.HEAD);
		if(!headStack.m_41619_()) 
		{
			Item headItem = headStack.m_41720_();
			poseStack.m_85836_();
			poseStack.m_85841_(this.scaleX, this.scaleY, this.scaleZ);
			// All type flags are worked out up front, but the item branch checks them in a fixed
			// order and uses only the first match. An entity passing two of the instanceof tests
			// takes the earlier branch.
			boolean tonk = entity instanceof EntityTonkTurret;
			boolean tonkHull = entity instanceof EntityTonk;
			boolean corvette = entity instanceof EntityCorvette;
			boolean billoo = entity instanceof EntityBilloo;
			boolean sub = entity instanceof EntitySubmirine;
			boolean plane = entity instanceof EntityPlane;
			boolean carrymi = entity instanceof EntityCarrymi;
			boolean warp = entity instanceof EntityWarptrooper;
			boolean destroyer = entity instanceof EntityDestroyer;
			if (headItem instanceof BlockItem && ((BlockItem)headItem).m_40614_() instanceof AbstractSkullBlock) 
			{
				// Negative y and z scales flip the skull into the layer's axes. 1.1875 sets its
				// size.
				poseStack.m_85841_(1.1875F, -1.1875F, -1.1875F);
				GameProfile gameprofile = null;
				// The profile stays null unless the stack has a tag whose "SkullOwner" entry is a
				// compound (NBT type 10).
				if (headStack.m_41782_()) 
				{
					CompoundTag compoundtag = headStack.m_41783_();
					if (compoundtag.m_128425_("SkullOwner", 10)) 
					{
						gameprofile = NbtUtils.m_129228_(compoundtag.m_128469_("SkullOwner"));
					}
				}
				// Moves back by half a block on x and z, so a skull built in block space from 0 to
				// 1 ends up centred.
				poseStack.m_85837_((double)-0.5F, 0.0D, (double)-0.5F);
				SkullBlock.Type skullType = ((AbstractSkullBlock)((BlockItem)headItem).m_40614_()).m_48754_();
				SkullModelBase skullModelBase = this.skullModels.get(skullType);
				RenderType renderType = SkullBlockRenderer.m_112523_(skullType, gameprofile);
				// The direction is null and the rotation is 180, and limbSwing is passed through
				// as the skull's animation value.
				SkullBlockRenderer.m_173663_((Direction) null, 180.0F, limbSwing, poseStack, buffer, packedLight, skullModelBase, renderType);
			} 
			else if (!(headItem instanceof ArmorItem) || ((ArmorItem)headItem).m_40402_() != EquipmentSlot.HEAD) 
			{
				// These three steps are the same transform as translateToHead.
				poseStack.m_85837_(0.0D, 1.2D, 0.0D);
				poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
				poseStack.m_85841_(0.315F, -0.315F, -0.315F);
				// Banners keep only the head transform and skip the per-entity adjustments.
				if(!(headItem instanceof BannerItem))
				{
					if(tonk)
					{
						// The turret shift depends on the turret: none when getDefaultProjectile()
						// is 2, -0.6 for mortar or flamethrower turrets, and -0.3 otherwise.
						if(((EntityTonkTurret) entity).getDefaultProjectile() == 2)
						{
							poseStack.m_85837_(0.0D, -0.0D, 0.0D);
						}
						else if((entity instanceof EntityTurretMortar) || (entity instanceof EntityTurretFlamethrower))
						{
							poseStack.m_85837_(0.0D, -0.6D, 0.0D);
						}
						else
						{
							poseStack.m_85837_(0.0D, -0.3D, 0.0D);
						}
						// The turret is translated and then scaled, so its shift is not stretched.
						// Every other branch scales first, which multiplies its shift.
						poseStack.m_85841_(1.2F, 0.4F, 1.2F);
					}
					else if(tonkHull)
					{
						poseStack.m_85841_(2.0F, 1.4F, 1.4F);
						poseStack.m_85837_(0.0D, -0.2D, 0.0D);
					}
					else if(corvette)
					{
						poseStack.m_85841_(1.9F, 1.3F, 1.5F);
						poseStack.m_85837_(0.0D, -0.15D, 0.15D);
					}
					else if(billoo)
					{
						poseStack.m_85841_(2.3F, 1.9F, 1.0F);
						poseStack.m_85837_(0.0D, -0.3D, 0.0D);
					}
					else if(sub)
					{
						poseStack.m_85841_(2.2F, 1.8F, 0.9F);
						poseStack.m_85837_(0.0D, -0.25D, 0.0D);
					}
					else if(plane)
					{
						poseStack.m_85841_(4.8F, 0.6F, 0.7F);
						poseStack.m_85837_(0.0D, -0.25D, -0.4D);
					}
					else if(carrymi)
					{
						poseStack.m_85841_(2.2F, 1.0F, 2.2F);
						poseStack.m_85837_(0.0D, -0.25D, 0.0D);
					}
					else if(warp)
					{
						poseStack.m_85841_(1.4F, 1.4F, 1.4F);
						poseStack.m_85837_(0.0D, 0.1D, 0.3D);
					}
					else if(destroyer)
					{
						// The scale comes before the shift, so the -0.7 on y becomes -0.7 × 1.45 =
						// -1.015 in the frame set by the head transform.
						poseStack.m_85841_(3.5F, 1.45F, 6.0F);
						poseStack.m_85837_(0.0D, -0.7D, 0.05D);
					}
					else
					{
						// Uses the same scale and y lift as the warptrooper branch, but without
						// its 0.3 shift on z.
						poseStack.m_85841_(1.4F, 1.4F, 1.4F);
						poseStack.m_85837_(0.0D, 0.1D, 0.0D);
					}
				}
				// Draws the stack with the HEAD transform type in the entity's level. The entity's
				// m_19879_ value is passed as the last argument.
				Minecraft.m_91087_().m_91291_().m_174242_(entity, headStack, ItemTransforms.TransformType.HEAD, false, poseStack, buffer, entity.f_19853_, packedLight, OverlayTexture.f_118083_, entity.m_19879_());
			}
			// Restores the pose saved at the top, which undoes the layer scale and every branch's
			// changes.
			poseStack.m_85849_();
		}
	}

    /**
     * Puts the pose in the same head frame as the item branch: up 1.2, turned 180 degrees, then
     * scaled by 0.315 with y and z flipped.
     */
    public static void translateToHead(PoseStack poseStack)
    {
		poseStack.m_85837_(0.0D, 1.2D, 0.0D);
		poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
		poseStack.m_85841_(0.315F, -0.315F, -0.315F);
    }
}
