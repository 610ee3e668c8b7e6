/*
 * Prints one marker line when a ServerStartedEvent reaches the static started handler, so a run's
 * output can be searched for it.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.event.server.ServerStartedEvent;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;

/** Index line: dedicated server only, the game bus. */
public class ProbeServer {
    @SubscribeEvent
    static void started(ServerStartedEvent event) {
        System.out.println("[probe] dedicated server started");
    }
}
