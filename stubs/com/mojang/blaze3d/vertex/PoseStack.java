// Stand-in for Mojang's class (not Mojang's code): a stack of transforms (position and normal).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    public record Pose(Matrix4f pose, Matrix3f normal) {}

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    // translate
    public void m_85837_(double x, double y, double z) {
        stack.peek().pose().translate((float) x, (float) y, (float) z);
    }

    // scale
    public void m_85841_(float x, float y, float z) {
        stack.peek().pose().scale(x, y, z);
        // The normal matrix takes only the sign of each factor here, while the game scales normals
        // by the inverse factors when a scale is not uniform.
        stack.peek().normal().scale(Math.signum(x), Math.signum(y), Math.signum(z));
    }

    // mulPose: rotate
    public void m_85845_(Quaternion rotation) {
        stack.peek().pose().rotate(rotation);
        stack.peek().normal().rotate(rotation);
    }

    // pushPose
    public void m_85836_() {
        Pose last = stack.peek();
        stack.push(new Pose(new Matrix4f(last.pose()), new Matrix3f(last.normal())));
    }

    // popPose
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("PoseStack popped past its base");
        stack.pop();
    }

    public Pose last() {
        return stack.peek();
    }
}
