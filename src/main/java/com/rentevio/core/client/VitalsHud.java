/*
 * Draws a survival status overlay. It shows a health bar with an absorption segment and an armour
 * bar on the left, and a hunger bar with a saturation strip on the right. Any hotbar-placed
 * resource bars of the current power are stacked above them. render is the entry point: it
 * measures the time since its previous call, updates animation state held in static fields and
 * advances gui.leftHeight and gui.rightHeight so later elements stack above. resource draws one
 * generic bar and is reused for each hotbar bar.
 */
package com.rentevio.core.client;

import com.rentevio.core.api.Power;
import com.rentevio.core.api.ResourceBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import com.rentevio.forgeport.client.gui.overlay.ForgeGui;

public final class VitalsHud {
    static final int HEALTH  = 0xD8343A;
    static final int ABSORB  = 0xE8B830;
    static final int ARMOR   = 0x93A7BA;
    static final int FOOD    = 0xDC842C;
    static final int SATURATION = 0xFFE7A0;
    private static final Hud.BarAnim HP = new Hud.BarAnim();
    private static final Hud.BarAnim AR = new Hud.BarAnim();
    private static final Hud.BarAnim FD = new Hud.BarAnim();
    /**
     * One animation per resource bar id, created the first time that id is drawn and kept
     * afterwards.
     */
    private static final Map<String, Hud.BarAnim> RES = new HashMap<>();
    /**
     * Eased absorption and saturation values carried between frames so the segments glide instead
     * of jumping.
     */
    private static float absShown, satShown;
    /**
     * Zero means render has not run yet, so the first frame gets a dt of 0.
     */
    private static long lastNs;
    private VitalsHud() {
    }

    static boolean enabled() {
        return switch (HudConfig.vitals()) {
            case ALWAYS     -> true;
            // WITH_POWER needs a current power whose vitals flag is set.
            case WITH_POWER -> ClientState.power != null && ClientState.power.vitals;
            case OFF        -> false;
        };
    }

    static void render(ForgeGui gui, class_332 g, float pt, int sw, int sh) {
        var mc = class_310.m_91087_();
        // Returns early unless the overlay is enabled, f_92062_ is false, survival elements are
        // drawn and mc.m_91288_() is a class_1657, which binds p.
        if (!enabled() || mc.f_91066_.f_92062_ || !gui.shouldDrawSurvivalElements()
                || !(mc.m_91288_() instanceof class_1657 p)) return;
        long now0 = System.nanoTime();
        // The gap is capped so a long pause cannot make animations jump. For example, a 250 ms gap
        // gives 0.25, which is cut to 0.1.
        float dt = lastNs == 0 ? 0 : Math.min(0.1f, (now0 - lastNs) / 1_000_000_000f);
        lastNs = now0;
        float t = ClientState.now(pt);
        gui.setupOverlayRenderState(true, false);
        int cx = sw / 2;
        float y = sh - gui.leftHeight;
        // The left bar spans cx-91 to cx-10 and the right bar spans cx+10 to cx+91, leaving a 20
        // px gap between them.
        float x = cx - 91;
        float right = cx + 10;
        float w = 81;
        float barH = 9;

        // Health (with absorption overlay and value text)
        float max = Math.max(1, p.m_21233_());
        float hp = class_3532.m_14036_(p.m_21223_(), 0, max);
        float absorb = p.m_6103_();
        HP.update(hp, dt, max, true);
        absShown = Hud.approach(absShown, absorb, dt, 10f);
        // When shown health plus absorption exceeds max, the bar is rescaled. For example, max 20
        // with shown 20 and absorption 8 gives total 28, so health fills 20/28, about 0.71, and
        // absorption fills the rest.
        float total = Math.max(max, HP.shown + absShown);
        // For max 20, low holds for hp from just above 0 up to 6.
        boolean low = hp <= max * 0.30f && hp > 0;
        float pulse = low ? 0.5f + 0.5f * class_3532.m_14031_(t * 0.45f) : 0f;
        float shakeX = HP.shake > 0 ? class_3532.m_14031_(t * 2.9f) * 2.4f * HP.shake : 0;
        // Effect checks are made in priority order, and the first match picks the colour.
        int barColor = p.m_21023_(class_1294.f_19615_) ? 0x55524F
                : p.m_21023_(class_1294.f_19614_) ? 0x8BB13F
                : p.m_146890_() ? 0x8FD3F0 : HEALTH;
        Hud.frame(g, x + shakeX, y, w, barH, 1f, 0xFF2A22, Math.max(pulse * 0.9f, HP.flash * 0.6f));
        Hud.ghost(g, x + shakeX, y, w, barH, HP.shown / total, HP.ghost / total, barColor, 1f, false);
        Hud.fill(g, x + shakeX, y, w, barH, 0, HP.shown / total,
                Hud.mix(barColor, 0xFFFFFF, 0.25f * pulse + 0.55f * HP.flash), 1f, false);
        if (absShown > 0.05f)
            Hud.fill(g, x + shakeX, y, w, barH, HP.shown / total, (HP.shown + absShown) / total, ABSORB, 1f, false);
        if (p.m_21023_(class_1294.f_19605_)) {
            float hi = (HP.shown / total) * w;
            // Sweeps a 7 px highlight every 28 time units from -7 to hi+7, and the clamps clip it
            // to the filled part [0, hi].
            float sh2 = (t % 28) / 28f * (hi + 14) - 7;
            Hud.rect(g, x + shakeX + Math.max(0, sh2), y + 1, x + shakeX + class_3532.m_14036_(sh2 + 7, 0, hi), y + barH - 1,
                    0xFFFFFF, 0.28f);
        }
        if (HP.heal > 0) Hud.rect(g, x + shakeX, y, x + shakeX + (HP.shown / total) * w, y + barH,
                0xFFFFFF, 0.22f * HP.heal);
        // Absorption is appended as " +n" only when it is at least 1.
        Hud.text(g, Integer.toString(class_3532.m_14167_(hp)) + (absorb >= 1 ? " +" + class_3532.m_14167_(absorb) : ""),
                x + shakeX + 3, Hud.textY(y, barH), low ? Hud.mix(0xFFFFFF, 0xFFB0A8, pulse) : 0xFFFFFF, 1f);
        gui.leftHeight += 10;

        // Armour bar (only when present)
        int armor = p.m_21230_();
        AR.update(armor, dt, 20, false);
        // Also draws while the animated value is still decaying, so the bar fades out after armour
        // reaches 0.
        if (armor > 0 || AR.shown > 0.05f) {
            float ay = sh - gui.leftHeight - 1;
            float ah = 8;
            // Scales against 20 unless armour exceeds it, which keeps the fill within the bar.
            float amax = Math.max(20, armor);
            Hud.frame(g, x, ay, w, ah, 1f, 0, 0);
            Hud.ghost(g, x, ay, w, ah, AR.shown / amax, AR.ghost / amax, ARMOR, 1f, false);
            Hud.fill(g, x, ay, w, ah, 0, AR.shown / amax, ARMOR, 1f, false);
            Hud.text(g, Integer.toString(armor), x + 3, Hud.textY(ay, ah), 0xFFFFFF, 1f);
            gui.leftHeight += 10;
        }

        // Hunger (mirrored on the right), with the saturation inset
        if (!(p.m_20202_() instanceof class_1309)) {
            class_1702 fd = p.m_36324_();
            float food = fd.m_38702_();
            FD.update(food, dt, 20, false);
            satShown = Hud.approach(satShown, fd.m_38722_(), dt, 6f);
            // Pulses once food is at 6 or below.
            float foodPulse = food <= 6 ? 0.5f + 0.5f * class_3532.m_14031_(t * 0.35f) : 0;
            int fc = p.m_21023_(class_1294.f_19612_) ? 0x8BA34A : FOOD;
            float fy = sh - gui.rightHeight;
            Hud.frame(g, right, fy, w, barH, 1f, 0xFF8A22, foodPulse * 0.7f);
            Hud.ghost(g, right, fy, w, barH, FD.shown / 20f, FD.ghost / 20f, fc, 1f, true);
            Hud.fill(g, right, fy, w, barH, 0, FD.shown / 20f,
                    Hud.mix(fc, 0xFFFFFF, 0.2f * foodPulse), 1f, true);
            // The strip width is proportional to saturation out of 20, clamped to the bar, and
            // anchored at the right edge.
            float satW = class_3532.m_14036_(satShown / 20f, 0, 1) * w;
            if (satW > 0.2f)
                Hud.rect(g, right + w - satW, fy + 0.5f, right + w, fy + 1.5f, SATURATION, 0.8f);
            String fv = Integer.toString((int) food);
            // Right-aligned, 3 px in from the bar's right end.
            Hud.text(g, fv, right + w - 3 - Hud.width(fv), Hud.textY(fy, barH), 0xFFFFFF, 1f);
            gui.rightHeight += 10;
        }

        // Hotbar resource bars, stacked above the vitals
        Power pw = ClientState.power;
        if (pw == null) return;
        // Starts above whichever side column is taller.
        float by = Math.max(gui.leftHeight, gui.rightHeight);
        for (var bar : pw.bars) {
            if (bar.placement != ResourceBar.Placement.HOTBAR) continue;
            resource(g, bar, cx - 91, sh - by - 1, 182, 7, 1f, t, dt);
            by += 10;
        }
        // Levels both columns to the top of the stack, so elements drawn later sit above every
        // bar.
        gui.leftHeight = gui.rightHeight = (int) by;
    }

    // ---- generic resource bar ----
    static void resource(class_332 g, ResourceBar bar, float x, float y, float w, float h,
                          float a, float t, float dt) {
        float v = ClientState.resource(bar.id);
        var anim = RES.computeIfAbsent(bar.id, k -> new Hud.BarAnim());
        anim.update(v, dt, bar.max, false);
        Float d = ClientState.BAR_DENIED.get(bar.id);
        // denial feedback fades out over 12 time units
        float deny = Hud.clamp01(d == null ? 0 : 1 - (t - d) / 12f);
        // With t-d at 3, deny is 0.75, and both the shake amplitude and the red tint scale with
        // it.
        float shake = deny > 0 ? class_3532.m_14031_((t - d) * 3.1f) * 2f * deny : 0;
        // The small tolerance lets float values just under max count as full.
        boolean full = v >= bar.max - 0.01f;
        Hud.frame(g, x + shake, y, w, h, a, 0xFF3020, deny);
        Hud.ghost(g, x + shake, y, w, h, anim.shown / bar.max, anim.ghost / bar.max, bar.color, a, false);
        Hud.fill(g, x + shake, y, w, h, 0, anim.shown / bar.max, Hud.mix(bar.color, 0xFF4030, deny * 0.7f), a, false);
        if (full) {
            // Shine sweep period is 50 time units, running from -10 to w+10 as a 10 px band
            // clipped to [0, w].
            float sh2 = (t % 50f) / 50f * (w + 20f) - 10f;
            Hud.rect(g, x + shake + Math.max(0, sh2), y + 1,
                    x + shake + Math.min(w, sh2 + 10f), y + h - 1, 0xFFFFFF, 0.22f * a);
        }
        float ty = Hud.textY(y, h);
        // Locale.ROOT keeps the lowercasing independent of the user's default locale.
        Hud.text(g, bar.name.getString().toLowerCase(Locale.ROOT), x + shake + 3, ty, 0xFFFFFF, 0.92f * a);
        String vs = Integer.toString(Math.round(v));
        Hud.text(g, vs, x + shake + w - 3 - Hud.width(vs), ty, 0xFFFFFF, a);
    }
}
