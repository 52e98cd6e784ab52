// Stand-in for the game's class (not Minecraft's code): a goal that keeps a mob's target while it stays
// alive, within follow range and (if it must see it) not long unseen.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    private int unseenTicks;
    @Nullable protected LivingEntity f_26137_;
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }

    /**
     * mustReach is dropped here; in Minecraft, when it is set, the goal only takes a target it can
     * find a path to.
     */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        if (t == null) t = f_26137_;
        if (t == null || !f_26135_.m_6779_(t) || f_26135_.m_7307_(t)) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(t) > range * range) return false;
        if (mustSee) {
            if (f_26135_.m_21574_().m_148306_(t)) unseenTicks = 0;
            else if (++unseenTicks > f_26138_) return false;
        }
        f_26135_.m_6710_(t);
        return true;
    }

    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override public void m_8056_() { unseenTicks = 0; }

    @Override public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /** Whether the mob may take this entity as a target under the conditions. */
    protected boolean m_26150_(@Nullable LivingEntity t, TargetingConditions conditions) {
        if (t == null || !conditions.test(f_26135_, t)) return false;
        return f_26135_.m_21444_(t.m_20183_());
    }
}
