/*
 * Runs scripted console sessions through Game.server, which takes a folder and a list of commands
 * in order and returns the console output; the tests then match exact lines in that output. The
 * first test starts the server twice on one folder, so the second run can only see what the first
 * saved, and then reads the saved player file itself. The second test checks the integer range
 * error.
 */
package com.rentevio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import org.junit.jupiter.api.Test;

/** The power commands on the dedicated server's console, the playerdata they rest on, and the command errors. */
class DedicatedServerTest {
    static final String EMBER = "zemobaki_example:ember";

    /** Given from the console, the power is still Alex's after leave, stop and a restart; stop saves too. */
    @Test
    void powerOutlivesRestart() throws Exception {
        Path dir = Game.folder();
        String out = Game.server(dir, "join Alex", "rentevio list", "rentevio give Alex " + EMBER,
                "rentevio skills info Alex", "rentevio skills unlock Alex " + EMBER + " flare", "leave Alex", "join Alex",
                "rentevio skills info Alex", "leave Alex", "stop");
        assertTrue(out.contains(EMBER + " - Ember\n" + EMBER + "_aura - Ember Aura\nzemobaki_example:shifter - Shifter\n"), out);
        // Info right after give, before the unlock, already shows 1 of 4 skills, so the later 2/4
        // is the unlocked flare being kept.
        assertTrue(out.contains("Gave Ember for 1 player(s)\nAlex Ember Mastery: xp 0, level 0/5, points 0, skills 1/4\n"), out);
        // The skill unlocked before the relog is still there after it, and after the restart.
        assertTrue(out.contains("[chat] Alex joined the game\nAlex Ember Mastery: xp 0, level 0/5, points 0, skills 2/4\n"), out);

        // Same folder, fresh start: the 2/4 here can only come from what the first run saved at
        // stop.
        out = Game.server(dir, "join Alex", "rentevio skills info Alex", "kill Alex", "stop");
        assertTrue(out.contains("Alex Ember Mastery: xp 0, level 0/5, points 0, skills 2/4\n"), out);
        assertTrue(out.contains("[chat] Alex was killed\nKilled Alex\n"), out);
        // Alex did not leave: the death reached world/playerdata/<offline UUID>.dat through the save at stop.
        UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes(StandardCharsets.UTF_8));
        class_2487 data = class_2507.method_10633(dir.resolve("run/world/playerdata/" + id + ".dat").toFile());
        // Health 0 in the file shows the kill itself was saved at stop, not only the state from
        // before it.
        assertEquals(0f, data.method_10583("Health"));
        assertEquals("minecraft:overworld", data.method_10558("Dimension"));
    }

    /** The amount of skills xp has the core's minimum of 1. */
    @Test
    void xpAmountBelowTheMinimumIsRefused() throws Exception {
        String out = Game.server(Game.folder(), "join Alex", "rentevio give Alex " + EMBER,
                "rentevio skills xp Alex " + EMBER + " 0", "rentevio skills info Alex", "stop");
        // After the rejected 0, the cursor goes back to where the 0 starts. The excerpt is the ten
        // characters "ple:ember " before that point, then the rest of the line, 0, then the
        // marker.
        assertTrue(out.contains("Integer must not be less than 1, found 0\n...ple:ember 0<--[HERE]\n"), out);
        assertTrue(out.contains("Alex Ember Mastery: xp 0,"), out);
    }
}
