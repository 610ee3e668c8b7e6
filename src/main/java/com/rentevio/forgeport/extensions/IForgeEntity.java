/*
 * Default entity behaviour: getPersistentData throws until it is overridden, shouldRiderSit
 * answers true, and getStepHeight adds an attribute bonus for class_1309 entities.
 */
package com.rentevio.forgeport.extensions;

import com.rentevio.forgeport.common.ForgeMod;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_2487;

public interface IForgeEntity {
    default class_2487 getPersistentData() {
        throw new IllegalStateException("Entity persistent data not injected");
    }

    default boolean shouldRiderSit() {
        return true;
    }

    default float getStepHeight() {
        class_1297 entity = (class_1297) this;
        float height = entity.method_49476();
        // For a class_1309 that has the ForgeMod.STEP_HEIGHT_ADDITION attribute, the attribute's
        // method_6194 value is added to the base height and the sum is clamped at zero. For
        // example, a base of 0.6 plus -1.0 gives 0.0. Any other entity, or one without the
        // attribute, gets the base height unchanged.
        if (entity instanceof class_1309 living) {
            class_1324 attribute = living.method_5996(ForgeMod.STEP_HEIGHT_ADDITION.get());
            if (attribute != null) {
                return (float) Math.max(0.0, height + attribute.method_6194());
            }
        }
        return height;
    }
}
