// Stand-in for the game's class (not Minecraft's code): reads enchantment levels from stacks and wearers.
// Only the kinds in Enchantments exist here; none of them adds damage, knockback, fire or dig speed.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // the level of the enchantment on the stack, 0 if absent
    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        for (Tag t : stack.getEnchantmentTags()) {
            CompoundTag e = (CompoundTag) t;
            if (e.m_128461_("id").equals(enchantment.toString())) return e.m_128451_("lvl");
        }
        return 0;
    }

    // the highest level of the enchantment over everything the entity wears or holds
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            best = Math.max(best, getItemEnchantmentLevel(enchantment, entity.m_6844_(slot)));
        }
        return best;
    }

    public static float m_44833_(ItemStack stack, MobType type) {
        return 0.0F;
    }

    public static int m_44894_(LivingEntity entity) {
        return 0;
    }

    public static int m_44914_(LivingEntity entity) {
        return 0;
    }

    public static int m_44926_(LivingEntity entity) {
        return 0;
    }

    // adds one random enchantment, its level growing with the given power; returns the same stack
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int power, boolean treasure) {
        if (stack.m_41619_()) return stack;
        Enchantment e = Enchantments.ALL.get(random.m_188503_(Enchantments.ALL.size()));
        // Exactly one enchantment is added and treasure is ignored, unlike the game; power 30 on a
        // max-5 kind gives level 4.
        stack.enchant(e, Math.max(1, Math.min(e.getMaxLevel(), 1 + power / 10)));
        return stack;
    }
}
