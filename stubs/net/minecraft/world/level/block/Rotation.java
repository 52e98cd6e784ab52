// Stand-in for the game's enum (not Minecraft's code): a quarter-turn rotation about y.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** A face turned by this rotation (up and down stay). */
    public Direction m_55954_(Direction d) {
        if (d.m_122434_() == Direction.Axis.Y) return d;
        int turns = ordinal() == 3 ? 3 : ordinal();
        for (int i = 0; i < turns; i++) d = d.clockwise();
        return d;
    }
}
