package com.rentevio.core.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HUD snapshot: lines, wheel options, equipped entries and resources.
 */
public final class View {

    /**
     * Codes stored in Line.state.
     */
    public static final int READY = 0;
    public static final int RUNNING = 1;
    public static final int CHARGING = 2;
    public static final int UNAVAILABLE = 3;
    public static final int LOCKED = 4;

    /** The largest remaining cooldown accepted; anything above it is treated as corrupt. */
    public static final int MAX_COOLDOWN = 1800000;

    public record Line(int slot, String name, int cooldown, int total, int state,
                       float charge, String tag) {}
    /** A skills-wheel option: its key, its cooldown, whether it is locked and whether it is active. */
    public record Option(int slot, String id, int cooldown, int total, boolean locked,
                         boolean active) {}

    public final List<Line> lines = new ArrayList<>();
    public final List<Option> options = new ArrayList<>();
    public final Map<Integer, String> equipped = new LinkedHashMap<>();
    public final Map<String, Float> resources = new LinkedHashMap<>();

    /** Set once any cooldown above {@link #MAX_COOLDOWN} was added. */
    private boolean absurd;

    public boolean absurd() { return absurd; }

    /** Clamp one cooldown: above {@link #MAX_COOLDOWN} reads as zero, negatives as zero. */
    public static int sane(int cooldown) {
        // For example, -5 gives 0, 1800001 gives 0, and 1800000 stays.
        return cooldown > MAX_COOLDOWN ? 0 : Math.max(0, cooldown);
    }

    /** Clamp a cooldown and flag the view if it was above {@link #MAX_COOLDOWN}. */
    private int left(int cooldown) {
        // Only the remaining cooldown raises the flag; an oversized span is replaced quietly.
        if (cooldown > MAX_COOLDOWN) absurd = true;
        return sane(cooldown);
    }

    /** The same clamp on the cooldown's span; never smaller than the remaining time. */
    private static int total(int left, int raw) {
        // For example, left 40 and raw 20 give 40; a raw span above the limit becomes the
        // remaining time.
        return Math.max(left, raw > MAX_COOLDOWN ? left : raw);
    }

    public View line(int slot, String name, int cooldown, int total, int state,
                     float charge, String tag) {
        int left = left(cooldown);
        lines.add(new Line(slot, name, left, total(left, total), state, charge,
                tag == null ? "" : tag));
        return this;
    }

    /**
     * Shorthand for a READY line with no charge and no tag.
     */
    public View line(int slot, String name, int cooldown, int total) {
        return line(slot, name, cooldown, total, READY, 0f, "");
    }

    public View option(int slot, String id, int cooldown, int total, boolean locked, boolean active) {
        int left = left(cooldown);
        options.add(new Option(slot, id, left, total(left, total), locked, active));
        return this;
    }

    /**
     * A later call on the same slot replaces the id. resource() likewise keeps one value per id.
     */
    public View equipped(int slot, String id) { equipped.put(slot, id); return this; }

    public View resource(String id, float value) { resources.put(id, value); return this; }

    /** Change-detection hash; cooldowns count only as on/off, charge and resources are quantised. */
    public long hash() {
        // Cooldowns count only as on or off, so a ticking cooldown never looks like a change.
        // Charge counts in twentieths and resources in halves, e.g. charge 0.52 gives 10 and
        // resource 3.3 gives 7.
        long h = 17;
        for (Line l : lines) {
            h = h * 31 + l.slot; h = h * 31 + l.name.hashCode();
            h = h * 31 + (l.cooldown > 0 ? 1 : 0); h = h * 31 + l.total;
            h = h * 31 + l.state; h = h * 31 + Math.round(l.charge * 20f); h = h * 31 + l.tag.hashCode();
        }
        for (Option o : options) {
            h = h * 31 + o.slot; h = h * 31 + o.id.hashCode();
            h = h * 31 + (o.cooldown > 0 ? 1 : 0); h = h * 31 + o.total;
            h = h * 31 + (o.locked ? 1 : 0); h = h * 31 + (o.active ? 2 : 0);
        }
        // Calls hashCode() on each equipped id, so every id must be non-null.
        for (Map.Entry<Integer, String> e : equipped.entrySet()) h = (h * 31 + e.getKey()) * 31L + e.getValue().hashCode();
        for (Map.Entry<String, Float> e : resources.entrySet()) h = (h * 31 + e.getKey().hashCode()) * 31L + Math.round(e.getValue() * 2f);
        return h;
    }

    /** Readable summary of what the snapshot contains; cooldowns count only as on/off. */
    public String signature() {
        // Uses the same on/off and rounding as hash(), so both change together.
        StringBuilder b = new StringBuilder();
        for (Line l : lines) b.append(l.slot).append(l.name).append(l.cooldown > 0).append(l.total)
                .append(l.state).append(Math.round(l.charge * 20f)).append(l.tag).append('|');
        for (Option o : options) b.append(o.slot).append(o.id).append(o.cooldown > 0).append(o.total)
                .append(o.locked).append(o.active).append('|');
        b.append(equipped);
        for (Map.Entry<String, Float> e : resources.entrySet())
            b.append(e.getKey()).append(Math.round(e.getValue() * 2f)).append('|');
        return b.toString();
    }
}
