// Stand-in for the game's class (not Minecraft's code): walks a mob along a path. Paths here are straight:
// one node at the goal; each tick the mob moves toward it by its movement speed times the speed asked for.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable private Path path;
    private double speedModifier;
    private int accuracy;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** A path to the block at (x, y, z); done within `accuracy` blocks of it. */
    @Nullable
    public Path m_26524_(double x, double y, double z, int accuracy) { return m_7864_(new BlockPos(x, y, z), accuracy); }
    @Nullable
    public Path m_7864_(BlockPos pos, int accuracy) {
        this.accuracy = accuracy;
        // Always gives a path, even through walls; Minecraft gives null when there is no route.
        return new Path(List.of(new Node(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
    }
    @Nullable
    public Path m_6570_(Entity e, int accuracy) { return m_7864_(e.m_20183_(), accuracy); }

    public boolean m_26519_(double x, double y, double z, double speed) { return m_26536_(m_26524_(x, y, z, 1), speed); }
    public boolean m_5624_(Entity e, double speed) { return m_26536_(m_6570_(e, 1), speed); }
    public boolean m_26536_(@Nullable Path p, double speed) {
        if (p == null || p.m_77395_() == null) { path = null; return false; }
        path = p;
        speedModifier = speed;
        return true;
    }

    @Nullable public Path m_26570_() { return path; }
    public boolean m_26571_() { return path == null; }
    public void m_26573_() { path = null; }

    /** One step toward the end of the path; the path ends on arrival. */
    public void tick() {
        if (path == null || mob.m_20159_()) return;   // a rider goes where its mount takes it
        Node n = path.m_77395_();
        boolean flying = mob.m_20068_();
        Vec3 to = new Vec3(n.f_77271_ + 0.5D, flying ? n.f_77272_ : mob.m_20186_(), n.f_77273_ + 0.5D);
        Vec3 d = to.m_82546_(mob.m_20182_());
        double dist = d.m_82553_();
        double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        if (dist <= Math.max(0.5D, accuracy)) {
            path = null;
            return;
        }
        if (step <= 0.0D) return;
        Vec3 move = d.m_82490_(Math.min(step, dist) / dist);
        float yaw = (float) (Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90.0D);
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.f_20885_ = yaw;
        double x0 = mob.m_20185_(), z0 = mob.m_20189_();
        mob.move(move);
        if (Math.abs(mob.m_20185_() - x0) + Math.abs(mob.m_20189_() - z0) < 1.0E-4D) path = null;
    }
}
