// Stand-in for the game's class (not Minecraft's code): a thrown pearl; where it lands its owner is teleported.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) { super(type, level); }
    public ThrownEnderpearl(Level level, LivingEntity owner) { super(EntityType.ENDER_PEARL, owner, level); }

    @Override protected void onHitEntity(Entity e) {
        e.m_6469_(DamageSource.GENERIC, 0.0F);
        teleportOwner();
    }
    @Override protected void onHitBlock(BlockPos pos) { teleportOwner(); }

    private void teleportOwner() {
        Entity owner = getOwner();
        if (owner == null || !owner.m_6084_() || owner.f_19853_ != f_19853_) return;
        if (owner.m_20159_()) owner.m_8127_();
        owner.m_6021_(m_20185_(), m_20186_(), m_20189_());
        owner.f_19789_ = 0.0F;
        // The game spares non-player owners this damage and may spawn an endermite; here every
        // teleported owner takes 5.
        owner.m_6469_(DamageSource.f_19315_, 5.0F);
    }
}
