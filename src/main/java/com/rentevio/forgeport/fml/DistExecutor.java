/*
 * One static helper compares the side fixed in FMLEnvironment.dist with the requested Dist and
 * runs the supplied Runnable only when they match.
 */
package com.rentevio.forgeport.fml;

import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.loading.FMLEnvironment;

import java.util.function.Supplier;

/** Forge's {@code DistExecutor}: runs code only on one physical side. */
public final class DistExecutor {
    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        // The supplier is only called on that side, so the other side never loads the code's classes.
        if (FMLEnvironment.dist == dist) toRun.get().run();
    }
}
