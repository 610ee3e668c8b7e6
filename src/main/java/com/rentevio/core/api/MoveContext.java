package com.rentevio.core.api;

import com.rentevio.core.common.PowerManager;
import com.rentevio.core.common.PowerState;

import net.minecraft.class_3222;

/** Live state for one activation. */
public final class MoveContext {

    public final class_3222 player;
    public final Power power;
    public final Move move;
    private final PowerState state;

    /** Ticks this move has been running. */
    public int ticks;
    /** Charge fraction. */
    public float charge;

    /** Set by {@link #stop()}. */
    public boolean stopRequested;
    /** Overrides the move's cooldown when not negative. */
    public int cooldownOverride = -1;

    /**
     * One context per activation. Resource reads and changes all go through the given state.
     */
    public MoveContext(class_3222 player, Power power, Move move, PowerState state) {
        this.player = player;
        this.power = power;
        this.move = move;
        this.state = state;
    }

    public int ticks() { return ticks; }
    public float charge() { return charge; }

    /**
     * Reads from the state this context was built with, not from the player.
     */
    public float resource(String id) { return state.resource(id); }
    /** Try to drain a resource. */
    public boolean consume(String id, float amount) { return PowerManager.consume(state, id, amount); }
    /**
     * Goes through PowerManager like consume(), rather than writing the state directly.
     */
    public void add(String id, float amount) { PowerManager.add(state, id, amount); }

    /** Request that the running move stops. */
    public void stop() { stopRequested = true; }

    /** Override this move's cooldown. */
    public void cooldown(int ticks) { cooldownOverride = ticks; }
}
