package com.rentevio.core.common;

import com.rentevio.core.api.MoveContext;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * A player's live ability state: their power, per-ability cooldowns, running moves and resource values.
 */
public final class PowerState {
    /**
     * May be null; callers of power() must handle that case.
     */
    @Nullable
    Power power;
    /** Cooldown ticks left and the total, per ability. */
    final Map<String, int[]> cooldowns = new HashMap<>();
    /** Running abilities with their live move context, in start order. */
    final Map<String, MoveContext> running = new LinkedHashMap<>();
    /** The ability an input slot is holding (slot to move id). */
    final Map<Integer, String> held = new HashMap<>();
    /** Resource values per resource id. */
    final Map<String, Float> resources = new HashMap<>();
    /** Wait ticks remaining per ability. */
    final Map<String, Integer> wait = new HashMap<>();
    /** True when this state changed since the last sync. */
    boolean dirty = true;
    /** Ticks since the last sync. */
    int sinceSync;

    @Nullable
    public Power power() {
        return power;
    }

    /** The current value of a named resource on this player, 0 if none. */
    public float resource(String resource) {
        // Resources that were never set read as 0, not null.
        return resources.getOrDefault(resource, 0f);
    }

    public boolean running(String move) {
        return running.containsKey(move);
    }

    public int cooldown(String move) {
        // Each entry is {ticks left, total}. A missing entry reads as 0, the same as no cooldown.
        int[] c = cooldowns.get(move);
        return c == null ? 0 : c[0];
    }

    public int cooldownTotal(String move) {
        int[] c = cooldowns.get(move);
        return c == null ? 0 : c[1];
    }

    /** The ability's context if it is currently running, else null. */
    @Nullable
    public MoveContext runningContext(String move) {
        return running.get(move);
    }

    /** Sets a cooldown to the given ticks, recording them as the total too; zero or less clears it. */
    public void setCooldown(String move, int ticks) {
        int s = View.sane(ticks);
        // Zero or less removes the entry rather than storing it, so cooldown() and cooldownTotal()
        // fall back to 0.
        if (s <= 0) {
            this.cooldowns.remove(move);
        } else {
            // Both slots start equal. For example, setCooldown(m, 40) gives cooldown 40 and
            // cooldownTotal 40.
            this.cooldowns.put(move, new int[]{s, s});
        }
        // Flagged dirty on every call, including when it clears an entry that was already missing.
        this.dirty = true;
    }
}
