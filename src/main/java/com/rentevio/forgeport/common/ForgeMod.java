/*
 * Defines four attributes with ids in the forge namespace, each a class_1329 with a default,
 * minimum and maximum, for example block_reach at 4.5 within 0 to 1024, wrapped in a
 * RegistryObject. register adds all four to class_7923.field_41190 under their ids; the
 * synchronized flag makes later calls return at once, so each is added only once.
 */
package com.rentevio.forgeport.common;

import com.rentevio.forgeport.registries.RegistryObject;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ForgeMod {
    public static final RegistryObject<class_1320> SWIM_SPEED = attribute("swim_speed", new class_1329("forge.swim_speed", 1.0D, 0.0D, 1024.0D).method_26829(true));
    public static final RegistryObject<class_1320> STEP_HEIGHT_ADDITION = attribute("step_height_addition", new class_1329("forge.step_height", 0.0D, -512.0D, 512.0D).method_26829(true));
    public static final RegistryObject<class_1320> BLOCK_REACH = attribute("block_reach", new class_1329("forge.block_reach", 4.5D, 0.0D, 1024.0D).method_26829(true));
    public static final RegistryObject<class_1320> ENTITY_REACH = attribute("entity_reach", new class_1329("forge.entity_reach", 3.0D, 0.0D, 1024.0D).method_26829(true));

    private static boolean registered;

    private ForgeMod() {
    }

    private static RegistryObject<class_1320> attribute(String path, class_1320 attribute) {
        return RegistryObject.of(new class_2960("forge", path), class_7924.field_41251, attribute);
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        // The flag is set before the loop, so a failure while registering is not retried by later
        // calls.
        registered = true;
        for (RegistryObject<class_1320> attribute : new RegistryObject[]{SWIM_SPEED, STEP_HEIGHT_ADDITION, BLOCK_REACH, ENTITY_REACH}) {
            class_2378.method_10230(class_7923.field_41190, attribute.getId(), attribute.get());
        }
    }
}
