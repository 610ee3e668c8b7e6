/*
 * A common supertype under Event for the server lifecycle events, each built from a
 * MinecraftServer.
 */
package com.rentevio.forgeport.event.server;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.server.MinecraftServer;

/** Base of the server lifecycle events; each carries the server it concerns. */
public class ServerLifecycleEvent extends Event {
    public ServerLifecycleEvent(MinecraftServer server) {
    }
}
