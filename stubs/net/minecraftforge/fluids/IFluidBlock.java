// Stand-in for Forge's interface (not Forge's code): a block that is a fluid.
package net.minecraftforge.fluids;

public interface IFluidBlock {
}
