/*
 * Launches a client and a dedicated server, each from a fresh folder, and checks which of the
 * probe's index lines ran on each side: the construction line on both, the client setup only on
 * the client, and the server-start line only on the server.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * The same construction line is expected from both sides.
     */
    static final String CONSTRUCTED = "[probe] construct probe own bus true loaded true/false config config";

    /** The probe's index on each side: mod lines on both, a client subscriber on the mod bus, a server one on the game bus. */
    @Test
    void indexLinesLoadByDistAndBus() throws Exception {
        String client = Game.client(Game.folder(), "quit");
        assertTrue(client.contains(CONSTRUCTED), client);
        assertTrue(client.contains("[probe] client setup, egg colours 112233 445566"), client);
        assertFalse(client.contains("[probe] dedicated server started"), client);
        String server = Game.server(Game.folder(), "stop");
        assertTrue(server.contains(CONSTRUCTED), server);
        assertTrue(server.contains("[probe] dedicated server started"), server);
        assertFalse(server.contains("[probe] client setup"), server);
    }
}
