// Stand-in for the game's class (not Minecraft's code): helpers for mobs that shoot.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ProjectileUtil {
    private ProjectileUtil() { }

    /** The main hand if its item passes the test, else the off hand. */
    public static InteractionHand getWeaponHoldingHand(LivingEntity shooter, Predicate<Item> isWeapon) {
        return isWeapon.test(shooter.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /** An arrow from the shooter's eyes; its base damage grows with the draw power. */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack ammo, float power) {
        // The ammo is ignored; Minecraft's arrow kind follows it.
        Arrow arrow = new Arrow(shooter.f_19853_, shooter);
        arrow.m_36781_(power * 2.0D);
        return arrow;
    }
}
