// Stand-in for the game's class (not Minecraft's code): common entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    /** Neither a spectator nor a creative player. */
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    /** Not a spectator. */
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_();

    private EntitySelector() { }
}
