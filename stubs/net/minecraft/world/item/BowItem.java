// Stand-in for the game's class (not Minecraft's code): a bow.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * It never shoots here, unlike Minecraft.
 */
public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    // draw strength 0..1 after the given ticks of drawing
    public static float m_40661_(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    // hook for bows that change the arrow they shoot; this one keeps it
    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
