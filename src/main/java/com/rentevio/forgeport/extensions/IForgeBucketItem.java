/*
 * getFluid throws IllegalStateException by default, so it returns a class_3611 only where an
 * implementation overrides it.
 */
package com.rentevio.forgeport.extensions;

import net.minecraft.class_3611;

public interface IForgeBucketItem {
    default class_3611 getFluid() {
        throw new IllegalStateException("BucketItem extension not injected");
    }
}
