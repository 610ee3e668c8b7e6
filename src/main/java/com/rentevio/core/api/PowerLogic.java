package com.rentevio.core.api;

import net.minecraft.server.level.ServerPlayer;

/**
 * Escape hatch for powers whose behaviour takes over the whole input model. When set on a
 * {@link Power}, it handles input and view building for that power.
 *
 * <p>Input methods carry the activation key's index; the key count is
 * {@code power.slotCount()}.
 */
public interface PowerLogic {

    /**
     * slot ranges from 0 to power.slotCount() - 1. Every hook here defaults to a no-op; only
     * view() must be implemented.
     */
    default void key(ServerPlayer p, int slot, boolean shift, boolean alt) {}

    default void pick(ServerPlayer p, int slot, String moveId) {}

    default void granted(ServerPlayer p) {}

    default void removed(ServerPlayer p) {}

    /** Fired when the wielder selects or deselects this power. */
    default void selected(ServerPlayer p, boolean on) {}

    /** Write the current server state into the HUD snapshot. */
    void view(ServerPlayer p, View v);
}
