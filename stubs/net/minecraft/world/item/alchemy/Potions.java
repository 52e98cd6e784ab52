// Stand-in for the game's class (not Minecraft's code): the vanilla potions the mod names (named by their field).
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43589_ = new Potion("minecraft:f_43589_");
    public static final Potion f_43590_ = new Potion("minecraft:f_43590_");
}
