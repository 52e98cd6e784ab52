// Stand-in for the game's class (not Minecraft's code): a digging tool; each hit wears it by two.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    /**
     * The tag gives no faster digging here, unlike Minecraft.
     */
    private final TagKey<Block> blocks;
    private final float attackDamage;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    // our own: the attack damage the item adds (its own plus the tier's bonus)
    public float getDamage() {
        return attackDamage;
    }

    // the block tag a tool of this kind digs fast
    static TagKey<Block> mineable(String tool) {
        return TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "block")),
                new ResourceLocation("minecraft", "mineable/" + tool));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
