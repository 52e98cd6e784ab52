// Stand-in for the game's class (not Minecraft's code): the fluids the world model knows.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

public class Fluids {
    /** No fluid. */
    public static final Fluid f_76191_ = new Fluid(Set.of(), false);
    /**
     * Source only; Minecraft also has flowing water and lava.
     */
    public static final Fluid WATER = new Fluid(Set.of(FluidTags.f_13131_), true);
    public static final Fluid LAVA = new Fluid(Set.of(FluidTags.f_13132_), true);
}
