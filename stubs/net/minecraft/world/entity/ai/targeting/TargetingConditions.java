// Stand-in for the game's class (not Minecraft's code): the checks for choosing a target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();

    private final boolean combat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    public TargetingConditions copy() {
        TargetingConditions c = new TargetingConditions(combat);
        c.range = range;
        c.checkLineOfSight = checkLineOfSight;
        c.selector = selector;
        return c;
    }
    public TargetingConditions m_148355_() { TargetingConditions c = copy(); c.checkLineOfSight = false; return c; }
    /** Invisibility is not modelled, so nothing changes. */
    public TargetingConditions m_26893_() { return copy(); }
    public TargetingConditions range(double r) { TargetingConditions c = copy(); c.range = r; return c; }
    public TargetingConditions selector(@Nullable Predicate<LivingEntity> p) { TargetingConditions c = copy(); c.selector = p; return c; }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_142066_() && combat) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) return true;
        if (combat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) return false;
        // The game scales range by the target's visibility and never lets it fall below 2 blocks;
        // this stub compares the plain range.
        if (range > 0.0D && attacker.m_20280_(target) > range * range) return false;
        if (checkLineOfSight && attacker instanceof Mob m && !m.m_21574_().m_148306_(target)) return false;
        return true;
    }
}
