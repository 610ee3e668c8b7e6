/*
 * Runs a dedicated server and a client with the bridge probe on, then checks the run's text output
 * in two ways: the mixins named in the mixin config must match the ones reported as applied, and
 * the bridged events must appear in the expected number and order. Small helpers turn the output
 * into occurrence counts, ordered positions and sorted name sets, and each test compares these
 * with what its script of input lines should produce. The client test runs twice on one folder, so
 * the second run can read what the first one saved.
 */
package com.rentevio.bridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * The bridges from the game to Forge's events, seen by the probe (com.rentevio.probe.BridgeProbe): the mixins the
 * agent applies, the player's tick, damage, keys, joining, leaving and respawning, the persistent data, and the
 * client's side of a command's round trip and of the HUD.
 */
class BridgeTest {
    /**
     * System property passed to every client run here; without it none of the "[probe]" lines the
     * assertions search for are printed.
     */
    static final String PROBE = "-Dprobe.bridge=true";

    /**
     * Passes only the probe flag and no mark, so the persistence check sees just what an earlier
     * run on the same folder stored.
     */
    static String client(Path dir, String... lines) throws Exception {
        return Game.run(dir, "client", Game.CLIENT, List.of(PROBE), lines);
    }

    static int count(String out, String s) {
        // Limit -1 keeps trailing empty pieces, so the piece count is always occurrences plus one.
        // For example, counting "x" in "x-x" gives ["", "-", ""], so 2. Without -1 the trailing
        // empty piece would be dropped, and a match at the very end would go uncounted.
        // Pattern.quote makes brackets and dots literal.
        return out.split(Pattern.quote(s), -1).length - 1;
    }

    /** Each of the lines comes after the one before it. */
    static void inOrder(String out, String... lines) {
        // Searching starts at the top of the output.
        int at = 0;
        for (String line : lines) {
            // Each search starts at the previous match. A line that appears only earlier than that
            // returns -1 and fails with the whole output in the message.
            at = out.indexOf(line, at);
            assertTrue(at >= 0, line + " in\n" + out);
        }
    }

    /** The names listed in forgeport.mixins.json under the given keys. */
    static Set<String> listed(String... keys) throws Exception {
        // The mixin config is read from the test classpath as raw text, not parsed as JSON.
        String json = new String(BridgeTest.class.getResourceAsStream("/forgeport.mixins.json").readAllBytes());
        Set<String> names = new TreeSet<>();
        for (String key : keys) {
            // Captures the body of the array under the key, up to its first closing bracket. A
            // missing key only shows up as find() returning false.
            Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^]]*)]").matcher(json);
            assertTrue(list.find(), key);
            // Collects every quoted name made of word characters and dots; the TreeSet merges
            // names listed under several keys and keeps them sorted for the failure message.
            Matcher name = Pattern.compile("\"([\\w.]+)\"").matcher(list.group(1));
            while (name.find()) names.add(name.group(1));
        }
        return names;
    }

    /** The mixins the agent reported as applied. */
    static Set<String> applied(String out) {
        Set<String> names = new TreeSet<>();
        // A mixin reported several times counts once, so the comparison is about which mixins
        // applied, not how often.
        Matcher m = Pattern.compile("forgeport\\.mixins\\.json:([\\w.]+)").matcher(out);
        while (m.find()) names.add(m.group(1));
        return names;
    }

    /** Every common and server mixin is applied at start on the dedicated server, none fails, no client one. */
    @Test
    void serverStartAppliesEveryMixinOfItsSide() throws Exception {
        String out = Game.server(Game.folder(), "stop");
        // Set equality proves two things: every common and server mixin applied, and no client
        // mixin did, because a client name would be an extra element.
        assertEquals(listed("mixins", "server"), applied(out), out);
        assertFalse(out.contains("Mixins failed"), out);
    }

    /**
     * A client session: every client and common mixin applied; one PlayerTickEvent per side; /kill through hurt and
     * die; a key's press and release; login, the clones of both sides and the respawn, logout; the player joins the
     * server level once per entry. The persistent data the probe stores at login outlives the death, the save at
     * quit and a restart.
     */
    @Test
    void clientSessionPostsTheBridgedEventsAndKeepsPersistentData() throws Exception {
        Path dir = Game.folder();
        // The mark m1 is given only to this first run. The login line must show an empty value,
        // since nothing is stored yet, and the respawn line must already carry m1.
        String out = Game.run(dir, "client", Game.CLIENT, List.of(PROBE, "-Dprobe.mark=m1"),
                "tick", "tick", "key K press", "key K release", "/kill", "tick", "respawn", "tick", "quit");
        assertEquals(listed("mixins", "client"), applied(out), out);
        assertFalse(out.contains("Mixins failed"), out);
        // The script ticks three times, yet exactly one tick event line is expected per side.
        assertEquals(1, count(out, "[probe] PlayerTickEvent SERVER Dev"), out);
        assertEquals(1, count(out, "[probe] PlayerTickEvent CLIENT Dev"), out);
        // Login comes first, then the key press and release, then hurt, death and the chat death
        // message, the server clone, the respawn, the client clone and finally logging out.
        inOrder(out, "[probe] PlayerLoggedInEvent Dev probe=\n", "[probe] LoggingIn Dev", "[probe] Key 75 1", "[probe] Key 75 0",
                "[probe] LivingHurtEvent Dev 3.4028235E38", "[probe] LivingDeathEvent Dev", "[chat] Dev was killed",
                "[probe] Clone server Dev death=true same=false", "[probe] PlayerRespawnEvent Dev probe=m1",
                "[probe] Clone client Dev same=false", "[probe] LoggingOut Dev", "[probe] PlayerLoggedOutEvent Dev");
        assertEquals(1, count(out, "[probe] LivingDeathEvent"), out);
        // Once at login, once after the respawn: not again from the entity manager under addPlayer.
        assertEquals(2, count(out, "[probe] EntityJoinLevelEvent server Dev"), out);
        // The client level also sees the player join exactly twice.
        assertEquals(2, count(out, "[probe] EntityJoinLevelEvent client Dev"), out);

        // Second run on the same folder without the mark. The login line can show m1 only if the
        // first run's data was saved at quit and loaded back at start.
        out = client(dir, "tick", "quit");
        assertTrue(out.contains("[probe] PlayerLoggedInEvent Dev probe=m1\n"), out);
    }
}
