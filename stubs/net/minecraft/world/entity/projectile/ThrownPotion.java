// Stand-in for the game's class (not Minecraft's code): a thrown potion; it breaks on what it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Breaking applies no potion effects here, unlike Minecraft.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ThrownPotion(Level level, LivingEntity owner) { super(EntityType.POTION, owner, level); }

    @Override protected float gravity() { return 0.05F; }
}
