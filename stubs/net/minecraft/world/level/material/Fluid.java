// Stand-in for the game's class (not Minecraft's code): a kind of fluid with its tags.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final FluidState defaultState;
    private final Set<TagKey<Fluid>> tags;

    public Fluid(Set<TagKey<Fluid>> tags, boolean source) {
        this.tags = tags;
        this.defaultState = new FluidState(this, source);
    }

    /** The plain state of this fluid. */
    public FluidState m_76145_() { return defaultState; }

    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
}
