// Stand-in for the game's class (not Minecraft's code): a cloud that gives its effects to living entities
// inside its radius every 5 ticks until its time is up.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F, radiusPerTick;
    private int duration = 600;
    @Nullable private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) { super(type, level); setNoGravity(true); }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    @Override protected void m_8097_() { }

    public void m_19718_(@Nullable LivingEntity owner) { this.owner = owner; }
    @Nullable public LivingEntity getOwner() { return owner; }
    public void m_19724_(ParticleOptions p) { }
    public void m_19712_(float r) { radius = r; }
    public float m_19743_() { return radius; }
    public void m_19734_(int d) { duration = d; }
    public int m_19748_() { return duration; }
    public void m_19738_(float r) { radiusPerTick = r; }
    public void m_19716_(MobEffectInstance e) { effects.add(e); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (tickCount >= duration) { discard(); return; }
        radius += radiusPerTick;
        if (radius < 0.5F) { discard(); return; }
        // Each fifth tick every living entity in the circle gets a copy of each effect, with no
        // start delay and no per-entity reapplication delay as in the game's cloud.
        if (tickCount % 5 == 0 && f_19853_ != null) {
            for (LivingEntity e : f_19853_.m_45976_(LivingEntity.class, m_20191_().m_82377_(radius, 0.5D, radius))) {
                double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
                if (dx * dx + dz * dz > radius * radius) continue;
                for (MobEffectInstance i : effects) e.m_7292_(new MobEffectInstance(i));
            }
        }
    }

    @Override protected void m_7378_(CompoundTag tag) {
        radius = tag.m_128457_("Radius");
        duration = tag.m_128451_("Duration");
        radiusPerTick = tag.m_128457_("RadiusPerTick");
    }
    /**
     * Effects and owner are not saved, unlike the game.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Radius", radius);
        tag.m_128405_("Duration", duration);
        tag.m_128350_("RadiusPerTick", radiusPerTick);
    }
}
