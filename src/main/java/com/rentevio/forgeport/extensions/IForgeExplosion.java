/*
 * getPosition throws IllegalStateException by default, so it returns a class_243 only where an
 * implementation overrides it.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_243;

public interface IForgeExplosion {
    default class_243 getPosition() {
        throw new IllegalStateException("Explosion extension not injected");
    }
}
