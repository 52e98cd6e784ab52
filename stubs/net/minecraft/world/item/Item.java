// Stand-in for the game's class (not Minecraft's code): an item kind, with the hooks the game calls on use.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private ResourceLocation registryName;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    // our own: the registry sets the name once the item is registered
    public void setRegistryName(ResourceLocation name) {
        this.registryName = name;
    }

    @Nullable
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item m_5456_() {
        return this;
    }

    // right-click in the air
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Food is never eaten here, unlike Minecraft, where using an edible item starts eating it.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    // right-click on a block
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    // Forge's hook: runs first when the item is used on a block, before the block's own use and m_6225_
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    // right-click on a living entity
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // after a melee hit with this item
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // every tick while in an inventory
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean m_41472_() {
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    @Override
    public String toString() {
        return registryName == null ? getClass().getSimpleName() : registryName.toString();
    }

    // builder for an item's fixed settings
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties foodProperties;

        // the creative tab and fire resistance change nothing here
        public Properties m_41491_(CreativeModeTab tab) {
            return this;
        }

        public Properties m_41487_(int max) {
            // No check here; Minecraft throws when a damageable item is given a stack size.
            this.maxStackSize = max;
            return this;
        }

        public Properties defaultDurability(int damage) {
            return maxDamage == 0 ? durability(damage) : this;
        }

        public Properties durability(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41486_() {
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }
    }
}
