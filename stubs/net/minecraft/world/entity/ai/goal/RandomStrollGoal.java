// Stand-in for the game's class (not Minecraft's code): now and then walks to a random spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double wantedX, wantedY, wantedZ;
    protected final double speedModifier;
    protected int interval;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.speedModifier = speed;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_() || f_25725_.m_217043_().m_188503_(Math.max(1, interval)) != 0) return false;
        Vec3 v = getPosition();
        if (v == null) return false;
        wantedX = v.f_82479_;
        wantedY = v.f_82480_;
        wantedZ = v.f_82481_;
        return true;
    }

    /** A random spot up to 10 blocks away on each horizontal axis, at the mob's height. */
    @Nullable
    protected Vec3 getPosition() {
        var r = f_25725_.m_217043_();
        // Never null and always at the mob's height, unlike Minecraft, which may pick a spot up to
        // 7 blocks up or down, or none.
        return new Vec3(f_25725_.m_20185_() + r.m_188503_(21) - 10, f_25725_.m_20186_(), f_25725_.m_20189_() + r.m_188503_(21) - 10);
    }

    @Override public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_(); }
    @Override public void m_8056_() { f_25725_.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier); }
    @Override public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
