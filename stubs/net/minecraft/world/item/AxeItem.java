// Stand-in for the game's class (not Minecraft's code): a digging tool.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("axe"), properties);
    }
}
