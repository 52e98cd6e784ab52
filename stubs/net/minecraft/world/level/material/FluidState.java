// Stand-in for the game's class (not Minecraft's code): the fluid in a block space.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;
    private final boolean source;

    FluidState(Fluid fluid, boolean source) { this.fluid = fluid; this.source = source; }

    public Fluid getType() { return fluid; }
    /** Empty (no fluid). */
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    /** A source block of its fluid. */
    public boolean m_76170_() { return source; }
    /** Whether the fluid carries the tag. */
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.is(tag); }
}
