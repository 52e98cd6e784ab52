// Stand-in for Mojang's class (not Mojang's code): a rotation as a unit quaternion.
package com.mojang.math;

public class Quaternion {
    public final float x;
    public final float y;
    public final float z;
    public final float w;

    // a turn by the angle about the (unit) axis
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        float half = (degrees ? (float) Math.toRadians(angle) : angle) / 2.0F;
        float s = (float) Math.sin(half);
        this.x = axis.x * s;
        this.y = axis.y * s;
        this.z = axis.z * s;
        this.w = (float) Math.cos(half);
    }
}
