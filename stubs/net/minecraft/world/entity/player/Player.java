// Stand-in for the game's class (not Minecraft's code): a player: a profile (name and id), an inventory whose
// selected slot is the main hand, abilities, and item cooldowns; the messages it is sent are printed.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Every message sent to this player, in order. */

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override
    protected AttributeSupplier defaultAttributes() {
        return allAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22265_();
    }

    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public abstract boolean m_7500_();
    @Override public abstract boolean m_5833_();

    /** Statistics are not kept: nothing reads them. */
    public void m_36246_(Stat<?> stat) { }

    /** A shield in use goes on cooldown for 100 ticks (with `efficiency`, the game's chance, always here). */
    public void m_36384_(boolean efficiency) {
        ItemStack use = m_21211_();
        if (use.m_41720_() instanceof ShieldItem) {
            cooldowns.m_41524_(use.m_41720_(), 100);
            m_5810_();
        }
    }

    /** Printed as "[message to NAME] text". */
    @Override
    public void m_213846_(Component message) {
        System.out.println("[message to " + profile.getName() + "] " + message.getString());
    }

    // ---- hands and armour live in the inventory
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack s = stack == null ? ItemStack.f_41583_ : stack;
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, s);
            case OFFHAND -> inventory.offhand.set(0, s);
            default -> inventory.armor.set(slot.m_20749_(), s);
        }
    }

    // our own: the launcher's right-click on an entity: the entity's own interact, else the held item's
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        InteractionResult r = target.interact(this, hand);
        if (r.consumesAction()) return r;
        ItemStack s = m_21120_(hand);
        if (!s.m_41619_() && target instanceof LivingEntity l) {
            r = s.m_41720_().m_6880_(s, this, l, hand);
            if (r.consumesAction()) return r;
        }
        return InteractionResult.PASS;
    }

    // our own: the launcher's attack: the attack-damage attribute, the held item's hurtEnemy on a hit
    public boolean attack(Entity target) {
        ItemStack held = m_21205_();
        // Flat damage, with no attack charge, critical hit, sweep, knockback or enchantment bonus
        // as in Minecraft.
        float dmg = (float) m_21133_(Attributes.f_22281_);
        if (held.m_41720_() instanceof SwordItem w) dmg += w.getDamage();
        else if (held.m_41720_() instanceof DiggerItem w) dmg += w.getDamage();
        boolean hit = target.m_6469_(DamageSource.m_19344_(this), dmg);
        if (hit) {
            if (target instanceof LivingEntity l && !held.m_41619_()) held.m_41720_().m_7579_(held, l, this);
            m_21335_(target);
        }
        return hit;
    }

    /** A player walks at its movement-speed attribute (input comes from `xxa` / `f_20902_`). */
    @Override
    public void m_8107_() {
        m_7910_((float) m_21133_(Attributes.f_22279_));
        super.m_8107_();
    }

    /** Player ticks: the living tick, then cooldowns and every carried stack's inventory tick. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        if (f_19853_ == null || m_213877_()) return;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            // The index runs 0 to 40 over all slots; Minecraft restarts it at 0 for armour and
            // off-hand.
            if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_19853_, this, i, i == inventory.selected);
        }
    }

    /** A dead player lies there (no respawn in the stand-in); it is not removed. */
    @Override protected void tickDeath() { deathTime++; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        ListTag inv = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack st = inventory.m_8020_(i);
            if (st.m_41619_()) continue;
            CompoundTag c = st.save(new CompoundTag());
            // Slots are saved as 0 to 40 here; Minecraft saves armour from 100 and the off-hand at
            // 150.
            c.m_128405_("Slot", i);
            inv.add(c);
        }
        tag.m_128365_("Inventory", inv);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        // Slots absent from the tag keep their stacks; Minecraft empties the inventory before
        // loading.
        if (tag.m_128423_("Inventory") instanceof ListTag inv) {
            for (int i = 0; i < inv.size(); i++) {
                CompoundTag c = inv.m_128728_(i);
                inventory.m_6836_(c.m_128451_("Slot"), ItemStack.of(c));
            }
        }
    }

    @Override public String toString() { return "Player['" + profile.getName() + "'/" + m_19879_() + String.format(", x=%.2f, y=%.2f, z=%.2f]", m_20185_(), m_20186_(), m_20189_()); }
}
