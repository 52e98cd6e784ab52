// Stand-in for the game's interface (not Minecraft's code): finds entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    /** Entities of a class whose boxes meet the box and pass the test. */
    <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> test);

    /** Entities but one whose boxes meet the box and pass the test. */
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> test);

    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> e.m_6084_() && !e.m_5833_());
    }

    /** Nearest player to a point within a distance (negative: any distance); the flag false skips creative players. */
    @Nullable
    default Player m_45924_(double x, double y, double z, double maxDist, boolean creativeToo) {
        Player best = null;
        double bestD = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            // Here the flag false skips creative players, while the game skips them when it is
            // true.
            if (p.m_5833_() || !creativeToo && p.m_7500_()) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDist < 0 || d < maxDist * maxDist) && d < bestD) { best = p; bestD = d; }
        }
        return best;
    }

    /** Nearest player to an entity within a distance (negative: any distance). */
    @Nullable
    default Player m_45930_(Entity entity, double maxDist) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDist, false);
    }

    @Nullable
    default Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
