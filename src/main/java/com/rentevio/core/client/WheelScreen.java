package com.rentevio.core.client;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_287;
import net.minecraft.class_286;
import net.minecraft.class_290;
import net.minecraft.class_289;
import net.minecraft.class_293;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.View;
import com.rentevio.core.api.Wheel;
import com.rentevio.core.network.Net;
import com.rentevio.core.network.PickPacket;

import java.util.Locale;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_757;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/** The move picker: a radial wheel of a power's slot options. */
public final class WheelScreen extends class_437 {
    // --- geometry (scaled to the window so small windows still fit) ---
    static final float OUTER   = 112f;   // ring radius, at 1x GUI scale
    static final float INNER   = 50f;    // centre hub radius, where the title sits
    static final int   GREY        = 0x2E2E2E;
    static final int   GREY_HOVER  = 0x5A5A5A;
    static final int   CORE        = 0x1C1C1C;   // dark centre so labels never sit on the power colour
    static final int   EDGE        = 0x8C8C8C;

    final Power    power;
    final int      slot;
    final Wheel    wheel;
    /**
     * Start time of the open animation; open() reaches 1 once 160 units of this clock have passed.
     */
    final long     opened = class_156.m_137550_();
    final float[]  hoverAnim;

    int hovered = -1;

    public WheelScreen(Power power, int slot) {
        // The title comes from the wheel fetched here, so the title and the stored wheel come from
        // separate calls to power.wheel.
        super(class_2561.m_237113_(power.wheel(slot, class_310.m_91087_().f_91074_).title()));
        this.power = power;
        this.slot = slot;
        // Kept as an instance: the tick check compares by identity, so a wheel that is equal but
        // newly built also closes the screen.
        this.wheel = power.wheel(slot, class_310.m_91087_().f_91074_);
        // Sized once to the entry count; render reads and writes it by slice index.
        this.hoverAnim = new float[wheel.entries().size()];
    }

    @Override public boolean m_7043_() { return false; }

    @Override public void m_86600_() {
        // the wheel mirrors the equipped set: if it changes underneath us, step aside
        if (f_96541_ == null || f_96541_.f_91074_ == null || !f_96541_.f_91074_.m_6084_()
                || ClientState.power != power || power.wheel(slot, f_96541_.f_91074_) != wheel) m_7379_();
    }

    // --- layout ---

    float open() {
        // Linear progress over 160, eased; e.g. 80 after opening passes 0.5 to easeOut.
        return Hud.easeOut(Math.min(1f, (class_156.m_137550_() - opened) / 160f));
    }

    float scale() {
        float grown = 0.82f + 0.18f * open();
        // shrink to fit the window height, capped at 78%
        float fit = (f_96544_ / 2f - 24f) / OUTER;
        // Fully open at 300 high: fit = (150 - 24) / 112 = 1.125, capped to 0.78. At 200 high, fit
        // = 0.68 wins. At first frame, 0.82 of that.
        return grown * Math.min(0.78f, fit);
    }

    int   count()  { return wheel.entries().size(); }
    /**
     * Infinite when there are no entries; pick() checks count() before using it, and the render
     * loops do not run.
     */
    double step()  { return Math.PI * 2.0 / count(); }

    /** Which slice the cursor is over, or -1. Slice 0 is straight up. */
    int pick(double mx, double my) {
        float s = scale();
        double dx = mx - f_96543_ / 2.0;
        double dy = my - f_96544_ / 2.0;
        // Dead zone of 55% of the hub; at s = 0.78 that is about 21 pixels.
        if (Math.hypot(dx, dy) < INNER * s * 0.55) return -1;   // dead centre picks nothing
        if (count() == 0) return -1;
        // Screen y grows downward, so atan2 gives 0 to the right and pi/2 downward; adding pi/2
        // puts 0 at the top, increasing clockwise.
        double ang = Math.atan2(dy, dx) + Math.PI / 2.0;        // 0 = straight up
        double half = step() / 2.0;
        // Adding half a step centres slice 0 on straight up; the extra 4pi keeps the value
        // positive before %. With 4 slices, a cursor to the right gives 3pi/4 / (pi/2) = 1.5, so
        // slice 1.
        int idx = (int) (((ang + half + Math.PI * 4) % (Math.PI * 2)) / step());
        // Folds a value that lands exactly on count() back to 0.
        return idx % count();
    }

    // --- rendering ---

    /** A solid annular sector, drawn as a strip of triangle pairs. */
    void sector(class_287 vb, Matrix4f m, float cx, float cy,
                float r0, float r1, double a0, double a1, int argb, float alpha) {
        // One step per 3.75 degrees, at least 4; a quarter turn gets 24 steps.
        int steps = Math.max(4, (int) Math.ceil((a1 - a0) / (Math.PI / 48.0)));
        // The alpha of argb is dropped; the alpha parameter is used instead.
        int rgb = argb & 0xFFFFFF;
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        int a = class_3532.m_14045_(Math.round(alpha * 255), 0, 255);
        for (int i = 0; i < steps; i++) {
            double t0 = a0 + (a1 - a0) * i / steps;
            double t1 = a0 + (a1 - a0) * (i + 1) / steps;
            float c0 = (float) Math.cos(t0), s0 = (float) Math.sin(t0);
            float c1 = (float) Math.cos(t1), s1 = (float) Math.sin(t1);
            // Two triangles per step, inner-outer-outer and inner-outer-inner; culling is off
            // while these are drawn, so winding does not matter.
            vb.m_252986_(m, cx + c0 * r0, cy + s0 * r0, 0).m_6122_(r, g, b, a).m_5752_();
            vb.m_252986_(m, cx + c0 * r1, cy + s0 * r1, 0).m_6122_(r, g, b, a).m_5752_();
            vb.m_252986_(m, cx + c1 * r1, cy + s1 * r1, 0).m_6122_(r, g, b, a).m_5752_();
            vb.m_252986_(m, cx + c0 * r0, cy + s0 * r0, 0).m_6122_(r, g, b, a).m_5752_();
            vb.m_252986_(m, cx + c1 * r1, cy + s1 * r1, 0).m_6122_(r, g, b, a).m_5752_();
            vb.m_252986_(m, cx + c1 * r0, cy + s1 * r0, 0).m_6122_(r, g, b, a).m_5752_();
        }
    }

    float cooldown(View.Option o, float now) {
        return o == null ? 0 : ClientState.viewCooldown(o.cooldown(), now);
    }

    @Override
    public void m_88315_(class_332 g, int mx, int my, float pt) {
        float open = open();
        float s = scale();
        g.m_280024_(0, 0, f_96543_, f_96544_, (int) (70 * open) << 24, (int) (130 * open) << 24);   // dim behind, not black

        hovered = pick(mx, my);
        float now = ClientState.now(pt);
        int tint = Hud.mix(power.color, 0xA0A0A0, 0.35f);         // grey with a whisper of power

        float cx = f_96543_ / 2f, cy = f_96544_ / 2f;
        float r1 = OUTER * s, r0 = INNER * s;
        String eq = ClientState.equipped(slot);
        double step = step();

        // hover ease
        for (int i = 0; i < count(); i++) hoverAnim[i] = Hud.approach(hoverAnim[i], i == hovered ? 1f : 0f, 0.05f, 14f);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Re-enabled after the upload below.
        RenderSystem.disableCull();
        RenderSystem.setShader(class_757::m_172811_);
        class_289 tess = class_289.m_85913_();
        class_287 vb = tess.m_85915_();
        // Every sector() vertex writes position then colour, which this format must match.
        vb.m_166779_(class_293.class_5596.TRIANGLES, class_290.f_85815_);
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();

        // --- sectors ---
        double gap = 0.012;
        // centre hub, drawn first so slices sit over it
        sector(vb, m, cx, cy, 0, r0 - 3f * s, 0, Math.PI * 2, CORE, 0.86f * open);
        for (int i = 0; i < count(); i++) {
            Wheel.Entry e = wheel.entries().get(i);
            View.Option o = ClientState.option(slot, e.id());
            // Slice i is centred on -pi/2 + i*step, the same angle pick() uses, trimmed by the gap
            // on each side.
            double a0 = -Math.PI / 2 + (i - 0.5) * step + gap;
            double a1 = -Math.PI / 2 + (i + 0.5) * step - gap;
            float hv = hoverAnim[i];
            float grow = 5f * s * hv;

            boolean locked = o != null && o.locked();
            boolean equipped = e.id().equals(eq);
            int fill = locked ? 0x221A1A : Hud.mix(GREY, GREY_HOVER, hv + (equipped ? 0.18f : 0f));
            sector(vb, m, cx, cy, r0, r1 + grow, a0, a1, fill, (0.82f + 0.12f * hv) * open);

            // recharge shade, growing outward from the hub edge
            float cd = cooldown(o, now);
            // A positive cooldown implies a non-null option; total() > 0 guards the division.
            if (cd > 0 && o.total() > 0) {
                float frac = cd / o.total();
                sector(vb, m, cx, cy, r0, r0 + (r1 + grow - r0) * frac, a0, a1, 0, 0.45f * open);
            }
            // equipped stripe on the outer rim -- a power-coloured rail, so "the build in use" is
            // readable even while hovering.
            if (equipped)
                sector(vb, m, cx, cy, r1 + grow - 3f * s, r1 + grow, a0, a1, tint, open);
            else if (hv > 0.01f)   // a paler rail along the far edge reads as "lifting off the hub"
                sector(vb, m, cx, cy, r1 + grow - 2f * s, r1 + grow, a0, a1, 0xD8D8D8, hv * open);
            // pulsing glow on the slot's inner edge while active
            if (o != null && o.active())
                sector(vb, m, cx, cy, r0, r0 + 2.5f * s, a0, a1, Hud.mix(tint, 0xFFFFFF, 0.3f + 0.3f * class_3532.m_14031_(now * 0.5f)), open);
        }
        // inner hairline
        sector(vb, m, cx, cy, r0 - 3f * s, r0 - 2f * s, 0, Math.PI * 2, EDGE, 0.6f * open);
        // All sectors go up in one upload, before any text, so labels draw on top.
        class_286.m_231202_(vb.m_231175_());
        RenderSystem.enableCull();

        // --- labels ---
        // Each label sits mid-slice and moves outward as its slice lifts on hover.
        for (int i = 0; i < count(); i++) {
            Wheel.Entry e = wheel.entries().get(i);
            View.Option o = ClientState.option(slot, e.id());
            float hv = hoverAnim[i];
            double ang = -Math.PI / 2 + i * step;
            // sit between the hub and the rim, nudged outward as the slice lifts
            float rr = (r0 + r1) / 2f + 3f * s * hv;
            float px = cx + (float) Math.cos(ang) * rr;
            float py = cy + (float) Math.sin(ang) * rr;

            boolean locked = o != null && o.locked();
            float cd = cooldown(o, now);

            int core = locked ? 0x8A6A6A : (cd > 0 ? 0xA9A9A9 : Hud.mix(0xE8E8E8, 0xFFFFFF, hv));
            float es = (0.9f + 0.12f * hv) * Math.min(1.15f, s * 1.15f);
            // The wrap width is divided by es so that, once scaled, lines span 1.5 times the ring
            // thickness.
            var lines = f_96547_.m_92923_(class_2561.m_237113_(e.name()), (int) ((r1 - r0) * 1.5f / es));
            if (lines.size() > 2) lines = lines.subList(0, 2);

            g.m_280168_().m_85836_();
            // Centres the block vertically: 9 per name line plus 8 for the status line.
            g.m_280168_().m_252880_(px, py - (lines.size() * 9 + 8) * es / 2f, 0);
            g.m_280168_().m_85841_(es, es, 1);
            // The floor of 8 keeps the alpha byte from being zero on the first frame.
            int a8 = class_3532.m_14045_(Math.round(open * 255), 8, 255) << 24;
            for (int ln = 0; ln < lines.size(); ln++)
                g.m_280649_(f_96547_, lines.get(ln), -f_96547_.m_92724_(lines.get(ln)) / 2, ln * 9, a8 | core, true);

            // micro-status, small and quiet
            String status = locked ? "LOCKED"
                          : cd > 0 ? seconds(cd)
                          : (o != null && o.active()) ? "ACTIVE"
                          : e.id().equals(ClientState.equipped(slot)) ? "EQUIPPED" : "";
            int sc = locked ? 0xD05050 : (cd > 0 ? 0xFF8A7A : Hud.mix(tint, 0xFFFFFF, 0.3f));
            if (!status.isEmpty()) {
                g.m_280168_().m_85841_(0.75f, 0.75f, 1);
                // Scaled by 0.75 again, so lines * 12 equals lines * 9 in the label scale: the
                // status sits just under the name.
                g.m_280056_(f_96547_, status, -f_96547_.m_92895_(status) / 2, Math.round(lines.size() * 12 + 2), a8 | sc, true);
            }
            g.m_280168_().m_85849_();
        }

        // --- centre: power name + the hovered move's identity ---
        int a8 = class_3532.m_14045_(Math.round(open * 255), 8, 255) << 24;
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, cy, 0);

        // the power name sits up high, inside the dark hub, where nothing else will collide with it
        String pname = wheel.title().toUpperCase(Locale.ROOT);
        float ps = 0.8f * Math.min(1f, s * 1.1f);
        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(ps, ps, 1);
        // -r0 / ps is the hub's top edge in scaled units; +10 moves the title just inside it.
        g.m_280056_(f_96547_, pname, -f_96547_.m_92895_(pname) / 2, (int) (-r0 / ps + 10), a8 | Hud.mix(tint, 0xFFFFFF, 0.35f), true);
        g.m_280168_().m_85849_();

        // the move identity sits in the open middle, below the title
        float ts = 0.8f * Math.min(1f, s / 0.78f);
        g.m_280168_().m_85841_(ts, ts, 1);

        if (hovered >= 0) {
            Wheel.Entry e = wheel.entries().get(hovered);
            View.Option o = ClientState.option(slot, e.id());
            float cd = cooldown(o, now);

            g.m_280056_(f_96547_, e.name(), -f_96547_.m_92895_(e.name()) / 2, -16, a8 | 0xFFFFFF, true);
            // hint is capped and never blacks out -- wrap to the hollow width and clamp height
            var hint = f_96547_.m_92923_(class_2561.m_237113_(e.hint()), (int) (r0 * 1.7f / 0.75f / ts));
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(0.75f, 0.75f, 1);
            for (int ln = 0; ln < Math.min(4, hint.size()); ln++)
                g.m_280649_(f_96547_, hint.get(ln), -f_96547_.m_92724_(hint.get(ln)) / 2, -6 + ln * 10, a8 | 0xC8C8C8, true);

            String line = (o != null && o.locked()) ? "Locked - learn it in the skill tree [" + MoveKeys.SKILLS.m_90863_().getString() + "]"
                        : cd > 0 ? "Recharging " + seconds(cd)
                        : (o != null && o.active()) ? "Active"
                        : e.id().equals(ClientState.equipped(slot)) ? "Equipped" : "Ready";
            int colour = (o != null && o.locked()) ? 0xD05050 : (cd > 0 ? 0xFF8A7A : Hud.mix(tint, 0xFFFFFF, 0.3f));
            g.m_280056_(f_96547_, line, -f_96547_.m_92895_(line) / 2, 36, a8 | colour, true);
            g.m_280168_().m_85849_();
        } else {
            String prompt = "Click a move to pick it";
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(0.75f, 0.75f, 1);
            g.m_280056_(f_96547_, prompt, -f_96547_.m_92895_(prompt) / 2, -4, a8 | 0x9A9A9A, true);
            g.m_280168_().m_85849_();
        }
        g.m_280168_().m_85849_();
    }

    static String seconds(float ticks) {
        // From 20 ticks up it shows whole seconds; below, one decimal: 15 ticks gives "0.8s".
        return ticks >= 20 ? class_3532.m_14167_(ticks / 20f) + "s" : String.format(Locale.ROOT, "%.1fs", ticks / 20f);
    }

    void choose() {
        // Closes even when nothing valid is hovered.
        if (hovered >= 0 && hovered < count()) {
            Wheel.Entry e = wheel.entries().get(hovered);
            Net.CHANNEL.sendToServer(new PickPacket(power.id, slot, e.id()));
            f_96541_.m_91106_().m_120367_(class_1109
                    .m_119755_(class_3417.f_12490_.m_203334_(), 1.2f, 0.5f));
        }
        m_7379_();
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Taken from the click position, which may differ from the last rendered frame.
        hovered = pick(mx, my);
        if (button == 0) { choose(); return true; }
        if (button == 1) { m_7379_(); return true; }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
        // pressing the slot's key again picks the hovered move
        if (MoveKeys.matches(slot, key, scan)) { choose(); return true; }
        if (f_96541_.f_91066_.f_92092_.m_90832_(key, scan)) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }
}
