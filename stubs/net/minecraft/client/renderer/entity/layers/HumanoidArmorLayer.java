// Stand-in for the game's class (not Minecraft's code): draws each armour piece the entity wears,
// leggings on the inner model and the rest on the outer one, showing only the parts it covers.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * For each slot whose worn armour matches it, shows only the parts that piece covers, draws, then
 * restores all parts. Unlike the game, this stub draws with one untextured render type and never
 * copies the parent model's pose onto the armour model.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD };

    private static final RenderType ARMOR = new RenderType("armor_cutout_no_cull", null);

    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot) {
                A model = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
                model.setAllVisible(false);
                if (slot == EquipmentSlot.HEAD) {
                    model.f_102808_.visible = model.hat.visible = true;
                } else if (slot == EquipmentSlot.CHEST) {
                    model.f_102810_.visible = model.f_102811_.visible = model.f_102812_.visible = true;
                } else if (slot == EquipmentSlot.LEGS) {
                    model.f_102810_.visible = model.rightLeg.visible = model.leftLeg.visible = true;
                } else {
                    model.rightLeg.visible = model.leftLeg.visible = true;
                }
                model.m_7695_(poseStack, buffer.m_6299_(ARMOR), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                model.setAllVisible(true);
            }
        }
    }
}
