/*
 * Holds a mastery tree's nodes, branch columns, look (colour, background or backdrop, frame and
 * text colour) and an XP curve that maps each level to the XP it costs. The number of levels
 * equals the sum of node costs, so level(), progress() and xpForAll() all walk the curve from
 * level 1 up to totalCost(). Nodes are also indexed by id for node().
 */
package com.rentevio.core.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

import javax.annotation.Nullable;

import net.minecraft.class_2960;

/**
 * A mastery tree: the visual node graph, the XP-to-level curve, and the theme.
 */
public final class SkillTree {

    /** One node in the tree. */
    public record Node(String id, String title, String hint, int cost, float x, float y,
                       List<String> requires) {}
    /** A named column in the tree - horizontal position and a label. */
    public record Branch(String name, float x) {}

    public final class_2960 id;
    public final String title;
    public final String xpName;
    public final int color;
    public final class_2960 background;
    public final boolean tiled;
    public final int backdropW;
    public final int backdropH;
    @Nullable public final class_2960 frame;
    public final int frameText;
    public final List<Node> nodes;
    public final List<Branch> branches;

    private final IntUnaryOperator need;
    private final Map<String, Node> byId = new LinkedHashMap<>();

    private SkillTree(Builder b) {
        this.id = b.id;
        this.title = b.title;
        this.xpName = b.xpName;
        this.color = b.color;
        this.background = b.background;
        this.need = b.need;
        this.tiled = b.tiled;
        this.backdropW = b.backdropW;
        this.backdropH = b.backdropH;
        this.frame = b.frame;
        this.frameText = b.frameText;
        this.nodes = List.copyOf(b.nodes);
        this.branches = List.copyOf(b.branches);
        // With duplicate node ids the later node wins in byId while nodes keeps both.
        for (Node n : nodes) byId.put(n.id(), n);
    }

    @Nullable public Node node(String id) { return byId.get(id); }

    /**
     * Also the level cap: nodes costing 1, 2 and 3 give 6 levels.
     */
    public int totalCost() {
        int t = 0;
        for (Node n : nodes) t += n.cost();
        return t;
    }

    /** XP required to reach the given level. */
    public int need(int level) { return need.applyAsInt(level); }

    public int level(int xp) {
        int lvl = 0, total = totalCost();
        // Spends XP level by level until the next level costs more than what is left or the cap is
        // hit. With the default curve, 100 XP pays 53 for level 1, leaves 47, which is short of
        // 66, and gives level 1. With no nodes the result is always 0.
        while (lvl < total && xp >= need(lvl + 1)) { xp -= need(lvl + 1); lvl++; }
        return lvl;
    }

    /** [into, span] for the current level - drives the XP bar. */
    public int[] progress(int xp) {
        int lvl = 0, total = totalCost();
        // Same walk as level(), kept identical so the bar matches the level; 100 XP with the
        // default curve gives [47, 66], and a fully levelled tree gives [0, 0].
        while (lvl < total && xp >= need(lvl + 1)) { xp -= need(lvl + 1); lvl++; }
        return new int[] { lvl >= total ? 0 : xp, lvl >= total ? 0 : need(lvl + 1) };
    }

    /** Total XP needed to master the whole tree. */
    public int xpForAll() {
        int t = 0;
        // Sums need(1) through need(totalCost()); two levels on the default curve cost 53 + 66 =
        // 119.
        for (int i = 1; i <= totalCost(); i++) t += need(i);
        return t;
    }

    public static Builder builder(class_2960 id, String title) { return new Builder(id, title); }

    /** Fluent builder for {@link SkillTree}. */
    public static final class Builder {
        private final class_2960 id;
        private final String title;
        private String xpName = "XP";
        private int color = 0xF5C518;
        private class_2960 background =
                new class_2960("minecraft", "textures/block/stone.png");
        /**
         * Default curve: level 1 costs 53 XP, level 2 costs 66, and each level costs 13 more than
         * the one before.
         */
        private IntUnaryOperator need = l -> 40 + 13 * l;
        private boolean tiled = true;
        private int backdropW = 16, backdropH = 16;
        private class_2960 frame;
        private int frameText = 0x404040;
        private final List<Node> nodes = new ArrayList<>();
        private final List<Branch> branches = new ArrayList<>();

        private Builder(class_2960 id, String title) { this.id = id; this.title = title; }

        public Builder xpName(String n) { this.xpName = n; return this; }
        public Builder color(int c) { this.color = c; return this; }
        /**
         * background() and backdrop() both set the texture and the tiled flag, so whichever is
         * called last decides.
         */
        public Builder background(class_2960 tex) { this.background = tex; this.tiled = true; return this; }

        /** A frame texture and the text colour that goes with it. */
        public Builder frame(class_2960 tex, int textColor) {
            this.frame = tex;
            this.frameText = textColor;
            return this;
        }

        /** A single backdrop instead of a tiled wall. */
        public Builder backdrop(class_2960 tex, int w, int h) {
            this.background = tex;
            this.tiled = false;
            this.backdropW = w;
            this.backdropH = h;
            return this;
        }

        /** The per-level XP curve. Default is 40 + 13 x level. */
        public Builder need(IntUnaryOperator fn) { this.need = fn; return this; }
        public Builder branch(String name, float x) { branches.add(new Branch(name, x)); return this; }

        public Builder node(String id, String title, String hint, int cost,
                            float x, float y, String... requires) {
            // List.of rejects null entries, so each required id must be non-null; passing no ids
            // gives an empty list.
            nodes.add(new Node(id, title, hint, cost, x, y, List.of(requires)));
            return this;
        }

        public SkillTree build() { return new SkillTree(this); }
    }
}
