// Stand-in for the game's class (not Minecraft's code): a digging tool.
package net.minecraft.world.item;

/**
 * Using it makes no paths here, unlike Minecraft.
 */
public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("shovel"), properties);
    }
}
