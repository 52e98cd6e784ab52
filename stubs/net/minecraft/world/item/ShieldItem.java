// Stand-in for the game's class (not Minecraft's code): a shield (the mod tests for it).
package net.minecraft.world.item;

/**
 * Using it never starts blocking here, unlike Minecraft.
 */
public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
