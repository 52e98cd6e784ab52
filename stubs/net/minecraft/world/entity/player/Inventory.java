// Stand-in for the game's class (not Minecraft's code): a player's 36 item slots (the first 9 are the
// hotbar; `selected` is the one in the main hand), 4 armour slots and the off-hand slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    @Override public int m_6643_() { return items.size() + armor.size() + offhand.size(); }

    /**
     * A slot past 40 throws here; Minecraft's inventory gives the empty stack for it.
     */
    @Override public ItemStack m_8020_(int slot) {
        List<ItemStack> l = listFor(slot);
        return l.get(indexIn(slot));
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        listFor(slot).set(indexIn(slot), stack == null ? ItemStack.f_41583_ : stack);
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < items.size()) return items;
        if (slot < items.size() + armor.size()) return armor;
        return offhand;
    }

    private int indexIn(int slot) {
        if (slot < items.size()) return slot;
        if (slot < items.size() + armor.size()) return slot - items.size();
        return slot - items.size() - armor.size();
    }

    /** Puts the stack into matching stacks, then free slots; the stack shrinks by what went in. True if all of it did. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Matching stacks fill in slot order; Minecraft tries the main-hand and off-hand stacks
        // first.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

}
