// Stand-in for the game's enum (not Minecraft's code): the six block faces.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final int sx, sy, sz;
    private final Axis axis;

    Direction(int sx, int sy, int sz, Axis axis) { this.sx = sx; this.sy = sy; this.sz = sz; this.axis = axis; }

    public int m_122429_() { return sx; }
    public int m_122430_() { return sy; }
    public int m_122431_() { return sz; }
    public Axis m_122434_() { return axis; }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** Yaw of a horizontal face in degrees (south 0, west 90, north 180, east 270). */
    public float m_122435_() {
        return switch (this) { case SOUTH -> 0f; case WEST -> 90f; case NORTH -> 180f; case EAST -> 270f; default -> 0f; };
    }

    /** The horizontal face nearest to a yaw in degrees. */
    public static Direction m_122364_(double yaw) {
        int i = (int) Math.floor(yaw / 90.0D + 0.5D) & 3;
        return new Direction[] { SOUTH, WEST, NORTH, EAST }[i];
    }

    /** Any of the six faces, at random. */
    public static Direction m_235672_(RandomSource random) {
        return values()[random.m_188503_(6)];
    }

    public Direction clockwise() {
        // Up and down come back unchanged here; the game throws IllegalStateException for them.
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    public enum Axis { X, Y, Z }
}
