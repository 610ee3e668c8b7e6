// Stand-in for Minecraft's GuiGraphics (intermediary class_332): draws GUI elements into the frame. Fills go through
// the GUI vertex buffer, text is plain java.awt text, textures are flat placeholder boxes. Inside drawManaged the
// drawing is deferred to the end (text after fills), as in the game.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    private final class_310 minecraft;
    private final class_4587 pose = new class_4587();
    private final class_4597.class_4598 buffers;
    private final List<Runnable> text = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private boolean managed;

    public class_332(class_310 minecraft, class_4597.class_4598 buffers) {
        this.minecraft = minecraft;
        this.buffers = buffers;
    }

    public int method_51421() { return minecraft.method_22683().method_4486(); }
    public int method_51443() { return minecraft.method_22683().method_4502(); }
    public class_4587 m_280168_() { return pose; }
    public class_4597.class_4598 m_280091_() { return buffers; }

    public void m_280262_() {
        buffers.m_109911_();
        text.forEach(Runnable::run);
        text.clear();
    }

    public void m_286007_(Runnable draw) {
        m_280262_();
        managed = true;
        try { draw.run(); } finally { managed = false; }
        m_280262_();
    }

    private void flushIfUnmanaged() { if (!managed) m_280262_(); }

    public void m_280509_(int x0, int y0, int x1, int y1, int argb) {
        m_280024_(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), argb, argb);
    }

    public void m_280024_(int x0, int y0, int x1, int y1, int from, int to) {
        Matrix4f m = pose.m_85850_().m_252922_();
        class_4588 vc = buffers.m_6299_(class_1921.m_285907_());
        vc.m_252986_(m, x0, y0, 0).m_6122_(from >> 16 & 255, from >> 8 & 255, from & 255, from >>> 24).m_5752_();
        vc.m_252986_(m, x0, y1, 0).m_6122_(to >> 16 & 255, to >> 8 & 255, to & 255, to >>> 24).m_5752_();
        vc.m_252986_(m, x1, y1, 0).m_6122_(to >> 16 & 255, to >> 8 & 255, to & 255, to >>> 24).m_5752_();
        vc.m_252986_(m, x1, y0, 0).m_6122_(from >> 16 & 255, from >> 8 & 255, from & 255, from >>> 24).m_5752_();
        flushIfUnmanaged();
    }

    public void m_280588_(int x0, int y0, int x1, int y1) {
        int[] top = scissors.peek();
        scissors.push(top == null ? new int[] {x0, y0, x1, y1}
                : new int[] {Math.max(x0, top[0]), Math.max(y0, top[1]), Math.min(x1, top[2]), Math.min(y1, top[3])});
        scissor();
    }

    public void m_280618_() {
        scissors.pop();
        scissor();
    }

    private void scissor() {
        m_280262_();
        int[] r = scissors.peek();
        double s = minecraft.method_22683().method_4495();
        if (r == null) RenderSystem.disableScissor();
        else RenderSystem.enableScissor((int) (r[0] * s), (int) (r[1] * s), (int) (Math.max(0, r[2] - r[0]) * s), (int) (Math.max(0, r[3] - r[1]) * s));
    }

    // ---- text ----

    public int m_280056_(class_327 font, String s, int x, int y, int color, boolean shadow) {
        if (s == null) return 0;
        int c = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        Matrix4f m = new Matrix4f(pose.m_85850_().m_252922_());
        text.add(() -> {
            Graphics2D g = RenderSystem.canvas();
            // Only the pose's 2D scale, shear and translation reach the text; the game's glyphs
            // follow the full matrix, depth included.
            g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
            g.setFont(FONT);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            if (shadow) glyphs(g, s, x + 1, y + 1, (c & 0xFCFCFC) >> 2 | c & 0xFF000000);
            glyphs(g, s, x, y, c);
            g.dispose();
        });
        flushIfUnmanaged();
        return x + font.m_92895_(s) + (shadow ? 1 : 0);
    }

    private static void glyphs(Graphics2D g, String s, int x, int y, int argb) {
        g.setColor(new Color(argb, true));
        // Each character takes a fixed 6-pixel cell, matching class_327's width, where the game
        // advances by each glyph's own width.
        for (int i = 0; i < s.length(); i++) g.drawString(s.substring(i, i + 1), x + 6 * i + 0.5f, y + 7f);
    }

    public int m_280614_(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280649_(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public void method_25300(class_327 font, String s, int centreX, int y, int color) {
        m_280056_(font, s, centreX - font.m_92895_(s) / 2, y, color, true);
    }

    // ---- textures: flat placeholder boxes ----

    private void box(int x, int y, int w, int h) {
        m_280509_(x, y, x + w, y + h, 0xFF373737);
        m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF8B8B8B);
    }

    public void method_25302(class_2960 tex, int x, int y, int u, int v, int w, int h) { box(x, y, w, h); }

    public void m_280163_(class_2960 tex, int x, int y, float u, float v, int w, int h, int texW, int texH) { box(x, y, w, h); }

    public void m_280411_(class_2960 tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) { box(x, y, w, h); }

    /** A nine-slice frame: its border (of the slice widths) only, so what is inside stays visible. */
    public void m_280195_(class_2960 tex, int x, int y, int w, int h, int l, int t, int r, int b, int uW, int vH, int u, int v) {
        // The game fills the middle slice as well; only the four edge strips are drawn here.
        m_280509_(x, y, x + w, y + t, 0xFF8B8B8B);
        m_280509_(x, y + h - b, x + w, y + h, 0xFF8B8B8B);
        m_280509_(x, y + t, x + l, y + h - b, 0xFF8B8B8B);
        m_280509_(x + w - r, y + t, x + w, y + h - b, 0xFF8B8B8B);
    }

    public void m_280027_(class_2960 tex, int x, int y, int w, int h, int sw, int sh, int uW, int vH, int u, int v) { box(x, y, w, h); }
}
