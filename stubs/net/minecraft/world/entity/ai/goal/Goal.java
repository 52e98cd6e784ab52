// Stand-in for the game's class (not Minecraft's code): one behaviour of a mob, run by a GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** Whether the goal should start now. */
    public abstract boolean m_8036_();
    /** Whether the running goal should go on. */
    public boolean m_8045_() { return m_8036_(); }
    public boolean isInterruptable() { return true; }
    public void m_8056_() { }
    public void m_8041_() { }
    /** Whether tick must run every game tick (the stand-in runs every goal every tick anyway). */
    public boolean m_183429_() { return false; }
    public void m_8037_() { }

    public void m_7021_(EnumSet<Flag> set) {
        flags.clear();
        flags.addAll(set);
    }
    public EnumSet<Flag> getFlags() { return flags; }

    /** A delay in ticks as this goal counts them (every tick here). */
    protected int m_183277_(int ticks) { return ticks; }

    @Override public String toString() { return getClass().getSimpleName(); }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
