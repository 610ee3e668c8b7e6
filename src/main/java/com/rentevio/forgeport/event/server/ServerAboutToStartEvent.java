/*
 * Lifecycle event that only passes its MinecraftServer to ServerLifecycleEvent; it adds no state.
 */
package com.rentevio.forgeport.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
