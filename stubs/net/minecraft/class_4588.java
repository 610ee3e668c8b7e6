// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): takes vertices (position, colour) one by one.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 m_5483_(double x, double y, double z);

    class_4588 m_6122_(int r, int g, int b, int a);

    void m_5752_();

    default class_4588 m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f v = m.transform(new Vector4f(x, y, z, 1f));
        return m_5483_(v.x(), v.y(), v.z());
    }
}
