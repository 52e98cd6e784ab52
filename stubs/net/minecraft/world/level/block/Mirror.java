// Stand-in for the game's enum (not Minecraft's code): a mirror across the x or z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that maps a face to its mirror image. */
    public Rotation m_54846_(Direction d) {
        Direction.Axis a = d.m_122434_();
        if (this == LEFT_RIGHT && a == Direction.Axis.Z || this == FRONT_BACK && a == Direction.Axis.X) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
