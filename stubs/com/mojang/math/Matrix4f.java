// Stand-in for Mojang's class (not Mojang's code): a 4x4 transform, row-major.
package com.mojang.math;

public class Matrix4f {
    final float[] m = new float[16];

    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    // this = this * other
    public void multiply(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public void translate(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.m[3] = x;
        t.m[7] = y;
        t.m[11] = z;
        multiply(t);
    }

    public void scale(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x;
        s.m[5] = y;
        s.m[10] = z;
        multiply(s);
    }

    public void rotate(Quaternion q) {
        Matrix4f r = new Matrix4f();
        Matrix3f.rotation(q, r.m, 4);
        multiply(r);
    }
}
