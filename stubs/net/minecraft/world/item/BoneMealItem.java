// Stand-in for the game's class (not Minecraft's code): the fertiliser item (the mod only tests for it).
package net.minecraft.world.item;

/**
 * Using it grows nothing here, unlike Minecraft.
 */
public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
