package com.rentevio.core.client;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.MoveKind;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.api.Slot;
import com.rentevio.core.api.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import com.rentevio.forgeport.client.gui.overlay.ForgeGui;

/** The move list, plus the external profile's move list, which uses the same
 *  row design but reads its state from the profile's View. */
public final class MovesHud {
    private static final float LINE = 11f;
    private static final float HEADER = 13f;
    private static final int READY = 0xFFFFFF;
    private static final int COOLING = 0x8E8E8E;
    private static final int NO_RESOURCE = 0xC27272;
    private static final int KEY = 0x9A9A9A;
    private static final int TIMER = 0xFF8A7A;
    private static final int DENY = 0xFF4A3A;

    private static final Map<Integer, Flip> FLIPS = new HashMap<>();
    private static final Map<Integer, Float> ROW_Y = new HashMap<>();
    private static final Map<String, Float> PREV_CD = new HashMap<>();
    private static final Map<String, Float> READY_AT = new HashMap<>();
    /** Identity of the power whose rows the layout state describes; a different
     *  power clears everything above. */
    private static Power lastPower;
    private static float shiftAnim;
    private static float lastBusy = -999;
    private static long lastNs;

    private MovesHud() {}

    /**
     * Runs every frame. The stack push/pop pair below must stay balanced, so every early return
     * comes before the push.
     */
    static void render(ForgeGui gui, class_332 g, float pt, int w, int h) {
        class_310 mc = class_310.m_91087_();
        Power power = ClientState.power;
        // Identity comparison, so a new Power instance with the same content also resets the
        // layout. The reset runs before the null check, so going to no power and back starts
        // clean.
        if (power != lastPower) {
            FLIPS.clear(); ROW_Y.clear(); PREV_CD.clear(); READY_AT.clear();
            lastPower = power;
        }
        if (power == null || mc.f_91066_.f_92062_ || mc.f_91066_.f_92063_ || mc.f_91074_ == null) return;
        long nowNs = System.nanoTime();
        // Frame time in seconds, capped at 0.1 so a stall does not make animations jump. The first
        // frame (lastNs still 0) gives 0, so nothing moves on it.
        float rdt = lastNs == 0 ? 0 : Math.min(0.1f, (nowNs - lastNs) / 1_000_000_000f);
        lastNs = nowNs;
        float now = ClientState.now(pt);
        int color = power.color;

        if (power.external()) { external(g, power, now, h, rdt); return; }

        // The shift layer only counts when at least one slot has a shift move.
        boolean shiftHeld = power.slots.stream().anyMatch(s -> s.shift() != null) && mc.f_91066_.f_92090_.m_90857_();
        shiftAnim = Hud.approach(shiftAnim, shiftHeld ? 1 : 0, rdt, 16f);

        // Ready-blink detection: remember the cooldown seen last frame.
        for (Move m : power.moves()) {
            float cd = ClientState.cooldown(m.id, now);
            // put returns the previous frame's value. A blink fires only on a change from above 0
            // to 0 or below. A move seen for the first time never blinks.
            Float prev = PREV_CD.put(m.id, cd);
            if (prev != null && prev > 0 && cd <= 0) READY_AT.put(m.id, now);
        }

        HudConfig.ListMode mode = HudConfig.listMode();
        // Input within the last 2 time units keeps the list busy.
        boolean anyBusy = shiftHeld || now - ClientState.lastInput < 2f;
        for (Slot s : power.slots) anyBusy |= slotBusy(s, now);
        if (anyBusy) lastBusy = now;
        // FADE mode holds full alpha for 60 after the last busy moment, then fades through the
        // next 14. For example, 67 after gives an argument of 0.5.
        float listAlpha = mode == HudConfig.ListMode.FADE ? 1f - Hud.smooth((now - lastBusy - 60f) / 14f) : 1f;
        if (listAlpha <= 0.02f) return; // faded out

        List<ResourceBar> moveBars = new ArrayList<>();
        for (ResourceBar b : power.bars) if (b.placement == ResourceBar.Placement.MOVES) moveBars.add(b);
        boolean pinTag = HudConfig.powerName();

        // Show at most PAGE_SIZE slots at a time, starting at the current page.
        int pages = MoveKeys.pages(power.slots.size());
        // Clamps a stored page that is past the end after the slot count shrinks.
        int page = Math.min(ClientState.page, pages - 1);
        int start = page * MoveKeys.PAGE_SIZE, end = Math.min(power.slots.size(), start + MoveKeys.PAGE_SIZE);
        // The new page fades in over 5 after a page change.
        float pageAlpha = Hud.smooth((now - ClientState.pageAt) / 5f);
        int rows = end - start;
        // The height counts every row on the page, even rows ACTIVE_ONLY hides, so the block does
        // not shift as rows appear. For example, a header, 5 rows and 2 bars give 13 + 55 + 4 + 20
        // = 92.
        float blockH = (pinTag ? HEADER : 0) + rows * LINE + (moveBars.isEmpty() ? 0 : 4 + moveBars.size() * 10);
        float scale = HudConfig.listScale();
        // Centres the scaled block on the configured height fraction, never closer than 4 to the
        // top. The height is multiplied by scale because translate comes before scale.
        float top = Math.max(4, h * HudConfig.listY() - blockH * scale / 2f);
        float left = left();
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(left, top, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);

        float y = 0;
        if (pinTag) {
            // Power name with the "SHIFT" label widening out to its right while
            // the shift layer is active; the browse hints show otherwise.
            float nameEnd = Hud.spaced(g, power.name.getString().toUpperCase(Locale.ROOT),
                    0, y, color, 0.95f * listAlpha, 1f);
            float shiftW = Hud.spacedWidth("SHIFT", 1);
            float pad = 6;
            if (shiftAnim > 0.01f) {
                float e = Hud.easeOut(shiftAnim);
                // SHIFT slides in from 4 to the left while it fades in.
                Hud.spaced(g, "SHIFT", nameEnd + pad - 4 * (1 - e), y, 0xFFFFFF, e * listAlpha, 1f);
            }
            // The browse tags appear only once the SHIFT label has fully collapsed, so the two
            // never overlap.
            if (shiftAnim <= 0.01f) tags(g, power, nameEnd, listAlpha, pages);
            float end2 = nameEnd + pad + shiftW;
            // The underline grows from its 12 wide stub to cover the SHIFT label.
            float lineW = 12 + (end2 - 12) * Hud.easeOut(shiftAnim);
            Hud.rect(g, 0, y + 9.5f, lineW, y + 10.5f, color, 0.85f * listAlpha);
            y += HEADER;
        }

        int shown = 0;
        for (int i = start; i < end; i++) {
            Slot s = power.slots.get(i);
            boolean visible = mode != HudConfig.ListMode.ACTIVE_ONLY || slotBusy(s, now);
            // Row slide: smooth where the slot sits in the list.
            float target = y + shown * LINE;
            // Keyed by slot index. The first sighting snaps to the target. The position updates
            // even for hidden rows, so a row that reappears slides from where it was, and the
            // visible rows close up.
            float rowTop = ROW_Y.containsKey(i) ? Hud.approach(ROW_Y.get(i), target, rdt, 14f) : target;
            ROW_Y.put(i, rowTop);
            if (!visible) continue;
            shown++;
            row(g, power, s, i, rowTop, now, listAlpha * pageAlpha, color, shiftHeld);
        }

        if (!moveBars.isEmpty()) {
            // The bars follow the rows actually shown, not blockH.
            float by = y + shown * LINE + 4;
            for (ResourceBar rb : moveBars) {
                VitalsHud.resource(g, rb, 0, by, 78, 7, listAlpha, now, rdt);
                by += 10;
            }
        }
        g.m_280168_().m_85849_();
    }

    /** The external path: a profile's slots rendered with the same row design,
     *  reading their state from the profile's live View. Bars placed beside
     *  the moves are rendered below the rows. */
    static void external(class_332 g, Power power, float now, int h, float rdt) {
        int color = power.color;
        HudConfig.ListMode mode = HudConfig.listMode();
        // This path has no shift layer, row slide or flips, and uses its own fixed layout.
        boolean anyBusy = now - ClientState.lastInput < 2f;
        for (int i = 0; i < power.slotCount(); i++) {
            View.Line line = ClientState.line(i);
            // line states: 1 active, 2 held
            if (line != null && (ClientState.viewCooldown(line.cooldown(), now) > 0
                || line.state() == View.RUNNING || line.state() == View.CHARGING)) anyBusy = true;
        }
        if (anyBusy) lastBusy = now;
        float listAlpha = mode == HudConfig.ListMode.FADE ? 1f - Hud.smooth((now - lastBusy - 60f) / 14f) : 1f;
        if (listAlpha <= 0.02f) return; // faded out
        boolean pinTag = HudConfig.powerName();

        List<ResourceBar> moveBars = new ArrayList<>();
        for (ResourceBar b : power.bars) if (b.placement == ResourceBar.Placement.MOVES) moveBars.add(b);
        int pages = MoveKeys.pages(power.slotCount());
        int page = Math.min(ClientState.page, pages - 1);
        int start = page * MoveKeys.PAGE_SIZE, end = Math.min(power.slotCount(), start + MoveKeys.PAGE_SIZE);
        float pageAlpha = Hud.smooth((now - ClientState.pageAt) / 5f);
        int rows = end - start;
        float blockH = (pinTag ? HEADER : 0) + rows * LINE + (moveBars.isEmpty() ? 0 : 4 + moveBars.size() * 10);
        float scale = HudConfig.listScale();
        float top = Math.max(4, h * HudConfig.listY() - blockH * scale / 2f);
        float left = left();
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(left, top, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);

        float y = 0;
        if (pinTag) {
            float nameEnd = Hud.spaced(g, power.name.getString().toUpperCase(Locale.ROOT),
                    0, 0, color, 0.95f * listAlpha, 1f);
            tags(g, power, nameEnd, listAlpha, pages);
            Hud.rect(g, 0, 9.5f, 12, 10.5f, color, 0.85f * listAlpha);
            y += HEADER;
        }
        int shown = 0;
        for (int i = start; i < end; i++) {
            View.Line line = ClientState.line(i);
            // Null lines take no space.
            if (line == null) continue;
            float cd = ClientState.viewCooldown(line.cooldown(), now);
            boolean active = cd > 0 || line.state() == View.RUNNING || line.state() == View.CHARGING;
            if (mode == HudConfig.ListMode.ACTIVE_ONLY && !active) continue;
            float target = y + shown++ * LINE;
            line(g, power, line, i, target, now, listAlpha * pageAlpha, color, cd);
        }

        if (!moveBars.isEmpty()) {
            float by = y + shown * LINE + 4;
            for (ResourceBar rb : moveBars) {
                VitalsHud.resource(g, rb, 0, by, 78, 7, listAlpha, now, rdt);
                by += 10;
            }
        }
        g.m_280168_().m_85849_();
    }

    /** Where the move list starts on screen. When Palladium's ability bar sits
     *  on the left edge, the list shifts right by a fixed amount. */
    static float left() {
        // 9 is the base margin; 25 more clears the left ability bar.
        return PalladiumCompat.leftBar() ? 9 + 25 : 9;
    }

    /** The two browse hints tagging the power name: which power the player is
     *  looking at, and which page of the move list. Each carries its key; both
     *  stay hidden when there is only one to choose. */
    static void tags(class_332 g, Power power, float x, float alpha, int pages) {
        float cursor = x + 6;
        int powers = ClientPowers.count();
        if (powers > 1) {
            // A power missing from the list shows as 1/N, not 0/N.
            int idx = Math.max(0, ClientPowers.powers(class_310.m_91087_().f_91074_).indexOf(power.id));
            String s = (idx + 1) + "/" + powers + " " + MoveKeys.keyName(MoveKeys.SWITCH);
            Hud.text(g, s, cursor, 0, KEY, 0.9f * alpha);
            cursor += Hud.width(s) + 6;
        }
        if (pages > 1) {
            int page = Math.min(ClientState.page, pages - 1);
            Hud.text(g, "pg " + (page + 1) + "/" + pages + " " + MoveKeys.keyName(MoveKeys.PAGE),
                    cursor, 0, KEY, 0.9f * alpha);
        }
    }

    /** One external line: the same row anatomy as a move — key after the label,
     *  the tag (or a countdown) on the right, the cooldown or charge bar
     *  beneath — driven entirely by the profile's view. States: 1 active,
     *  2 held, 3 unavailable, 4 locked. */
    static void line(class_332 g, Power power, View.Line line, int index, float y,
                     float now, float alpha, int color, float cd) {
        int state = line.state();
        int nameColor = READY; float nameAlpha = alpha;
        // States 3 and 4 are dimmed, and 4 is tinted red. These take precedence over cooldown
        // colouring.
        if (state == View.LOCKED || state == View.UNAVAILABLE) { nameColor = state == View.LOCKED ? 0x8A6A6A : COOLING; nameAlpha = alpha * 0.75f; }
        else if (state == View.RUNNING) nameColor = color;
        else if (state == View.CHARGING) {
            // Held: the name fills toward the power colour and pulses once full.
            float charge = line.charge();
            nameColor = charge >= 1f ? Hud.mix(color, 0xFFFFFF, 0.35f + 0.35f * class_3532.m_14031_(now * 0.9f))
                : Hud.mix(READY, color, charge);
        }
        else if (cd > 0) { nameColor = COOLING; nameAlpha = alpha * 0.8f; }

        String keyLabel = MoveKeys.label(index);
        if (power.wheel(index, class_310.m_91087_().f_91074_) != null) {
            Hud.rect(g, -5, y + 3, -3, y + 5, color, alpha * 0.45f);
        }
        if (state == View.RUNNING) Hud.rect(g, -5, y, -3, y + 9, color, alpha);
        String name = line.name();
        float nameW = Hud.width(name);
        Hud.text(g, name, 0, y, nameColor, nameAlpha);
        float tagX = key(g, keyLabel, nameW + 4, y, KEY, alpha);
        String tag = null; int tagColor = KEY;
        // Right-hand tag precedence: countdown, then charge percent, then the view's tag, then
        // "locked". A tag equal to the key label is dropped so it does not repeat.
        if (cd > 0) { tag = timer(cd); tagColor = TIMER; }
        else if (state == View.CHARGING) { tag = Math.round(line.charge() * 100) + "%"; tagColor = color; }
        else if (!line.tag().isEmpty() && !line.tag().equals(keyLabel)) {
            tag = line.tag(); tagColor = state == View.RUNNING ? color : KEY;
        } else if (state == View.LOCKED) { tag = "locked"; tagColor = 0xB05050; }
        if (tag != null) Hud.text(g, tag, tagX, y, tagColor, alpha * 0.95f);

        float by = y + 9.5f;
        // total() > 0 prevents division by zero.
        if (cd > 0 && line.total() > 0)
            Hud.rect(g, 0, by, nameW * (cd / line.total()), by + 1, 0xFFFFFF, alpha * 0.35f);
        if (state == View.CHARGING && line.charge() > 0)
            Hud.rect(g, 0, by, nameW * Math.min(1f, line.charge()), by + 1, color, alpha);
    }

    private static float key(class_332 g, String label, float x, float y, int color, float alpha) {
        // An empty label adds no gap, so the tag sits directly after the name.
        if (label.isEmpty()) return x;
        Hud.text(g, label, x, y, color, alpha * 0.95f);
        return x + Hud.width(label) + 4;
    }

    private static String timer(float ticks) {
        // Cooldowns are in ticks, 20 per second. At 20 ticks or more the text is whole seconds
        // with "s". Below that it shows one decimal with no unit, so 15 ticks shows "0.8".
        return ticks >= 20 ? class_3532.m_14167_(ticks / 20f) + "s" : String.format(Locale.ROOT, "%.1f", ticks / 20f);
    }

    /** Anything recently going on (cooling down, running, fresh-ready blink,
     *  recent denial) — what counts as "active" for the busy-only list mode
     *  and the fade. */
    private static boolean slotBusy(Slot s, float now) {
        return moveBusy(s.main(), now) || s.shift() != null && moveBusy(s.shift(), now);
    }

    private static boolean moveBusy(Move m, float now) {
        // A running value of 0 or more means running; a negative value means not running. A ready
        // blink or a denial keeps the move busy for 20.
        if (ClientState.cooldown(m.id, now) > 0 || ClientState.running(m.id, now) >= 0) return true;
        Float ready = READY_AT.get(m.id);
        Float deny = ClientState.DENIED.get(m.id);
        return ready != null && now - ready < 20 || deny != null && now - deny < 20;
    }

    private static void row(class_332 g, Power power, Slot slot, int i, float y,
                            float now, float alpha, int color, boolean shiftHeld) {
        Move move = slot.pick(shiftHeld);
        // Keyed by slot index, so changing which move sits in a slot is seen as a flip.
        Flip flip = FLIPS.computeIfAbsent(i, k -> new Flip());
        // Swap detection: the displayed move flips to match the layer, staggered
        // per row so a shift press ripples down the list.
        if (flip.cur == null) flip.cur = move.id;
        else if (!flip.cur.equals(move.id)) {
            // A later start per row: row 5 starts 3 after row 0. Until its start, flipE stays
            // below 1 and the old move keeps showing.
            flip.prev = flip.cur; flip.cur = move.id; flip.at = now + i * 0.6f;
        }
        float flipE = Hud.easeOut((now - flip.at) / 4.5f);
        boolean showingShift = slot.shift() != null && move == slot.shift();
        // Slots with a shift move get a tick on the left edge that brightens
        // with the shift layer while the move is not running.
        String mainLabel = MoveKeys.label(i);

        if (slot.shift() != null && ClientState.running(move.id, now) < 0)
            Hud.rect(g, -5, y + 3, -3, y + 5, color, alpha * (0.3f + 0.7f * shiftAnim));

        // During a flip both moves render — old sliding out, new in.
        Move from = flipE < 1 && flip.prev != null ? power.move(flip.prev) : null;
        if (from != null) {
            // The old move rises 5 while fading out; the new one comes up from 5 below.
            move(g, from, mainLabel, false, y - 5 * flipE, alpha * (1 - flipE), color, now);
            move(g, move, mainLabel, showingShift, y + 5 * (1 - flipE), alpha * flipE, color, now);
        } else {
            move(g, move, mainLabel, showingShift, y, alpha, color, now);
        }
    }

    private static void move(class_332 g, Move m, String keyLabel, boolean shift, float y,
                             float alpha, int color, float now) {
        if (alpha < 0.02f) return;
        float cd = ClientState.cooldown(m.id, now);
        float cdTotal = ClientState.cooldownTotal(m.id);
        float running = ClientState.running(m.id, now);
        boolean hasRes = m.resource == null || ClientState.resource(m.resource) >= m.minResource - 0.01f;
        float charge = running >= 0 && m.kind == MoveKind.CHARGE ? Math.min(1f, running / m.chargeTime) : 0;

        int col = READY; float a = alpha;
        if (running >= 0) col = m.kind == MoveKind.CHARGE ? Hud.mix(READY, color, charge) : color;
        else if (cd > 0) { col = COOLING; a = alpha * 0.8f; }
        else if (!hasRes) col = NO_RESOURCE;

        // Usage reactions are layered on top of the state colour.
        float off = 0;
        Float used = ClientState.USED.get(m.id);
        // Usage bump lasts 7, decaying quadratically. At t = 0.5 the offset is 0.875.
        if (used != null && now - used < 7) {
            float t = 1f - (now - used) / 7f;
            off += 3.5f * t * t;
            col = Hud.mix(col, 0xFFFFFF, 0.6f * t);
        }
        Float deny = ClientState.DENIED.get(m.id);
        // Denial shakes and reddens for 9.
        if (deny != null && now - deny < 9) {
            float t = 1f - (now - deny) / 9f;
            off += class_3532.m_14031_((now - deny) * 3.3f) * 2.3f * t;
            col = Hud.mix(col, DENY, t);
        }
        Float ready = READY_AT.get(m.id);
        // The blink fades over 12, while READY_AT stays so moveBusy can count 20.
        float blink = ready == null ? 0 : Hud.clamp01(1f - (now - ready) / 12f);
        if (blink > 0) {
            col = Hud.mix(col, Hud.mix(color, 0xFFFFFF, 0.35f), blink);
            off += 1.5f * blink * blink;
        }
        // The charged pulse replaces every reaction colour above.
        if (charge >= 1) col = Hud.mix(color, 0xFFFFFF, 0.35f + 0.35f * class_3532.m_14031_(now * 0.9f)); // charged pulse

        String name = m.name.getString();
        float w = Hud.width(name);
        if (running >= 0) { // active strip grows out of the middle
            float e = Hud.easeOut(running / 3f);
            Hud.rect(g, -5, y + 4 - 4.5f * e, -3, y + 4 + 4.5f * e, color, alpha);
        }
        Hud.text(g, name, off, y, col, a);
        // The key hint tints toward the power colour while a shift move is shown.
        int keyColor = shift ? Hud.mix(KEY, color, shiftAnim) : KEY;
        float tagX = key(g, keyLabel, off + w + 4, y, keyColor, alpha);
        String right = null; int rc = KEY;
        if (cd > 0) { right = timer(cd); rc = TIMER; }
        else if (m.kind == MoveKind.CHARGE && running >= 0) { right = Math.round(charge * 100) + "%"; rc = color; }
        else if (m.kind == MoveKind.TOGGLE && running >= 0) { right = "on"; rc = color; }
        if (right != null) Hud.text(g, right, tagX, y, rc, alpha * 0.95f);

        // Micro-bars under the name: draining cooldown, filling charge,
        // plus the brief ready flash.
        float by = y + 9.5f;
        if (cd > 0 && cdTotal > 0)
            Hud.rect(g, off, by, off + w * (cd / cdTotal), by + 1, 0xFFFFFF, alpha * 0.35f);
        if (charge > 0) {
            // A fully charged move gets a pulsing, thicker line; the fill keeps
            // the power colour at every charge level.
            boolean full = charge >= 1f;
            float thick = full ? 1 + 0.6f * (0.5f + 0.5f * class_3532.m_14031_(now * 0.9f)) : 1;
            Hud.rect(g, off, by, off + w * charge, by + thick, color, alpha);
        }
        if (ready != null && blink > 0) {
            // Starting at 0.15 means the flash line appears already partly drawn.
            float e = Hud.easeOut(1f - blink + 0.15f);
            Hud.rect(g, off, by, off + w * e, by + 1, color, alpha * blink);
        }
    }

    private static final class Flip {
        String cur, prev;
        /**
         * Far in the past, so a fresh Flip never counts as mid-animation.
         */
        float at = -99;
    }
}
