/*
 * getOriginalImage throws IllegalStateException by default, so it returns a class_1011 only where
 * an implementation overrides it.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_1011;

public interface IForgeSpriteContents {
    default class_1011 getOriginalImage() {
        throw new IllegalStateException("SpriteContents extension not injected");
    }
}
