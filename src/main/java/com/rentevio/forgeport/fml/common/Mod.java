/*
 * Declared without @Retention, so the default class retention keeps it out of reflection at run
 * time. The nested EventBusSubscriber defaults to both sides and the FORGE bus.
 */
package com.rentevio.forgeport.fml.common;

import com.rentevio.forgeport.api.distmarker.Dist;

/** Forge's {@code @Mod}: marks the mod class. The index resource wires it; the annotation is for the source only. */
public @interface Mod {
    String value();

    /** Marks a class whose static listeners go on a bus; also wired by the index resource. */
    @interface EventBusSubscriber {
        String modid() default "";

        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        Bus bus() default Bus.FORGE;

        enum Bus { FORGE, MOD }
    }
}
