// Stand-in for Mojang's class (not Mojang's code): a 3x3 transform for normals, row-major.
package com.mojang.math;

public class Matrix3f {
    final float[] m = new float[9];

    public Matrix3f() {
        m[0] = m[4] = m[8] = 1.0F;
    }

    public Matrix3f(Matrix3f other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void multiply(Matrix3f other) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                for (int k = 0; k < 3; k++)
                    r[i * 3 + j] += m[i * 3 + k] * other.m[k * 3 + j];
        System.arraycopy(r, 0, m, 0, 9);
    }

    public void scale(float x, float y, float z) {
        Matrix3f s = new Matrix3f();
        s.m[0] = x;
        s.m[4] = y;
        s.m[8] = z;
        multiply(s);
    }

    public void rotate(Quaternion q) {
        Matrix3f r = new Matrix3f();
        rotation(q, r.m, 3);
        multiply(r);
    }

    // writes q's rotation into the upper 3x3 of a row-major matrix with the given row stride
    static void rotation(Quaternion q, float[] out, int stride) {
        float xx = q.x * q.x, yy = q.y * q.y, zz = q.z * q.z;
        float xy = q.x * q.y, xz = q.x * q.z, yz = q.y * q.z;
        float wx = q.w * q.x, wy = q.w * q.y, wz = q.w * q.z;
        out[0] = 1 - 2 * (yy + zz);
        out[1] = 2 * (xy - wz);
        out[2] = 2 * (xz + wy);
        out[stride] = 2 * (xy + wz);
        out[stride + 1] = 1 - 2 * (xx + zz);
        out[stride + 2] = 2 * (yz - wx);
        out[2 * stride] = 2 * (xz - wy);
        out[2 * stride + 1] = 2 * (yz + wx);
        out[2 * stride + 2] = 1 - 2 * (xx + yy);
    }
}
