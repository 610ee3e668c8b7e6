// Stand-in for Minecraft's PoseStack (intermediary class_4587): a stack of transforms applied to what is drawn.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> field_20898 = new ArrayDeque<>();

    public class_4587() { field_20898.add(new class_4665(new Matrix4f())); }

    public void m_252880_(float x, float y, float z) { field_20898.getLast().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { field_20898.getLast().pose.scale(x, y, z); }
    public void m_85836_() { class_4665 p = field_20898.getLast(); field_20898.addLast(new class_4665(new Matrix4f(p.pose))); }
    public void m_85849_() { field_20898.removeLast(); }
    public class_4665 m_85850_() { return field_20898.getLast(); }
    public boolean m_85851_() { return field_20898.size() == 1; }

    /**
     * Holds only the pose matrix, whereas Minecraft's PoseStack.Pose also carries a normal matrix.
     */
    public static final class class_4665 {
        final Matrix4f pose;

        class_4665(Matrix4f pose) { this.pose = pose; }

        public Matrix4f m_252922_() { return pose; }
    }
}
