/*
 * Describes one move as fixed data plus start, tick and stop callbacks and an optional condition.
 * A Move can only be made through instant, toggle, hold or charge, which fix its kind, then
 * Builder setters and build(). The constructor turns the builder's unset minimum into a kind-based
 * default. start, tick and stop each pass the MoveContext straight to the matching callback, and
 * allowed() asks the condition when one was set.
 */
package com.rentevio.core.api;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_2561;

/**
 * One move definition. Immutable; built once and reused.
 */
public final class Move {

    public final String id;
    public final class_2561 name;
    public final MoveKind kind;
    public final int cooldown;
    /**
     * Null, with cost 0, unless cost() was called on the builder.
     */
    @Nullable public final String resource;
    public final float cost;
    public final float minResource;
    public final int chargeTime;
    public final float minCharge;

    private final Consumer<MoveContext> onStart;
    private final Consumer<MoveContext> onTick;
    private final Consumer<MoveContext> onStop;
    @Nullable private final Predicate<MoveContext> condition;

    private Move(Builder b) {
        this.id = b.id;
        this.name = b.name;
        this.kind = b.kind;
        this.cooldown = b.cooldown;
        this.resource = b.resource;
        this.cost = b.cost;
        // A negative builder value means needs() was never called: TOGGLE and HOLD then require
        // ten times the cost, other kinds just the cost, so a HOLD move costing 2 needs 20 and an
        // INSTANT one needs 2; needs(0) is kept as 0.
        this.minResource = b.minResource >= 0 ? b.minResource
                : (b.kind == MoveKind.TOGGLE || b.kind == MoveKind.HOLD) ? b.cost * 10f : b.cost;
        this.chargeTime = b.chargeTime;
        this.minCharge = b.minCharge;
        this.onStart = b.onStart;
        this.onTick = b.onTick;
        this.onStop = b.onStop;
        this.condition = b.condition;
    }

    /** Runs the activation callback. */
    public void start(MoveContext ctx) { onStart.accept(ctx); }
    /** Runs the per-tick callback. */
    public void tick(MoveContext ctx) { onTick.accept(ctx); }
    /** Runs the stop callback. */
    public void stop(MoveContext ctx) { onStop.accept(ctx); }

    /**
     * A null condition means the move is always allowed.
     */
    public boolean allowed(MoveContext ctx) {
        return condition == null || condition.test(ctx);
    }

    /** True for every kind except {@link MoveKind#INSTANT}. */
    public boolean running() { return kind != MoveKind.INSTANT; }

    // ---- factories ---------------------------------------------------------------------

    public static Builder instant(String id, String name) { return new Builder(id, name, MoveKind.INSTANT); }
    public static Builder toggle(String id, String name) { return new Builder(id, name, MoveKind.TOGGLE); }
    public static Builder hold(String id, String name) { return new Builder(id, name, MoveKind.HOLD); }
    public static Builder charge(String id, String name) { return new Builder(id, name, MoveKind.CHARGE); }

    /** Fluent builder for {@link Move}. */
    public static final class Builder {
        private final String id;
        private final MoveKind kind;
        private class_2561 name;
        private int cooldown;
        private String resource;
        private float cost;
        /**
         * -1 marks the minimum as unset so the Move constructor can pick the default.
         */
        private float minResource = -1f;
        private int chargeTime = 20;
        private float minCharge = 0.15f;
        /**
         * No-op defaults keep start, tick and stop free of null checks.
         */
        private Consumer<MoveContext> onStart = c -> {};
        private Consumer<MoveContext> onTick = c -> {};
        private Consumer<MoveContext> onStop = c -> {};
        private Predicate<MoveContext> condition;

        private Builder(String id, String name, MoveKind kind) {
            this.id = id;
            this.name = class_2561.m_237113_(name);
            this.kind = kind;
        }

        public Builder name(class_2561 name) { this.name = name; return this; }
        /** Cooldown in ticks, for any kind of move. */
        public Builder cooldown(int ticks) { this.cooldown = ticks; return this; }
        /**
         * Sets the resource id and amount together; a later call replaces both.
         */
        public Builder cost(String resourceId, float amount) { this.resource = resourceId; this.cost = amount; return this; }
        /** Minimum resource required. Defaults to ten times the cost for {@link MoveKind#TOGGLE}/{@link MoveKind#HOLD}, the cost otherwise. */
        public Builder needs(float minimum) { this.minResource = minimum; return this; }
        /**
         * Values below 1 are raised to 1, so chargeTime(0) gives 1 tick.
         */
        public Builder chargeTime(int ticks) { this.chargeTime = Math.max(1, ticks); return this; }
        public Builder minCharge(float fraction) { this.minCharge = fraction; return this; }
        public Builder onUse(Consumer<MoveContext> c) { this.onStart = c; return this; }
        public Builder onTick(Consumer<MoveContext> c) { this.onTick = c; return this; }
        public Builder onStop(Consumer<MoveContext> c) { this.onStop = c; return this; }
        public Builder condition(Predicate<MoveContext> c) { this.condition = c; return this; }

        /**
         * Reads the builder's current values, so setters called after build() do not alter a Move
         * already built.
         */
        public Move build() { return new Move(this); }
    }
}
