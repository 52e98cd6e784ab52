// Stand-in for the game's class (not Minecraft's code): the statistic types the mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    /** Times an item was used. */
    public static final StatType<Item> f_12982_ = new StatType<>("used");
}
