/*
 * Runs a client as Dev with Alex joined, sends /probenet, and checks which channel messages the
 * client logged as received and which it must never have logged. It also checks the replies that
 * reach the server and the order in which network-thread and main-thread consumers ran.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.util.List;
import org.junit.jupiter.api.Test;

class NetworkTest {
    /** Dev (with a client) and Alex (without): each distributor target, replies both ways, vanilla packets both ways. */
    @Test
    void channelMessagesReachTheirTargets() throws Exception {
        String out = Game.client(Game.folder(), "join Alex", "/probenet", "tick 3", "quit");
        // Every tag here must arrive in the play-to-client direction.
        for (String tag : List.of("player", "all", "dimension", "near", "tracking-alex", "self", "chunk", "vanilla", "back")) {
            assertTrue(out.contains("[probe] client got " + tag + " PLAY_TO_CLIENT"), tag + "\n" + out);
        }
        // Messages aimed so that Dev is not a recipient must leave no line at all.
        for (String tag : List.of("nether", "edge", "excluded", "tracking-dev")) {
            assertFalse(out.contains("got " + tag), tag + "\n" + out);
        }
        // Replies travel back to the server, each tagged with the sending player.
        assertTrue(out.contains("[probe] server got re:player PLAY_TO_SERVER from Dev"), out);
        assertTrue(out.contains("[probe] server got up PLAY_TO_SERVER from Dev"), out);
        // The network-thread consumer runs on arrival; main-thread ones wait for the client's queue.
        assertTrue(out.indexOf("[probe] client got note") < out.indexOf("[probe] client got player"), out);
    }
}
