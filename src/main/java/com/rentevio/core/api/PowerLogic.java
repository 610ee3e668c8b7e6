package com.rentevio.core.api;

import net.minecraft.class_3222;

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
    default void key(class_3222 p, int slot, boolean down, boolean sneak) {}

    default void pick(class_3222 p, int slot, String moveId) {}

    default void granted(class_3222 p) {}

    default void removed(class_3222 p) {}

    /** Fired when the wielder selects or deselects this power. */
    default void selected(class_3222 p, boolean on) {}

    /** Write the current server state into the HUD snapshot. */
    void view(class_3222 p, View v);
}
