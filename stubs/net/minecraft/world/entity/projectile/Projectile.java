// Stand-in for the game's class (not Minecraft's code): something thrown or shot. Each tick it moves by its
// motion; the first living entity (not its owner or the owner's fellow riders) whose box it enters is hit;
// a solid block stops it too.
package net.minecraft.world.entity.projectile;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
    @Nullable public Entity getOwner() { return owner; }

    /** Sets the motion along (x, y, z) at a speed, spread by the inaccuracy; faces that way. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_()
                .m_82520_(f_19796_.m_188583_() * 0.0075D * inaccuracy, f_19796_.m_188583_() * 0.0075D * inaccuracy, f_19796_.m_188583_() * 0.0075D * inaccuracy)
                .m_82490_(velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected boolean canHitEntity(Entity e) {
        // The game can hit any pickable entity, not only living ones, and its owner once left
        // behind; this stub never hits the owner.
        return e instanceof LivingEntity && e.m_6084_() && !e.m_5833_() && e != owner && (owner == null || !owner.m_7341_(e));
    }

    protected float gravity() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_() || f_19853_ == null) return;
        Vec3 from = m_20182_(), d = m_20184_(), to = from.m_82549_(d);
        AABB swept = new AABB(from, to).m_82400_(Math.max(0.3D, m_20205_() / 2.0D));
        Entity hit = null;
        double best = Double.MAX_VALUE;
        List<Entity> near = f_19853_.m_6443_(Entity.class, swept, this::canHitEntity);
        for (Entity e : near) {
            double dist = e.m_20238_(from);
            if (dist < best) { best = dist; hit = e; }
        }
        if (hit != null) {
            m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
            onHitEntity(hit);
            if (!m_213877_()) discard();
            return;
        }
        BlockPos block = firstSolid(from, to);
        if (block != null) {
            m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
            onHitBlock(block);
            if (!m_213877_()) discard();
            return;
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // The game slows a thrown projectile to 0.8 per tick in water; here the drag is 0.99
        // everywhere.
        m_20256_(d.m_82490_(0.99D).m_82520_(0.0D, m_20068_() ? 0.0D : -gravity(), 0.0D));
    }

    @Nullable
    private BlockPos firstSolid(Vec3 from, Vec3 to) {
        int steps = (int) Math.ceil(to.m_82546_(from).m_82553_() * 4.0D);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(i / (double) steps));
            BlockPos b = new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_);
            if (solidAt(b)) return b;
        }
        return null;
    }

    protected void onHitEntity(Entity e) { }
    protected void onHitBlock(BlockPos pos) { }

    @Override protected void m_8097_() { }
    @Override protected void m_7380_(CompoundTag tag) { if (owner != null) tag.m_128362_("Owner", owner.m_20148_()); }
    /**
     * The game reads Owner back; here nothing is read, so a reloaded projectile has no owner.
     */
    @Override protected void m_7378_(CompoundTag tag) { }
}
