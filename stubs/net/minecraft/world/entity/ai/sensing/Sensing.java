// Stand-in for the game's class (not Minecraft's code): what a mob can see, remembered for a tick.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;
    private final Map<Entity, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) { this.mob = mob; }

    public void tick() { seen.clear(); }

    public boolean m_148306_(Entity e) { return seen.computeIfAbsent(e, mob::m_142582_); }
}
