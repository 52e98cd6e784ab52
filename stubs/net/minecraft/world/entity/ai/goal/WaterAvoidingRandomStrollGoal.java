// Stand-in for the game's class (not Minecraft's code): a random stroll that does not pick spots in water.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { super(mob, speed); }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        for (int tries = 0; tries < 10; tries++) {
            Vec3 v = super.getPosition();
            if (v != null && f_25725_.f_19853_.m_6425_(new BlockPos(v.f_82479_, v.f_82480_, v.f_82481_)).m_76178_()) return v;
        }
        return null;
    }
}
