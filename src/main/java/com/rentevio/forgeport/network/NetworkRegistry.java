/*
 * A non-instantiable holder of one factory, newSimpleChannel, which returns a SimpleChannel for
 * the given name.
 */
package com.rentevio.forgeport.network;

import com.rentevio.forgeport.network.simple.SimpleChannel;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Forge's {@code NetworkRegistry}: client and server are one build here, so no version check. */
public final class NetworkRegistry {
    private NetworkRegistry() {}

    public static SimpleChannel newSimpleChannel(class_2960 name, Supplier<String> version,
            Predicate<String> clientAcceptor, Predicate<String> serverAcceptor) {
        // Each call makes a new channel, so two calls with the same name give two distinct
        // objects.
        return new SimpleChannel(name);
    }
}
