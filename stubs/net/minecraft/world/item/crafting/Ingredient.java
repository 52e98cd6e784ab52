// Stand-in for the game's class (not Minecraft's code): a test for which items fit a recipe slot.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    private Ingredient(Item[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        // With no items this matches nothing, while the game's matches an empty stack.
        for (Item item : items) {
            if (stack != null && stack.m_150930_(item)) return true;
        }
        return false;
    }
}
