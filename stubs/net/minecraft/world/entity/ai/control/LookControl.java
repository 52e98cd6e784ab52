// Stand-in for the game's class (not Minecraft's code): turns a mob's head toward what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Both limits are ignored here; the game's LookControl turns at most that much per tick.
     */
    public void m_24960_(Entity e, float yMax, float xMax) { m_148051_(e); }
    public void m_148051_(Entity e) { wanted = new Vec3(e.m_20185_(), e.m_20188_(), e.m_20189_()); }

    public void tick() {
        if (wanted == null) return;
        double dx = wanted.f_82479_ - mob.m_20185_(), dy = wanted.f_82480_ - mob.m_20188_(), dz = wanted.f_82481_ - mob.m_20189_();
        if (dx * dx + dz * dz > 1.0E-6D) mob.f_20885_ = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        wanted = null;
    }
}
