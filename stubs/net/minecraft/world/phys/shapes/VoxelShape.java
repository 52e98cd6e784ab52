// Stand-in for the game's class (not Minecraft's code): a block's shape as one box (or none).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB box;

    public VoxelShape(AABB box) { this.box = box; }

    /** True when the shape has no volume. */
    public boolean m_83281_() { return box == null; }

    // our own: the height of the shape's top, in blocks (0 for no shape)
    public double maxY() { return box == null ? 0.0D : box.f_82292_; }
}
