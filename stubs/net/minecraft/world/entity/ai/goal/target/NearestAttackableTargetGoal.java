// Stand-in for the game's class (not Minecraft's code): every so often (one chance in randomInterval per
// tick) targets the nearest entity of a class within follow range that passes the predicate.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> predicate) {
        // This stub's TargetGoal drops mustReach, unlike the game, where it rules out targets the
        // mob cannot reach.
        super(mob, mustSee, mustReach);
        this.targetType = type;
        this.randomInterval = randomInterval;
        m_7021_(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().selector(predicate);
        if (!mustSee) targetConditions = targetConditions.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = m_7623_();
        TargetingConditions c = targetConditions.range(range);
        target = null;
        double best = Double.MAX_VALUE;
        for (T e : f_26135_.f_19853_.m_6443_(targetType, f_26135_.m_20191_().m_82377_(range, 4.0D, range), x -> true)) {
            if (!c.test(f_26135_, e)) continue;
            double d = e.m_20280_(f_26135_);
            if (d < best) { best = d; target = e; }
        }
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
