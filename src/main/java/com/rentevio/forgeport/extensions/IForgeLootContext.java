/*
 * Getter and setter for a class_2960 id that both throw IllegalStateException by default, so they
 * work only where an implementation overrides them.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_2960;

public interface IForgeLootContext {
    default class_2960 getQueriedLootTableId() {
        throw new IllegalStateException("LootContext extension not injected");
    }

    default void setQueriedLootTableId(class_2960 lootTableId) {
        throw new IllegalStateException("LootContext extension not injected");
    }
}
