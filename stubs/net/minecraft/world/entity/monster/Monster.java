// Stand-in for the game's class (not Minecraft's code): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    /** Whether a player near it may not sleep. */
    public boolean m_6935_(Player player) { return true; }
    /** A flag the mod's vehicle types turn off; the stand-in does not consult it. */
    protected boolean m_6129_() { return true; }
    /** A flag the mod's units turn off; the stand-in does not consult it. */
    public boolean m_6063_() { return true; }
}
