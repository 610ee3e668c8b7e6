/*
 * Default methods that treat the implementing object as a class_2680 and get per-state values from
 * the class_2358 stored in class_2246.field_10036. The level, position and direction arguments are
 * ignored by these defaults, so each result depends only on the state.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;
import net.minecraft.class_2530;
import net.minecraft.class_2680;

public interface IForgeBlockState {
    /**
     * Unchecked cast that throws ClassCastException if an implementer is not a class_2680.
     */
    private class_2680 forgeport$self() {
        return (class_2680) this;
    }

    default int getFlammability(class_1922 level, class_2338 pos, class_2350 direction) {
        return ((class_2358) class_2246.field_10036).method_10190(forgeport$self());
    }

    /**
     * Derived from getFlammability: a positive value counts as true, while zero or a negative
     * value gives false.
     */
    default boolean isFlammable(class_1922 level, class_2338 pos, class_2350 direction) {
        return getFlammability(level, pos, direction) > 0;
    }

    default int getFireSpreadSpeed(class_1922 level, class_2338 pos, class_2350 direction) {
        return ((class_2358) class_2246.field_10036).method_10191(forgeport$self());
    }

    /**
     * Acts only when the state's method_26204 block is a class_2530, passing level, position and
     * igniter to class_2530.method_10737. Direction is unused, and any other block does nothing.
     */
    default void onCaughtFire(class_1937 level, class_2338 pos, class_2350 direction, class_1309 igniter) {
        if (forgeport$self().method_26204() instanceof class_2530) {
            class_2530.method_10737(level, pos, igniter);
        }
    }
}
