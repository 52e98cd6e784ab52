// Stand-in for Mojang's class (not Mojang's code): a vector of three floats.
package com.mojang.math;

public class Vector3f {
    // the positive Y axis
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);

    public final float x;
    public final float y;
    public final float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // a rotation about this axis by the angle in degrees
    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees, true);
    }
}
