// Stand-in for the game's class (not Minecraft's code): an explosion that hurts entities within twice
// its radius (more the nearer) and, unless told not to, clears the blocks within its radius.
package net.minecraft.world.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * explode() both hurts entities and clears blocks in one call, and the fire flag is ignored;
 * unlike Minecraft, damage takes no account of how much of the entity the blast can see, and no
 * knockback is given.
 */
public class Explosion {
    public enum BlockInteraction { NONE, BREAK, DESTROY }

    private final Level level;
    @Nullable
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    public void explode() {
        double reach = radius * 2.0D;
        List<Entity> hit = level.m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true);
        DamageSource damage = DamageSource.m_19373_(source instanceof LivingEntity le ? le : null);
        for (Entity e : hit) {
            double d = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (d > 1.0D) continue;
            double impact = 1.0D - d;
            e.m_6469_(damage, (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
        }
        if (interaction == BlockInteraction.NONE) return;
        int r = (int) Math.ceil(radius);
        BlockPos c = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    // BREAK and DESTROY act alike here: every non-air block in the sphere turns to
                    // air at once, with no drops and no blast resistance, unlike Minecraft's rays.
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                    BlockPos p = c.m_7918_(dx, dy, dz);
                    if (!level.m_8055_(p).m_60795_()) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                }
    }
}
