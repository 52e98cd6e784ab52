// Stand-in for the game's class (not Minecraft's code): an arrow-like shot that hurts by its speed times its base damage.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        setOwner(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
    }

    public void m_36781_(double d) { baseDamage = d; }

    @Override protected float gravity() { return 0.05F; }

    @Override
    protected void onHitEntity(Entity e) {
        // The game also adds a random bonus for critical arrows; here damage is only speed times
        // base damage, rounded up.
        int dmg = (int) Math.ceil(Math.max(0.0D, m_20184_().m_82553_() * baseDamage));
        Entity owner = getOwner();
        e.m_6469_(new EntityDamageSource("arrow", this, owner == null ? this : owner), dmg);
        if (e instanceof LivingEntity l) doPostHurtEffects(l);
    }

    protected void doPostHurtEffects(LivingEntity target) { }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128347_("damage", baseDamage); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage"); }
}
