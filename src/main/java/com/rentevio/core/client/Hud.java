package com.rentevio.core.client;

import net.minecraft.class_4588;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

/** Small helpers shared by the HUD overlays: text in the configured font,
 *  solid and gradient quads, bar fills and animation math.
 *
 *  Fills drawn inside {@link #batch(class_332, Runnable)} skip their own
 *  flush; outside a batch every fill flushes right away. */
final class Hud {

    /** Font used for the slim text style. */
    static final class_2960 UNIFORM = new class_2960("minecraft", "uniform");

    /** Backdrop fill behind power bars (color only, alpha multiplies in). */
    static final int BG = 0x0E1016;
    /** Outline / drop-shadow ink. */
    static final int OUTLINE = 0x000000;

    /** True while a batch pass runs: fills recorded into it must not flush
     *  on their own. */
    static boolean batched;

    private Hud() {
    }

    /** Run a whole fill pass as one deferred draw. Anything the pass throws
     *  is rethrown after the draw. */
    static void batch(class_332 g, Runnable pass) {
        // The failure is captured here instead of escaping the draw callback, then rethrown once
        // the call returns: unchecked throwables as they are, anything else wrapped in a
        // RuntimeException.
        final Throwable[] error = {null};
        g.m_286007_(() -> {
            batched = true;
            // The finally resets batched even when the pass throws, so fills drawn later outside a
            // batch still flush on their own.
            try { pass.run(); } catch (Throwable t) { error[0] = t; } finally { batched = false; }
        });
        if (error[0] instanceof RuntimeException rt) throw rt;
        if (error[0] instanceof Error err) throw err;
        if (error[0] != null) throw new RuntimeException(error[0]);
    }

    // ---------- text ----------

    /** Text component in the HUD font: slim by default, vanilla on request. */
    static class_2561 comp(String text) {
        return HudConfig.slim()
                ? class_2561.m_237113_(text).m_130938_(s -> s.m_131150_(UNIFORM))
                : class_2561.m_237113_(text);
    }

    static float width(String text) {
        return class_310.m_91087_().f_91062_.m_92852_(comp(text));
    }

    /** Y of the glyphs inside a bar of the given height: centered for the
     *  9px-tall slim font, for 7px glyphs with the vanilla font. */
    static float textY(float y, float height) {
        // Example with a bar height of 14: slim text sits at y + 3, vanilla text at y + 3.5.
        return HudConfig.slim() ? y + (height - 9f) / 2f + 0.5f : y + (height - 7f) / 2f;
    }

    /** Text with a drop shadow. */
    static void text(class_332 g, String s, float x, float y, int color, float a) {
        text(g, s, x, y, color, a, true);
    }

    static void text(class_332 g, String s, float x, float y, int color, float a,
                            boolean shadow) {
        // Alpha under 0.03 or an empty string draws nothing; any kept alpha is clamped to 8..255.
        if (a < 0.03f || s.isEmpty()) return;
        int ai = class_3532.m_14045_(Math.round(a * 255f), 8, 255);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        class_327 font = class_310.m_91087_().f_91062_;
        if (shadow) {
            g.m_280168_().m_252880_(.5f, .5f, 0);
            // The shadow is black at 70% of the text alpha, offset half a pixel right and down. An
            // alpha of 255 gives a shadow alpha of 179.
            g.m_280614_(font, comp(s), 0, 0, Math.round(ai * 0.7f) << 24, false);
            g.m_280168_().m_252880_(-.5f, -.5f, 0);
        }
        // The top byte of color is dropped, so alpha comes only from a.
        g.m_280614_(font, comp(s), 0, 0, (ai << 24) | (color & 0xFFFFFF), false);
        g.m_280168_().m_85849_();
    }

    /** Draw text one glyph at a time with extra spacing. */
    static float spaced(class_332 g, String s, float x, float y, int color,
                               float a, float spacing) {
        float cx = x;
        for (int i = 0; i < s.length(); i++) {
            String ch = String.valueOf(s.charAt(i));
            text(g, ch, cx, y, color, a);
            // Each glyph is measured alone, matching spacedWidth for the same string.
            cx += width(ch) + spacing;
        }
        return cx - x - spacing;
    }

    static float spacedWidth(String s, float spacing) {
        float t = 0f;
        for (int i = 0; i < s.length(); i++) t += width(String.valueOf(s.charAt(i))) + spacing;
        // The clamp makes an empty string measure 0.
        return Math.max(0f, t - spacing);
    }

    // ---------- primitives ----------

    /** Quad fill, transformed by the current pose. */
    static void rect(class_332 g, float x0, float y0, float x1, float y1,
                            int rgb, float a) {
        // Zero or inverted extents and alpha under 0.005 draw nothing, so callers may pass ranges
        // that collapse.
        if (a < 0.005f || x1 <= x0 || y1 <= y0) return;
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        class_4588 vc = g.m_280091_().m_6299_(class_1921.m_285907_());
        // Only the low 24 bits of rgb are read; alpha comes from a.
        int r = (rgb >> 16) & 0xFF, gg = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        int al = class_3532.m_14045_(Math.round(a * 255f), 0, 255);
        // Vertices go (x0,y0), (x0,y1), (x1,y1), (x1,y0). grad uses the same order so its top
        // color lands on the y0 corners.
        vc.m_252986_(m, x0, y0, 0).m_6122_(r, gg, b, al).m_5752_();
        vc.m_252986_(m, x0, y1, 0).m_6122_(r, gg, b, al).m_5752_();
        vc.m_252986_(m, x1, y1, 0).m_6122_(r, gg, b, al).m_5752_();
        vc.m_252986_(m, x1, y0, 0).m_6122_(r, gg, b, al).m_5752_();
        // Standalone draws still need their own flush.
        if (!batched) g.m_280262_();
    }

    /** Vertical gradient quad (top color to bottom color). */
    static void grad(class_332 g, float x0, float y0, float x1, float y1,
                            int top, int bottom, float a) {
        if (a < 0.005f || x1 <= x0 || y1 <= y0) return;
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        class_4588 vc = g.m_280091_().m_6299_(class_1921.m_285907_());
        int al = class_3532.m_14045_(Math.round(a * 255f), 0, 255);
        vc.m_252986_(m, x0, y0, 0)
                .m_6122_((top >> 16) & 0xFF, (top >> 8) & 0xFF, top & 0xFF, al).m_5752_();
        vc.m_252986_(m, x0, y1, 0)
                .m_6122_((bottom >> 16) & 0xFF, (bottom >> 8) & 0xFF, bottom & 0xFF, al).m_5752_();
        vc.m_252986_(m, x1, y1, 0)
                .m_6122_((bottom >> 16) & 0xFF, (bottom >> 8) & 0xFF, bottom & 0xFF, al).m_5752_();
        vc.m_252986_(m, x1, y0, 0)
                .m_6122_((top >> 16) & 0xFF, (top >> 8) & 0xFF, top & 0xFF, al).m_5752_();
        if (!batched) g.m_280262_();
    }

    /** Outline around a box: a dark core hugging the edge plus an optional
     *  softer colored glow outside it. */
    static void frame(class_332 g, float x, float y, float w, float h,
                             float a, int accent, float glow) {
        // The two offset rects are 2 and 3 px out on alternate axes, so their corners stay cut.
        // The third, 2 px ring stacks 0.22 more on top.
        if (glow > 0.01f) {
            // Faint glow rings around the box.
            rect(g, x - 2, y - 3, x + w + 2, y + h + 3, accent, 0.10f * glow * a);
            rect(g, x - 3, y - 2, x + w + 3, y + h + 2, accent, 0.10f * glow * a);
            rect(g, x - 2, y - 2, x + w + 2, y + h + 2, accent, 0.22f * glow * a);
        }
        // Dark core hugging the box edge.
        rect(g, x, y - 1, x + w, y, OUTLINE, 0.7f * a);
        rect(g, x, y + h, x + w, y + h + 1, OUTLINE, 0.7f * a);
        rect(g, x - 1, y, x, y + h, OUTLINE, 0.7f * a);
        rect(g, x + w, y, x + w + 1, y + h, OUTLINE, 0.7f * a);
        // Body: dark vertical gradient, brighter at the top.
        grad(g, x, y, x + w, y + h, 0x262A33, 0x08090C, 0.74f * a);
        // Inner top shine: the white line catching light at the rim.
        rect(g, x, y, x + w, y + 0.5f, 0xFFFFFF, 0.06f * a);
    }

    /** Horizontal fill bar with sheen, bottom shade and bright edge line.
     *  reversed makes it fill from the right. */
    static void fill(class_332 g, float x, float y, float w, float h,
                            float from, float to, int color, float a, boolean reversed) {
        // from and to are fractions of w clamped to 0..1; an empty or inverted range draws
        // nothing.
        from = class_3532.m_14036_(from, 0f, 1f);
        to = class_3532.m_14036_(to, 0f, 1f);
        if (to <= from) return;
        float l, r;
        if (reversed) {
            // Example: x 0, w 100, from 0.2, to 0.5 reversed gives l 50 and r 80.
            l = x + w - to * w;
            r = x + w - from * w;
        } else {
            l = x + from * w;
            r = x + to * w;
        }
        // Example: h 10 puts the split at y + 4.2.
        float mid = y + h * 0.42f;
        // Glass gradient: lighter on top, characteristic color at mid-height,
        // deep shadow at the bottom edge.
        grad(g, l, y, r, mid, mix(color, 0xFFFFFF, 0.30f), color, a);
        grad(g, l, mid, r, y + h, color, mix(color, 0x000000, 0.42f), a);
        // White shine strip near the top edge.
        rect(g, l, y + 0.5f, r, y + 1f, 0xFFFFFF, 0.38f * a);
        // Faint dark liquid line at the very bottom.
        rect(g, l, y + h - 0.5f, r, y + h, 0x000000, 0.30f * a);
        // Leading edge glow: a brighter blade at the front of the fill.
        if (to < 0.999f && (r - l) > 1f) {
            float tip = reversed ? l : r;
            rect(g, reversed ? tip : tip - 0.5f, y, reversed ? tip + 0.5f : tip, y + h,
                    mix(color, 0xFFFFFF, 0.7f), 0.75f * a);
        }
    }

    /** Translucent band, lighter than the solid fill, over the given range. */
    static void ghost(class_332 g, float x, float y, float w, float h,
                             float from, float to, int color, float a, boolean reversed) {
        from = class_3532.m_14036_(from, 0f, 1f);
        to = class_3532.m_14036_(to, 0f, 1f);
        if (to <= from) return;
        float l = reversed ? x + w - to * w : x + from * w;
        float r = reversed ? x + w - from * w : x + to * w;
        grad(g, l, y, r, y + h, mix(color, 0xFFFFFF, 0.75f), mix(color, 0xFFFFFF, 0.35f), 0.6f * a);
    }

    // ---------- animation state ----------

    /** A bar's animated state: the shown value, the ghost trail behind it and
     *  flash / shake / heal effect levels. */
    static final class BarAnim {
        /**
         * A shown value of -1 marks a bar that was never updated; the first update snaps both
         * shown and ghost to the target with no effects.
         */
        float shown = -1f, ghost, hold, flash, shake, heal;

        /** Advance the trail toward the target fraction, across dt seconds.
         *  scale: typical max of the bar (for damage-weighted effects).
         *  strong: losses also trigger flash and shake. */
        void update(float to, float dt, float scale, boolean strong) {
            if (shown < 0f) { ghost = to; shown = to; return; }
            // Changes smaller than 1e-3 count as no change, so neither branch fires.
            if (to < shown - 1e-3f) {
                // The loss is weighted by scale, taken as at least 1. Example: shown 20, to 14,
                // scale 20 gives frac 0.3, so a strong update adds 0.95 to flash and 1.05 to
                // shake, both capped at 1.
                float frac = (shown - to) / Math.max(1f, scale);
                // Losses snap shown down at once, while ghost keeps the higher old value and waits
                // hold seconds (0.45 strong, 0.25 otherwise) before it starts catching up.
                ghost = Math.max(ghost, shown);
                hold = strong ? 0.45f : 0.25f;
                shown = to;
                if (strong) {
                    flash = Math.min(1f, flash + 0.35f + frac * 2f);
                    shake = Math.min(1f, shake + frac * 3.5f);
                }
            } else if (to > shown + 1e-3f) {
                heal = 1f;
                shown = approach(shown, to, dt, 9f);
            }
            if (hold > 0f) hold -= dt;
            else ghost = approach(ghost, shown, dt, 4.5f);
            // The ghost never sits below the shown value.
            if (ghost < shown) ghost = shown;
            // From full, flash decays to 0 in 0.25 s, shake in about 0.31 s and heal in about 0.45
            // s.
            flash = Math.max(0f, flash - dt * 4f);
            shake = Math.max(0f, shake - dt * 3.2f);
            heal = Math.max(0f, heal - dt * 2.2f);
        }
    }

    // ---------- math ----------

    /** Frame-rate independent exponential approach. */
    static float approach(float current, float target, float dt, float speed) {
        // Example: speed 9 and dt 0.05 give k of about 0.36 per frame. A dt of 0 moves nothing,
        // and a value within 0.004 of the target lands exactly on it.
        float k = 1f - (float) Math.exp(-speed * dt);
        float v = current + (target - current) * k;
        return Math.abs(v - target) < 0.004f ? target : v;
    }

    static float clamp01(float v) { return class_3532.m_14036_(v, 0f, 1f); }

    static float easeOut(float t) {
        // Cubic ease-out: t 0.5 gives 0.875.
        t = 1f - clamp01(t);
        return 1f - t * t * t;
    }

    /** Smoothstep - soft ease-in-out. */
    static float smooth(float t) {
        t = clamp01(t);
        // Example: t 0.25 gives 0.15625.
        return t * t * (3f - 2f * t);
    }

    /** Mix two RGB colors, t=0 gives a, t=1 gives b. */
    static int mix(int a, int b, float t) {
        t = clamp01(t);
        // Each channel is interpolated and truncated by the int cast, and the high byte is never
        // set. Example: black to white at 0.5 gives 0x7F7F7F.
        int r = (int) class_3532.m_14179_(t, (a >> 16) & 0xFF, (b >> 16) & 0xFF) << 16;
        int g = (int) class_3532.m_14179_(t, (a >> 8) & 0xFF, (b >> 8) & 0xFF) << 8;
        int bl = (int) class_3532.m_14179_(t, a & 0xFF, b & 0xFF);
        return r | g | bl;
    }
}
