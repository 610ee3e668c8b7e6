// Stand-in for Minecraft's BufferUploader (intermediary class_286): fills each triangle or quad of a finished
// buffer into the frame (flat colour, or a gradient from the first to the second vertex when their colours differ).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.List;

public class class_286 {
    public static void m_231202_(class_287.class_7433 buffer) {
        List<float[]> v = buffer.vertices();
        int n = buffer.mode().size;
        if (v.isEmpty()) return;
        Graphics2D g = RenderSystem.canvas();
        for (int i = 0; i + n <= v.size(); i += n) {
            Path2D.Float p = new Path2D.Float();
            p.moveTo(v.get(i)[0], v.get(i)[1]);
            for (int k = 1; k < n; k++) p.lineTo(v.get(i + k)[0], v.get(i + k)[1]);
            p.closePath();
            // Colours of later vertices are ignored here; Minecraft blends every vertex's colour
            // across the shape.
            float[] a = v.get(i), b = v.get(i + 1);
            Color ca = color(a), cb = color(b);
            g.setPaint(ca.equals(cb) ? ca : new GradientPaint(a[0], a[1], ca, b[0], b[1], cb));
            g.fill(p);
        }
        g.dispose();
    }

    private static Color color(float[] v) { return new Color((int) v[2], (int) v[3], (int) v[4], (int) v[5]); }
}
