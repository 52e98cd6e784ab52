// Stand-in for the game's class (not Minecraft's code): an item stack lying in the world; players pick it up.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay = 10;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        // The game's constructor also gives the item a small random starting motion; here it
        // starts still.
        m_6034_(x, y, z);
        this.item = stack;
    }

    @Override protected void m_8097_() { }

    public ItemStack m_32055_() { return item; }
    public boolean m_32063_() { return pickupDelay > 0; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) { discard(); return; }
        if (pickupDelay > 0) pickupDelay--;
        Vec3 d = m_20184_();
        move(d);
        // Horizontal speed halves each tick here, much more drag than the game applies; the 0.04
        // gravity matches it.
        m_20334_(d.f_82479_ * 0.5D, m_20096_() ? 0.0D : (d.f_82480_ - 0.04D) * 0.98D, d.f_82481_ * 0.5D);
        if (++age >= 6000) { discard(); return; }
        if (pickupDelay == 0 && f_19853_ != null) {
            for (Player p : f_19853_.m_6443_(Player.class, m_20191_().m_82400_(1.0D), Entity::m_6084_)) {
                if (p.m_150109_().add(item) && item.m_41619_()) { discard(); return; }
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.save(new CompoundTag()));
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Item")) item = ItemStack.of(tag.m_128469_("Item"));
    }

    @Override public String toString() { return super.toString() + "{" + item + "}"; }
}
