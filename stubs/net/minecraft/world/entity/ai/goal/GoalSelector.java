// Stand-in for the game's class (not Minecraft's code): runs a mob's goals by priority, one goal per flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() { }

    /** Lower priority numbers come first and may take flags from running goals with higher numbers. */
    public void m_25352_(int priority, Goal goal) {
        Entry e = new Entry(priority, goal);
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, e);
    }

    public void m_25363_(Goal goal) {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.goal == goal) {
                if (e.running) stop(e);
                goals.remove(e);
            }
        }
    }

    /** Stop goals that should not go on; start those that can and whose flags are free; tick the running ones. */
    public void tick() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : new ArrayList<>(goals)) {
            // There are no disabled control flags here; the game also skips goals whose flags the
            // mob has switched off.
            if (e.running || !goals.contains(e) || !flagsFree(e)) continue;
            if (!e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.getFlags()) {
                Entry holder = locks.get(f);
                if (holder != null) stop(holder);
                locks.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : new ArrayList<>(goals)) if (e.running) e.goal.m_8037_();
    }

    private boolean flagsFree(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) {
            Entry holder = locks.get(f);
            if (holder != null && !(holder.goal.isInterruptable() && e.priority < holder.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locks.values().removeIf(x -> x == e);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
