/*
 * Defaults report that no warning has been confirmed and discard whatever value is passed to
 * withConfirmedWarning.
 */
package com.rentevio.forgeport.extensions;

public interface IForgeLevelData {
    default boolean hasConfirmedExperimentalWarning() {
        return false;
    }

    default void withConfirmedWarning(boolean confirmed) {
    }
}
