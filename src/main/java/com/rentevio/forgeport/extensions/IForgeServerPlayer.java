/*
 * refreshTabListName throws IllegalStateException unless an implementation overrides it.
 */
package com.rentevio.forgeport.extensions;

public interface IForgeServerPlayer {
    default void refreshTabListName() {
        throw new IllegalStateException("ServerPlayer extension not injected");
    }
}
