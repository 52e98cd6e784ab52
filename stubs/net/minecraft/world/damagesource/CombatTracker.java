// Stand-in for the game's class (not Minecraft's code): remembers the last damage a living entity took.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private DamageSource last;

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void recordDamage(DamageSource source) { this.last = source; }

    /** "NAME died" / "NAME was slain by KILLER", from the last damage recorded. */
    public Component m_19293_() {
        // Plain English text, where the game builds a translated message keyed by the kind of
        // damage.
        String name = mob.m_7755_().getString();
        Entity killer = last == null ? null : last.m_7639_();
        if (killer != null && killer != mob) return Component.m_237113_(name + " was slain by " + killer.m_7755_().getString());
        return Component.m_237113_(name + " died");
    }
}
