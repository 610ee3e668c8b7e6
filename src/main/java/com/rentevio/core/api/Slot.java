package com.rentevio.core.api;

import javax.annotation.Nullable;

/** A slot: a plain move and an optional (Shift) variant - one slot is two moves. */
public record Slot(Move main, @Nullable Move shift) {
    /**
     * Shift picks the variant only when one exists; otherwise it falls back to main.
     */
    public Move pick(boolean shift) { return shift && this.shift != null ? this.shift : main; }
}
