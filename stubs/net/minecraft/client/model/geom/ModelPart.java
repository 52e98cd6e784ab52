// Stand-in for the game's class (not Minecraft's code): a posed part with its cubes and named
// children. Drawing sends each cube's six faces, four vertices each, to the vertex consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import net.minecraft.client.model.geom.builders.CubeListBuilder.Cube;

/**
 * Moves the pose stack by the part's offset in sixteenths of a block, turns it about Z, then Y,
 * then X, and draws each cube as six four-vertex faces, then each child, inside one push and pop.
 * In this stub every vertex gets texture coordinates (0, 0), so cube texture offsets are ignored,
 * unlike the game, where each face samples its own area of the texture.
 */
public final class ModelPart {
    private static final Vector3f X = new Vector3f(1, 0, 0);
    private static final Vector3f Y = new Vector3f(0, 1, 0);
    private static final Vector3f Z = new Vector3f(0, 0, 1);

    public float x;
    public float y;
    public float z;
    // xRot, yRot (radians)
    public float f_104203_;
    public float f_104204_;
    public float zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void setPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        zRot = pose.zRot();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    // render
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (zRot != 0) poseStack.m_85845_(new Quaternion(Z, zRot, false));
        if (f_104204_ != 0) poseStack.m_85845_(new Quaternion(Y, f_104204_, false));
        if (f_104203_ != 0) poseStack.m_85845_(new Quaternion(X, f_104203_, false));
        Matrix4f pose = poseStack.last().pose();
        Matrix3f normal = poseStack.last().normal();
        int r = (int) (red * 255), g = (int) (green * 255), b = (int) (blue * 255), a = (int) (alpha * 255);
        for (Cube c : cubes) {
            float grow = c.deformation().grow;
            float[] lo = { (c.x() - grow) / 16, (c.y() - grow) / 16, (c.z() - grow) / 16 };
            float[] hi = { (c.x() + c.width() + grow) / 16, (c.y() + c.height() + grow) / 16, (c.z() + c.depth() + grow) / 16 };
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    float[] n = new float[3];
                    n[axis] = side == 0 ? -1 : 1;
                    for (int corner = 0; corner < 4; corner++) {
                        float[] p = new float[3];
                        p[axis] = side == 0 ? lo[axis] : hi[axis];
                        int u = (axis + 1) % 3, v = (axis + 2) % 3;
                        p[u] = (corner == 1 || corner == 2) ? hi[u] : lo[u];
                        p[v] = corner >= 2 ? hi[v] : lo[v];
                        consumer.m_85982_(pose, p[0], p[1], p[2]).m_6122_(r, g, b, a).m_7421_(0, 0)
                                .m_86008_(overlay).m_85969_(light).m_85977_(normal, n[0], n[1], n[2]).m_5752_();
                    }
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
