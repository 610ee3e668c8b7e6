package com.rentevio.core.client;

import net.minecraft.class_4588;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.SkillTree;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.BuyPacket;
import com.rentevio.core.network.Net;
import com.rentevio.core.network.StylePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.class_156;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_1921;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5481;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

/**
 * Zoomable, pannable skill-tree view, framed either by the tree's own frame art or by the
 * vanilla advancements window.
 *
 * <p>Layers, back to front: the backdrop (tiled or a single cover image), the elbow
 * connectors between nodes, then the node cards. An XP strip sits above the canvas and an
 * info strip with the learn and style buttons below it.
 */
public final class SkillTreeScreen extends class_437 {

    /** Vanilla advancements window and its tab row, borrowed for the frame. */
    static final class_2960 WINDOW = new class_2960("minecraft", "textures/gui/advancements/window.png");
    static final class_2960 ICONS  = new class_2960("minecraft", "textures/gui/icons.png");
    static final class_2960 TABS   = new class_2960("minecraft", "textures/gui/advancements/tabs.png");

    /** World units -> pixels at zoom 1. */
    static final float UNIT_X = 60f, UNIT_Y = 36f;
    static final int   BOX_H  = 20;

    // layout, in screen px
    static final int LABELS = 4, XP_H = 12, INFO_H = 26;

    class_2960 powerId;
    float panX, panY, zoom = 1f;
    boolean dragging, moved, fitted;
    double pressX, pressY;
    /** Chrome rect, inner content rect and the panel's main crop window. */
    int left, top, winW, winH;
    int innerX, innerY, innerW, innerH;
    int viewX, viewY, viewW, viewH;
    int infoY;
    /** Uniform collision-free node width, recomputed per tree. */
    int nodeW;
    /** Style picked with the arrows but not yet server-confirmed. */
    int pendingStyle = -1;
    /** Node pinned by a click; the learn button acts on it. */
    @Nullable String selected;
    final Map<String, Long> learnedAt = new HashMap<>();
    final Set<String> known = new HashSet<>();
    class_2960 knownTree;
    class_4185 learn, styleLeft, styleRight;

    public SkillTreeScreen(class_2960 powerId) {
        super(class_2561.m_237113_("Skills"));
        this.powerId = powerId;
    }

    @Override public boolean m_7043_() { return false; }

    @Nullable Power power() { return RenteVioAPI.get(powerId); }
    @Nullable SkillTree tree() { Power p = power(); return p == null ? null : p.skills; }

    @Override
    protected void m_7856_() {
        winW = Math.min(f_96543_ - 16, 372);
        winH = Math.min(f_96544_ - 34, 232);
        left = (f_96543_ - winW) / 2;
        top = (f_96544_ - winH - 22) / 2 + 22;          // leaves room for the title tab
        innerX = left + 9;
        innerY = top + 18;
        innerW = winW - 18;
        innerH = winH - 27;

        viewX = innerX;
        viewY = innerY + XP_H;
        viewW = innerW;
        viewH = innerH - XP_H - INFO_H;

        infoY = viewY + viewH;

        // Rebuild the widgets from scratch on every re-init.
        m_169413_();
        Power p = power();
        styleLeft = null;
        styleRight = null;
        int y = infoY + 5 + 1;
        // Arrows exist only with two or more styles. styleLeft and styleRight are always both set
        // or both null.
        if (p != null && p.styles.size() > 1) {
            styleLeft = class_4185.m_253074_(class_2561.m_237113_("<"), b -> cycleStyle(-1))
                .m_252987_(innerX + innerW - 96, y, 12, 16).m_253136_();
            styleRight = class_4185.m_253074_(class_2561.m_237113_(">"), b -> cycleStyle(1))
                .m_252987_(innerX + innerW - 16, y, 12, 16).m_253136_();
            m_142416_(styleLeft);
            m_142416_(styleRight);
        }

        learn = class_4185.m_253074_(class_2561.m_237113_("Learn"), b -> buy(selectedNode()))
            .m_252987_(innerX + innerW - 60, y, 56, 16).m_253136_();
        m_142416_(learn);
        refreshLearn();

        // The camera is fitted once per screen, so a resize re-lays the widgets but keeps the
        // user's pan and zoom.
        if (!fitted) fit();
    }

    int style() {
        Power p = power();
        if (p == null || p.styles.isEmpty()) return 0;
        // The flag is a float. It is rounded and clamped, so a stale or out-of-range value still
        // picks a valid style.
        return class_3532.m_14045_(Math.round(ClientPowers.flag(f_96541_.f_91074_, p.id, "style")),
            0, p.styles.size() - 1);
    }

    void cycleStyle(int step) {
        Power p = power();
        if (p == null || p.styles.isEmpty()) return;
        // Continuing from the unconfirmed pick lets quick repeated clicks step on before the
        // server echoes back.
        int from = pendingStyle >= 0 ? pendingStyle : style();
        // floorMod wraps negatives: from 0 with step -1 and 3 styles this gives 2, not -1.
        int next = Math.floorMod(from + step, p.styles.size());
        pendingStyle = next;
        Net.CHANNEL.sendToServer(new StylePacket(p.id, next));
    }

    /**
     * Uniform node width: the tightest horizontal gap between two nodes on the same row,
     * minus a 6px gutter, clamped to [44,88].
     */
    void computeNodeWidth(SkillTree t) {
        // With no two nodes on one row, 99 units gives 99 * 60 - 6, which clamps to the 88px
        // maximum. A 1.5-unit gap gives 90 - 6 = 84px.
        float minGap = 99f;
        for (SkillTree.Node a : t.nodes)
            for (SkillTree.Node b : t.nodes)
                if (a != b && Math.abs(a.y() - b.y()) < 0.01f)
                    minGap = Math.min(minGap, Math.abs(a.x() - b.x()));
        nodeW = Math.round(class_3532.m_14036_(minGap * UNIT_X - 6f, 44f, 88f));
    }

    /** Bounds over all node boxes plus a small margin: minX, minY, maxX, maxY. */
    float[] bounds(SkillTree t) {
        float lx = Float.MAX_VALUE, rx = -Float.MAX_VALUE, by = 0;
        for (SkillTree.Node n : t.nodes) {
            lx = Math.min(lx, n.x() * UNIT_X - nodeW / 2f);
            rx = Math.max(rx, n.x() * UNIT_X + nodeW / 2f);
            by = Math.max(by, n.y() * UNIT_Y + BOX_H);
        }
        // The top edge is fixed at -4 and the bottom starts at 0, so the fitted area always spans
        // world y from -4 downward whatever the node positions.
        return new float[] {lx, -4, rx, by};
    }

    void fit() {
        SkillTree t = tree();
        if (t == null) return;
        fitted = true;
        computeNodeWidth(t);
        float[] b = bounds(t);
        // Adds 13px of horizontal and 8px of vertical padding on each side before fitting.
        float w = b[2] - b[0] + 26, h = b[3] - b[1] + 16;
        // Fit zoom stays within 0.5 to 1.3, inside the 0.45 to 1.8 range the scroll wheel allows.
        zoom = class_3532.m_14036_(Math.min(viewW / w, viewH / h), 0.5f, 1.3f);
        // Horizontally centred on the node extent.
        panX = -(b[0] + b[2]) / 2f * zoom;
        // center vertically too when it fits (short trees), else pin near the top
        float content = h * zoom;
        // The (b[1] - 5) term leaves 5 world px above the top edge. A short tree gets equal space
        // above and below, and a tall one starts 4px below the view top.
        panY = content < viewH
            ? (viewH - content) / 2f - (b[1] - 5) * zoom
            : 4 - (b[1] - 5) * zoom;
    }

    float nx(SkillTree.Node n) { return n.x() * UNIT_X; }
    float ny(SkillTree.Node n) { return n.y() * UNIT_Y; }

    boolean inView(double mx, double my) {
        return mx >= viewX && my >= viewY && mx < viewX + viewW && my < viewY + viewH;
    }

    /** Inverse of the render transform: screen -> node space. */
    @Nullable SkillTree.Node nodeAt(SkillTree t, double mx, double my) {
        if (!inView(mx, my)) return null;
        // Undoes translate(viewX + viewW / 2 + panX, viewY + panY) and then scale(zoom), the same
        // order the render applies them.
        double wx = (mx - viewX - viewW / 2f - panX) / zoom;
        double wy = (my - viewY - panY) / zoom;
        for (SkillTree.Node n : t.nodes) {
            // The hit box is one px larger on every side, covering the black outline drawn around
            // each card.
            if (wx >= nx(n) - nodeW / 2f - 1 && wx < nx(n) + nodeW / 2f + 1
                    && wy >= ny(n) - 1 && wy < ny(n) + BOX_H + 1) return n;
        }
        return null;
    }

    @Nullable SkillTree.Node selectedNode() {
        SkillTree t = tree();
        return t == null || selected == null ? null : t.node(selected);
    }

    boolean owned(SkillTree t, SkillTree.Node n) {
        return ClientSkills.unlocked(t.id, n.id());
    }

    boolean open(SkillTree t, SkillTree.Node n) {
        for (String req : n.requires()) if (!ClientSkills.unlocked(t.id, req)) return false;
        return true;
    }

    boolean affordable(SkillTree t, SkillTree.Node n) {
        return !owned(t, n) && open(t, n) && ClientSkills.points(t.id) >= n.cost();
    }

    void refreshLearn() {
        refreshButtons(selectedNode());
    }

    /** Button states for the node under FOCUS, which may be hover rather than the click. */
    void refreshButtons(@Nullable SkillTree.Node preview) {
        if (learn == null) return;
        SkillTree t = tree();
        // Learn shows only when the focused node is the pinned one and not owned. Hovering any
        // other node hides it, even while a node is pinned.
        boolean on = t != null && preview != null && preview.id().equals(selected)
            && !owned(t, preview);
        learn.f_93624_ = on;
        // The button stays visible but greyed out when the node is locked or the player lacks
        // points.
        learn.f_93623_ = on && affordable(t, preview);
        if (on) learn.m_93666_(class_2561.m_237113_("Learn  " + preview.cost()));
        // Style arrows only when nothing node-specific occupies the bar.
        if (styleLeft != null) styleLeft.f_93624_ = styleRight.f_93624_ = preview == null;
    }

    void buy(@Nullable SkillTree.Node n) {
        SkillTree t = tree();
        if (t == null || n == null) return;
        // The affordability check runs on client state, so it decides only whether a request is
        // sent and which sound plays.
        if (affordable(t, n)) {
            Net.CHANNEL.sendToServer(new BuyPacket(t.id, n.id()));
            f_96541_.m_91106_().m_120367_(
                class_1109.m_119752_(class_3417.f_12490_.m_203334_(), 1.1f));
        } else {
            f_96541_.m_91106_().m_120367_(
                class_1109.m_119755_(class_3417.f_12490_.m_203334_(), 0.55f, 0.5f));
        }
    }

    /** Detects nodes that became owned since the screen last looked - with juice. */
    void track(SkillTree t) {
        // On the first look at a tree, already-owned nodes are recorded silently so they don't all
        // pop at once.
        if (!t.id.equals(knownTree)) {
            knownTree = t.id;
            known.clear();
            for (SkillTree.Node n : t.nodes) if (owned(t, n)) known.add(n.id());
            return;
        }
        for (SkillTree.Node n : t.nodes) {
            // Set.add returns true only the first time, so each node pops and plays its sound
            // once.
            if (owned(t, n) && known.add(n.id())) {
                learnedAt.put(n.id(), class_156.m_137550_());
                f_96541_.m_91106_().m_120367_(
                    class_1109.m_119755_(class_3417.f_12275_, 1.3f, 0.45f));
            }
        }
    }

    static float luminance(int rgb) {
        // Weights red 0.299, green 0.587 and blue 0.114, giving 0 for black and 1 for white.
        return (((rgb >> 16) & 0xFF) * 0.299f + ((rgb >> 8) & 0xFF) * 0.587f + (rgb & 0xFF) * 0.114f) / 255f;
    }

    static int argb(int rgb, float a) {
        // Alpha is clamped to 0..255 so values of a outside 0..1 cannot spill into the colour
        // bits.
        return (class_3532.m_14045_(Math.round(a * 255f), 0, 255) << 24) | (rgb & 0xFFFFFF);
    }

    static void rect(class_332 g, float x1, float y1, float x2, float y2, int argb) {
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        class_4588 c = g.m_280091_().m_6299_(class_1921.m_285907_());
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
        int a = argb >>> 24, r = argb >> 16 & 255,
            gg = argb >> 8 & 255, b = argb & 255;
        c.m_252986_(m, x1, y1, 0).m_6122_(r, gg, b, a).m_5752_();
        c.m_252986_(m, x1, y2, 0).m_6122_(r, gg, b, a).m_5752_();
        c.m_252986_(m, x2, y2, 0).m_6122_(r, gg, b, a).m_5752_();
        c.m_252986_(m, x2, y1, 0).m_6122_(r, gg, b, a).m_5752_();
    }

    static void border(class_332 g, float x1, float y1, float x2, float y2, float t, int argb) {
        rect(g, x1, y1, x2, y1 + t, argb);
        rect(g, x1, y2 - t, x2, y2, argb);
        // The side bars are inset by t so the corners aren't drawn twice, which would darken
        // translucent borders.
        rect(g, x1, y1 + t, x1 + t, y2 - t, argb);
        rect(g, x2 - t, y1 + t, x2, y2 - t, argb);
    }

    /** Right-angled elbow connector: a dark casing under a thinner coloured line. */
    void elbow(class_332 g, float x1, float y1, float x2, float y2, int argb) {
        // The line runs from the child's top straight up to the midpoint row, across, then up to
        // the parent's bottom edge.
        float mid = (y1 + y2) / 2;
        /** Casing first (slightly wider, solid black), fill on top. */
        float w = 1.5f;
        // Casing bars extend one px past each end so the black covers the joints where the
        // segments meet.
        rect(g, x1 - w, Math.min(y1, mid) - 1, x1 + w, Math.max(y1, mid) + 1, 0xFF000000);
        rect(g, Math.min(x1, x2) - w, mid - w, Math.max(x1, x2) + w, mid + w, 0xFF000000);
        rect(g, x2 - w, Math.min(mid, y2) - 1, x2 + w, Math.max(mid, y2) + 1, 0xFF000000);
        // The fill is drawn after the casing so the 1px coloured line sits on the 3px black one.
        rect(g, x1 - 0.5f, Math.min(y1, mid), x1 + 0.5f, Math.max(y1, mid), argb);
        rect(g, Math.min(x1, x2) - 0.5f, mid - 0.5f, Math.max(x1, x2) + 0.5f, mid + 0.5f, argb);
        rect(g, x2 - 0.5f, Math.min(mid, y2), x2 + 0.5f, Math.max(mid, y2), argb);
    }

    /** 7x8 closed-padlock icon for locked nodes. */
    static void lock(class_332 g, float x, float y, int argb) {
        rect(g, x + 1, y, x + 4, y + 1, argb);                 // shackle top
        rect(g, x, y + 1, x + 1, y + 3, argb);                 //   ...left leg
        rect(g, x + 4, y + 1, x + 5, y + 3, argb);             //   ...right leg
        rect(g, x - 1, y + 3, x + 6, y + 8, argb);             // body
        rect(g, x + 2, y + 5, x + 3, y + 7, 0xFF151515);     // keyhole
    }

    /** 7x6 check mark for owned nodes. */
    static void check(class_332 g, float x, float y, int argb) {
        for (int[] p : new int[][] {{0,3},{1,4},{2,5},{3,4},{4,3},{5,2},{6,1}}) {
            rect(g, x + p[0], y + p[1], x + p[0] + 1, y + p[1] + 2, argb);
        }
    }

    /**
     * Balanced two-line wrap: picks the word split whose wider half is the narrowest.
     */
    List<String> wrap(String title, float maxW) {
        String[] words = title.split(" ");
        // A single word, or a title that already fits, stays on one line even if it is too wide;
        // the card scales it down instead.
        if (words.length < 2 || f_96547_.m_92895_(title) <= maxW) return List.of(title);
        int split = 1, best = Integer.MAX_VALUE;
        for (int i = 1; i < words.length; i++) {
            int w = Math.max(
                f_96547_.m_92895_(String.join(" ", Arrays.copyOfRange(words, 0, i))),
                f_96547_.m_92895_(String.join(" ", Arrays.copyOfRange(words, i, words.length))));
            // The strict comparison keeps the earliest split on ties. For example, "Iron Skin
            // Ward" is split wherever its wider half is narrowest.
            if (w < best) {
                best = w;
                split = i;
            }
        }
        return List.of(String.join(" ", Arrays.copyOfRange(words, 0, split)),
            String.join(" ", Arrays.copyOfRange(words, split, words.length)));
    }

    void node(class_332 g, SkillTree t, SkillTree.Node n, boolean hovered, float time) {
        boolean owned = owned(t, n), open = open(t, n), afford = affordable(t, n);
        boolean sel = n.id().equals(selected);
        int tint = t.color;
        float x1 = nx(n) - nodeW / 2f, y1 = ny(n), x2 = x1 + nodeW, y2 = y1 + BOX_H;

        /** Card fill: tree colour when owned, near-black otherwise, brightened on hover. */
        int fill = owned ? Hud.mix(tint, 0x000000, 0.55f) : (open ? 0x262626 : 0x141414);
        if (hovered) fill = Hud.mix(fill, 0xFFFFFF, 0.14f);
        /** Outline: vivid when owned, flat gray for open, dim for locked. */
        int stroke = owned ? Hud.mix(tint, 0xFFFFFF, 0.3f) : (open ? 0x8C8C8C : 0x3A3A3A);

        /** Card frame: ink outline + stroke + tinted fill + highlight and shadow bands. */
        rect(g, x1 - 1, y1 - 1, x2 + 1, y2 + 1, 0xFF000000);
        rect(g, x1, y1, x2, y2, 0xFF000000 | stroke);
        // 0xF0 alpha lets the backdrop show faintly through the card.
        rect(g, x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xF0000000 | fill);
        rect(g, x1 + 1, y1 + 1, x2 - 1, y1 + 2, argb(0xFFFFFF, owned ? 0.3f : open ? 0.14f : 0.05f));
        rect(g, x1 + 1, y2 - 2, x2 - 1, y2 - 1, argb(0x000000, 0.5f));
        // selection / learnable / just-learned ring
        if (afford) border(g, x1 - 2, y1 - 2, x2 + 2, y2 + 2, 1f,
            argb(Hud.mix(tint, 0xFFFFFF, 0.2f), 0.9f));
        if (sel) border(g, x1 - 3, y1 - 3, x2 + 3, y2 + 3, 1f, 0xFFFFFFFF);

        Long pop = learnedAt.get(n.id());
        if (pop != null) {
            // k rises from 0 to 1 over 700 clock units. The ring grows from 2 to 11px outside the
            // card while it and the white flash fade out.
            float k = (class_156.m_137550_() - pop) / 700f;
            if (k >= 1) {
                // The entry is dropped once the animation ends, so learnedAt holds only nodes
                // still popping.
                learnedAt.remove(n.id());
            } else {
                float ring = 2 + 9 * k, alpha = 1 - k;
                border(g, x1 - ring, y1 - ring, x2 + ring, y2 + ring, 1.5f,
                    argb(Hud.mix(tint, 0xFFFFFF, 0.4f), alpha));
                rect(g, x1, y1, x2, y2, argb(0xFFFFFF, 0.5f * alpha));
            }
        }

        /** Label, shifted right when the seal lane (tick or padlock) is reserved. */
        boolean seal = owned || !open;
        // The cost tag appears only on unowned nodes with a positive cost.
        boolean badge = !owned && n.cost() > 0;
        // 16px of inner margin when the tick or padlock takes the left lane, 6px otherwise.
        float textW = nodeW - (seal ? 16 : 6);
        List<String> lines = wrap(n.title(), textW);
        // Starting at 1 avoids dividing by zero for an empty title.
        float lw = 1;
        for (String s : lines) lw = Math.max(lw, f_96547_.m_92895_(s));
        float s = Math.min(1f, textW / lw);
        // Keeps the stacked lines within 17px of the 20px card.
        if (lines.size() > 1) s = Math.min(s, 17f / (lines.size() * 8.5f));
        float lh = 8.5f * s;
        /** Vertically centred block, nudged down by half a scaled pixel. */
        float lblY = y1 + BOX_H / 2f - lines.size() * lh / 2f + 0.5f * s;
        float lblX = (x1 + x2) / 2 + (seal ? 5 : 0);
        int ink = owned ? 0xFFFFFF : open ? 0xE0E0E0 : 0x6A6A6A;
        for (int i = 0; i < lines.size(); i++) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(lblX - f_96547_.m_92895_(lines.get(i)) * s / 2f,
                lblY + i * lh, 0);
            g.m_280168_().m_85841_(s, s, 1);
            g.m_280056_(f_96547_, lines.get(i), 0, 0, ink, true);
            g.m_280168_().m_85849_();
        }

        /** SEAL: tick (owned) or padlock (locked), centred vertically. */
        if (owned) check(g, x1 + 3, y1 + BOX_H / 2f - 4, 0xFF000000 | Hud.mix(tint, 0xFFFFFF, 0.55f));
        else if (!open) lock(g, x1 + 4, y1 + BOX_H / 2f - 4, 0xFF555555);

        /** Cost tag hugging the card's top-right. */
        if (badge) {
            String txt = String.valueOf(n.cost());
            float tw = f_96547_.m_92895_(txt) + 3, tx = x2 - tw + 2, ty = y1 - 4;
            rect(g, tx - 1, ty - 1, tx + tw + 1, ty + 9, 0xFF000000);
            rect(g, tx, ty, tx + tw, ty + 8,
                0xFF000000 | (afford ? Hud.mix(tint, 0x000000, 0.15f) : open ? 0x4A4A4A : 0x262626));
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(tx + 1.5f, ty, 0);
            g.m_280056_(f_96547_, txt, 0, 0, afford ? 0xFFFFFF : 0xA8A8A8, false);
            g.m_280168_().m_85849_();
        }
    }

    @Override
    public void m_86600_() {
        SkillTree t = tree();
        if (t != null) track(t);
        // The pending pick is dropped only once the server-backed value matches it, so the readout
        // doesn't flick back in the meantime.
        if (pendingStyle >= 0 && pendingStyle == style()) pendingStyle = -1;
        refreshLearn();
    }

    /** Backdrop behind the node canvas, offset by the pan. */
    void backdrop(class_332 g, SkillTree t) {
        if (t.tiled) {
            // Tiled wallpaper, scaled with the zoom and scrolled with the pan.
            int tile = Math.max(8, Math.round(32 * zoom));
            // floorMod keeps the offset in 0..tile-1 for negative pans. The loops start one tile
            // early so the left and top edges are always covered.
            int ox = Math.floorMod(Math.round(panX), tile), oy = Math.floorMod(Math.round(panY), tile);
            for (int gy = viewY - tile + oy; gy < viewY + viewH; gy += tile)
                for (int gx = viewX - tile + ox; gx < viewX + viewW; gx += tile)
                    g.m_280163_(t.background, gx, gy, 0f, 0f, tile, tile, tile, tile);
            // soften so cards stay the focus
            g.m_280509_(viewX, viewY, viewX + viewW, viewY + viewH, 0x90000000);
            return;
        }
        // Single image covering the inner rect, parallaxed gently as the camera pans.
        int bw = t.backdropW, bh = t.backdropH;
        // The image is scaled to cover the inner rect, plus 8% spare, so the parallax shift never
        // exposes an edge.
        float cover = Math.max((float) innerW / bw, (float) innerH / bh) * 1.08f;
        int dw = Math.round(bw * cover), dh = Math.round(bh * cover);
        float overX = (dw - innerW) / 2f, overY = (dh - innerH) / 2f;
        // The shift is 5% of the pan, clamped to the spare margin on each side.
        int dx = Math.round(innerX + (innerW - dw) / 2f + class_3532.m_14036_(panX * 0.05f, -overX, overX));
        int dy = Math.round(innerY + (innerH - dh) / 2f + class_3532.m_14036_((panY - 20) * 0.05f, -overY, overY));
        g.m_280411_(t.background, dx, dy, dw, dh, 0f, 0f, bw, bh, bw, bh);
        g.m_280509_(viewX, viewY, viewX + viewW, viewY + viewH, 0x48000000);
    }

    @Override
    public void m_88315_(class_332 g, int mx, int my, float pt) {
        m_280273_(g);
        Power p = power();
        SkillTree t = p == null ? null : p.skills;
        // The time falls back to 0 when there is no player.
        float time = f_96541_.f_91074_ == null ? 0 : f_96541_.f_91074_.f_19797_ + pt;

        /** Clip to the inner frame. */
        g.m_280588_(innerX, innerY, innerX + innerW, innerY + innerH);
        if (t != null) backdrop(g, t);
        else g.m_280509_(innerX, innerY, innerX + innerW, innerY + innerH, 0xFF101010);

        /** Canvas edge shades so node boxes fade out instead of hard-clipping at the view edges. */
        g.m_280024_(viewX, viewY, viewX + viewW, viewY + 16, 0x60000000, 0x00000000);
        g.m_280024_(viewX, viewY + viewH - 16, viewX + viewW, viewY + viewH, 0x00000000, 0x70000000);

        /**
         * Backing for the XP strip above the canvas and the info strip below it, with dark
         * separator lines.
         */
        g.m_280509_(innerX, innerY, innerX + innerW, innerY + XP_H, 0xC0101010);
        g.m_280509_(innerX, infoY, innerX + innerW, innerY + innerH, 0xD8121212);
        g.m_280509_(innerX, infoY, innerX + innerW, infoY + 1, 0xFF000000);
        g.m_280509_(innerX, innerY + XP_H - 1, innerX + innerW, innerY + XP_H, 0xFF000000);
        // This ends the clip around the inner rect so the frame can draw outside it.
        g.m_280618_();

        // Node under the pointer (none while panning); the info strip and learn bar preview it.
        SkillTree.Node hovered = t == null || (dragging && moved)
            ? null : nodeAt(t, mx, my);

        /** CONNECTORS (tinted elbow lines) + NODES in the panned/zoomed world. */
        if (t != null) {
            // fit() returns early without a tree, so the width is computed here if the tree turns
            // up later.
            if (nodeW == 0) computeNodeWidth(t);
            g.m_280588_(viewX, viewY, viewX + viewW, viewY + viewH);
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(viewX + viewW / 2f + panX, viewY + panY, 0);
            g.m_280168_().m_85841_(zoom, zoom, 1);
            g.m_286007_(() -> {
                for (SkillTree.Node n : t.nodes) {
                    for (String req : n.requires()) {
                        SkillTree.Node up = t.node(req);
                        // Requirements naming unknown nodes draw no connector.
                        if (up == null) continue;
                        // Connectors are drawn before the cards so the cards cover the line ends.
                        // The line is lit when both ends are owned, grey when only the parent is
                        // owned, and dark otherwise.
                        boolean lit = owned(t, n) && owned(t, up);
                        int argb = lit ? 0xFF000000 | Hud.mix(t.color, 0xFFFFFF, 0.25f) : (owned(t, up) ? 0xFFB0B0B0 : 0xFF454545);
                        elbow(g, nx(n), ny(n), nx(up), ny(up) + BOX_H, argb);
                    }
                }
                for (SkillTree.Node n : t.nodes) node(g, t, n, n == hovered, time);
            });
            g.m_280168_().m_85849_();
            g.m_280618_();
        }

        /** Frame: the tree's own nine-slice art when it has one, else vanilla's window. */
        boolean themed = t != null && t.frame != null;
        /** Flip header text to light ink on dark frames, judged by the frame's text colour. */
        boolean light = themed && luminance(t.frameText) > 0.5f;
        // The themed frame uses 9/18/9/9 borders on a 256x128 region. Its tab art is read from
        // v=128 of the same texture.
        if (themed) g.m_280195_(t.frame, left, top, winW, winH, 9, 18, 9, 9, 256, 128, 0, 0);
        else g.m_280195_(WINDOW, left, top, winW, winH, 14, 23, 14, 14, 252, 140, 0, 0);

        /** Tab sized to the name: sprite end caps + a stretchable centre column. */
        if (p != null) {
            String name = p.name.getString();
            int nw = f_96547_.m_92895_(name) + 14;
            if (themed) {
                g.m_280195_(t.frame, left + 3, top - 21, nw, 23, 4, 4, 4, 4, 32, 32, 0, 128);
            } else {
                g.m_280195_(TABS, left + 3, top - 21, nw, 27, 4, 4, 4, 4, 28, 32, 0, 32);
            }
            g.m_280056_(f_96547_, name, left + 10, top - 13,
                light ? Hud.mix(p.color, 0xFFFFFF, 0.30f) : Hud.mix(p.color, 0x000000, themed ? 0.65f : 0.3f), light);
        }
        // With no power, only the widgets are drawn, and the header and readouts are skipped.
        if (p == null) {
            super.m_88315_(g, mx, my, pt);
            return;
        }
        // Header: the frame's text colour over a themed frame, vanilla gray otherwise.
        g.m_280056_(f_96547_, t == null ? p.name.getString() : "Skill Tree",
            left + 8, top + 6, themed ? t.frameText : 0x404040, light);
        if (t != null) {
            int points = ClientSkills.points(t.id);
            String pts = points + (points == 1 ? " point" : " points");
            int ptColor = light ? (points > 0 ? 0x80FF20 : 0xA0A0A0)
                : (points > 0 ? 0x1E7A1E : themed ? t.frameText : 0x707070);
            g.m_280056_(f_96547_, pts,
                left + winW - 8 - f_96547_.m_92895_(pts), top + 6, ptColor, light);
            /** Tree progress: level + XP bar + caption above the canvas. */
            xpStrip(g, t);
        }

        info(g, p, t, hovered);
        /* Buttons last, so the style cycler draws over the info band it floats on. */
        refreshButtons(hovered != null ? hovered : selectedNode());
        super.m_88315_(g, mx, my, pt);   // buttons last of all
    }

    /** Tree level + XP progress, drawn in the strip above the canvas. */
    void xpStrip(class_332 g, SkillTree t) {
        int xp = ClientSkills.xp(t.id);
        int lvl = t.level(xp);
        int[] prog = t.progress(xp);
        String lv = String.valueOf(lvl);
        int x = innerX + 4, y = innerY + 2;
        // Four one-pixel offsets in black form the outline under the green number.
        g.m_280056_(f_96547_, lv, x + 1, y, 0, false);     // level number with a black outline
        g.m_280056_(f_96547_, lv, x - 1, y, 0, false);
        g.m_280056_(f_96547_, lv, x, y + 1, 0, false);
        g.m_280056_(f_96547_, lv, x, y - 1, 0, false);
        g.m_280056_(f_96547_, lv, x, y, 0x80FF20, false);

        // A zero span marks the top level, and the bar is drawn full.
        String cap = prog[1] == 0 ? "MAX" : prog[0] + "/" + prog[1] + " " + t.xpName;
        // The caption is measured at the 0.75 scale it is drawn at.
        int capW = Math.round(f_96547_.m_92895_(cap) * 0.75f);
        int barX = x + f_96547_.m_92895_(lv) + 6, barW = innerX + innerW - 6 - capW - barX;
        int barY = innerY + 4;
        // vanilla XP bar: empty under, green fill left-to-right
        g.m_280027_(ICONS, barX, barY, barW, 5, 1, 1, 182, 5, 0, 64);
        // A 200px bar at 30/120 fills 50px. Widening to float first avoids integer division
        // truncating to zero.
        int fill = prog[1] == 0 ? barW : Math.round((float) (barW * prog[0]) / prog[1]);
        if (fill > 0) g.m_280027_(ICONS, barX, barY, fill, 5, 1, 1, 182, 5, 0, 69);

        g.m_280168_().m_85836_();            // gray caption at 3/4 scale
        g.m_280168_().m_252880_(innerX + innerW - 3 - capW, innerY + 3, 0);
        g.m_280168_().m_85841_(0.75f, 0.75f, 1);
        g.m_280056_(f_96547_, cap, 0, 0, 0xB8B8B8, false);
        g.m_280168_().m_85849_();
    }

    /** Scaled text, so callers stay readable instead of managing pose transforms. */
    void text(class_332 g, String text, float x, float y, float scale, int color, boolean shadow) {
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1);
        g.m_280056_(f_96547_, text, 0, 0, color, shadow);
        g.m_280168_().m_85849_();
    }

    void info(class_332 g, Power p, @Nullable SkillTree t, @Nullable SkillTree.Node hovered) {
        int px = innerX + 5;
        float py = infoY + 13 + 0.5f;
        if (t == null) {
            text(g, "This power has no skill tree.", px, py - 3, 0.75f, 0xB0B0B0, false);
            return;
        }
        // The strip is a READOUT of focus: hover previews any node, a click pins one.
        SkillTree.Node n = hovered != null ? hovered : selectedNode();
        if (n == null) {
            int got = 0;
            for (SkillTree.Node x : t.nodes) if (owned(t, x)) got++;
            text(g, got + "/" + t.nodes.size() + " learned",
                px, py - 3, 0.75f, 0xD8D8D8, true);
            if (styleLeft != null) {
                int cur = pendingStyle >= 0 ? pendingStyle : style();
                String sn = p.styles.get(class_3532.m_14045_(cur, 0, p.styles.size() - 1)).name();
                /** Style name centred between the arrows, shrunk to fit. */
                float cx = innerX + innerW - 50;
                // The style name scales down to fit 62px, never above 0.75.
                float s = Math.min(0.75f, 62f / Math.max(1, f_96547_.m_92895_(sn)));
                text(g, "STYLE", cx - f_96547_.m_92895_("STYLE") * 0.3f, infoY + 3,
                    0.6f, 0x8C8C8C, false);
                text(g, sn, cx - f_96547_.m_92895_(sn) * s / 2f,
                    infoY + 11, s, 0xFFFFFF, true);
            }
            return;
        }
        boolean owned = owned(t, n), open = open(t, n);
        // The selected, unowned node shares the strip with the learn button, so wrap shorter.
        int wrapPx = !owned && n.id().equals(selected) ? innerX + innerW - 66 : innerX + innerW - 6;

        String status = owned ? "Learned" : !open ? "Locked"
            : affordable(t, n) ? "Ready" : "Need " + n.cost() + " pts";
        int sc = owned ? 0x80FF20 : !open ? 0xD05050 : affordable(t, n) ? 0xFFE060 : 0xD08050;

        // Node title in the tree colour, status beside it.
        text(g, n.title(), px, infoY + 4, 0.8f, Hud.mix(t.color, 0xFFFFFF, 0.35f), true);
        text(g, status, px + f_96547_.m_92895_(n.title()) * 0.8f + 4, infoY + 5,
            0.6f, sc, false);
        // Locked nodes list their missing prerequisites first.
        String desc = n.hint();
        if (!owned && !open) {
            List<String> missing = new ArrayList<>();
            for (String r : n.requires()) {
                if (!ClientSkills.unlocked(t.id, r)) {
                    SkillTree.Node pre = t.node(r);
                    missing.add(pre == null ? r : pre.title());
                }
            }
            // Missing prerequisites show their titles, or the raw id when the id matches no node.
            desc = "Requires " + String.join(", ", missing) + ". " + desc;
        }

        /** Hint wrapped at 0.6 scale, two lines at most. */
        List<class_5481> lines =
            f_96547_.m_92923_(class_2561.m_237113_(desc), Math.round((wrapPx - px) / 0.6f));
        // Only two lines fit in the strip, so any further lines are not drawn.
        for (int i = 0; i < Math.min(2, lines.size()); i++) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(px, infoY + 12.5f + i * 6, 0);
            g.m_280168_().m_85841_(0.6f, 0.6f, 1);
            g.m_280649_(f_96547_, lines.get(i), 0, 0,
                !owned && !open && i == 0 ? 0xC07070 : 0xB0B0B0, false);
            g.m_280168_().m_85849_();
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Widgets take the click first, so pressing a button never starts a drag.
        if (super.m_6375_(mx, my, button)) return true;
        if (tree() != null && inView(mx, my) && button == 0) {
            dragging = true;
            moved = false;
            pressX = mx;
            pressY = my;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        SkillTree t = tree();
        // A release counts as a click only if the press started a drag that never passed the move
        // threshold.
        if (button == 0 && dragging && !moved && t != null) {
            SkillTree.Node n = nodeAt(t, mx, my);
            if (n == null) {
                selected = null;          // click in the void clears the pin
            } else if (n.id().equals(selected) && affordable(t, n)) {
                buy(n);                   // second click on a pinned, purchasable card spends it
            } else {
                selected = n.id();
                f_96541_.m_91106_().m_120367_(
                    class_1109.m_119755_(class_3417.f_12490_.m_203334_(), 1.6f, 0.35f));
            }
            refreshLearn();
        }
        // Cleared on every release, so a drag cannot outlive the press, even one released over a
        // button.
        dragging = false;
        return super.m_6348_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (dragging) {
            // The threshold is 3px of combined x and y travel from the press point. Deltas before
            // it are discarded, so small jitters don't pan.
            if (Math.abs(mx - pressX) + Math.abs(my - pressY) > 3) moved = true;
            if (moved) {
                panX += dx;
                panY += dy;
            }
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (!inView(mx, my) || tree() == null) return false;
        float old = zoom;
        // 0.89285713 is 1 / 1.12, so one notch in followed by one notch out returns to the same
        // zoom, until a clamp intervenes.
        zoom = class_3532.m_14036_(zoom * (delta > 0 ? 1.12f : 0.89285713f), 0.45f, 1.8f);
        /** Keep the world point under the cursor fixed while zooming. */
        /** Pivot relative to the view CENTRE, matching the scale/translate around the same. */
        float px = (float) (mx - viewX - viewW / 2f), py = (float) (my - viewY);
        // The world point under the cursor is (px - pan) / old. Solving px = pan' + that * zoom
        // keeps it under the cursor.
        panX = px - (px - panX) * zoom / old;
        panY = py - (py - panY) * zoom / old;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        /** Same binding that opened us closes us. */
        if (MoveKeys.SKILLS.m_90832_(key, scan)) {
            m_7379_();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }
}
