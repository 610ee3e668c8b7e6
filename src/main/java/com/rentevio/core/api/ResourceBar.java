/*
 * Describes one resource bar as fixed values: its id, display name, colour, maximum, starting
 * value, regen amount and delay, and HUD placement. It is made through builder(), optional setters
 * and build(), which settles the starting value before copying every field.
 */
package com.rentevio.core.api;

import net.minecraft.class_2561;

/** A power-agnostic resource or bar. */
public final class ResourceBar {

    /** Where the HUD draws this bar. */
    public enum Placement { HOTBAR, MOVES }

    public final String id;
    public final class_2561 name;
    public final int color;
    public final float max;
    public final float start;
    public final float regen;
    public final int delay;
    public final Placement placement;

    private ResourceBar(Builder b) {
        this.id = b.id;
        this.name = b.name;
        this.color = b.color;
        this.max = b.max;
        this.start = b.start;
        this.regen = b.regen;
        this.delay = b.delay;
        this.placement = b.placement;
    }

    public static Builder builder(String id, String name) { return new Builder(id, name); }

    public static final class Builder {
        private final String id;
        private class_2561 name;
        private int color = 0x4FD8F0;
        private int delay = 20;
        private float max = 100f;
        /**
         * -1 marks the starting value as unset.
         */
        private float start = -1f;
        private float regen;
        private Placement placement = Placement.HOTBAR;

        private Builder(String id, String name) { this.id = id; this.name = class_2561.m_237113_(name); }

        public Builder name(class_2561 n) { this.name = n; return this; }
        public Builder color(int c) { this.color = c; return this; }
        public Builder max(float max) { this.max = max; return this; }
        public Builder start(float start) { this.start = start; return this; }
        /** Regeneration amount and the delay that goes with it. */
        public Builder regen(float perTick, int delayTicks) {
            // Both values are set together; a bar that never calls this keeps regen 0 and delay
            // 20.
            this.regen = perTick; this.delay = delayTicks; return this;
        }
        public Builder placement(Placement p) { this.placement = p; return this; }

        public ResourceBar build() {
            // Any negative start, including the unset -1, becomes max, so a bar with max 50 and no
            // start() begins at 50, while start(0) stays 0.
            if (start < 0f) start = max;
            return new ResourceBar(this);
        }
    }
}
