/*
 * A sword-type weapon with a fixed tooltip key. Each hit costs one durability point and gives the
 * attacker two 60-tick effects at amplifier 1. When the target is an EntityMi, it also receives
 * two further 60-tick effects. All effects use false for both flags.
 */
package item;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemTubian_Warstaff extends SwordItem {

    public ItemTubian_Warstaff(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        tooltip.add(Component.m_237115_("tooltip.mimedex.tubian_warstaff"));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // One point of damage per hit. The callback gets the attacker and runs when this damage
        // breaks the stack, sending the break event for the main-hand slot.
        stack.m_41622_(1, attacker, (livingEntity) -> {
            livingEntity.m_21166_(EquipmentSlot.MAINHAND);
        });

        // 60 ticks is three seconds at 20 ticks per second, and amplifier 1 is level II. The two
        // false arguments set the effect as non-ambient and without visible particles.
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1, false, false));
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 1, false, false));

        // Targets that are not EntityMi take only the normal sword damage, with no extra effects.
        if (target instanceof EntityMi) {

            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false));

        }

        // Returning true on every hit reports the hit as handled, including the EntityMi case.
        return true;
    }

}
