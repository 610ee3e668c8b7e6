// Stand-in for Minecraft's BufferBuilder (intermediary class_287): collects coloured vertices of one draw mode.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    private class_293.class_5596 mode = class_293.class_5596.QUADS;
    private List<float[]> vertices = new ArrayList<>();
    private final float[] next = new float[6];

    public void m_166779_(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        vertices = new ArrayList<>();
    }

    public class_7433 m_231175_() {
        class_7433 out = new class_7433(mode, vertices);
        vertices = new ArrayList<>();
        return out;
    }

    @Override
    public class_4588 m_5483_(double x, double y, double z) {
        // z is dropped here; Minecraft's builder stores all three coordinates.
        next[0] = (float) x;
        next[1] = (float) y;
        return this;
    }

    @Override
    public class_4588 m_6122_(int r, int g, int b, int a) {
        next[2] = r; next[3] = g; next[4] = b; next[5] = a;
        return this;
    }

    @Override
    public void m_5752_() { vertices.add(next.clone()); }

    /** Finished vertices, drawn by BufferUploader. */
    public record class_7433(class_293.class_5596 mode, List<float[]> vertices) {}
}
