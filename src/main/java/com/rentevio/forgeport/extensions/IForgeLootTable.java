/*
 * Getter and setter for a class_2960 id that both throw IllegalStateException by default, so they
 * work only where an implementation overrides them.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_2960;

public interface IForgeLootTable {
    default class_2960 getLootTableId() {
        throw new IllegalStateException("LootTable extension not injected");
    }

    default void setLootTableId(class_2960 lootTableId) {
        throw new IllegalStateException("LootTable extension not injected");
    }
}
