// Stand-in for the game's class (not Minecraft's code): the vanilla enchantments the mod names (named by their field).
package net.minecraft.world.item.enchantment;

import java.util.List;

public class Enchantments {
    public static final Enchantment f_44988_ = new Enchantment("minecraft:f_44988_", 5);
    public static final Enchantment f_44990_ = new Enchantment("minecraft:f_44990_", 1);

    // our own: every kind above, for random enchanting
    static final List<Enchantment> ALL = List.of(f_44988_, f_44990_);
}
