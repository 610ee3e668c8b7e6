/*
 * Item defaults: client setup does nothing, and food properties come straight from the item
 * itself.
 */
package com.rentevio.forgeport.extensions;

import com.rentevio.forgeport.client.extensions.common.IClientItemExtensions;

import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4174;

public interface IForgeItem {
    /**
     * Empty by default, so the consumer is never called unless this method is overridden.
     */
    default void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /**
     * Ignores both the stack and the entity, casts this to class_1792 and returns its method_19264
     * value.
     */
    default class_4174 getFoodProperties(class_1799 stack, class_1309 living) {
        return ((class_1792) this).method_19264();
    }
}
