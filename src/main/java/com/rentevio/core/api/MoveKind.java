package com.rentevio.core.api;

/** How a move behaves after the key is pressed. */
public enum MoveKind {
    /** Fires once. */
    INSTANT,
    /** Switched on and off. */
    TOGGLE,
    /** Runs while the key is held. */
    HOLD,
    /** Charged before it fires. */
    CHARGE
}
