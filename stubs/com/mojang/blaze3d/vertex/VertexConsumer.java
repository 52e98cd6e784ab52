// Stand-in for Mojang's interface (not Mojang's code): where a model's vertices go.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    // vertex: a position under the pose
    VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z);

    // color
    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    // uv: texture coordinates
    VertexConsumer m_7421_(float u, float v);

    // overlayCoords
    VertexConsumer m_86008_(int overlay);

    // uv2: packed light
    VertexConsumer m_85969_(int light);

    // normal under the normal matrix
    VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z);

    // endVertex
    void m_5752_();
}
