// Stand-in for the game's class (not Minecraft's code): a digging tool.
package net.minecraft.world.item;

/**
 * Using it tills nothing here, unlike Minecraft.
 */
public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("hoe"), properties);
    }
}
