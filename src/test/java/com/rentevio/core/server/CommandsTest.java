/*
 * Runs /rentevio on a client with a second joined player and on a dedicated server console. It
 * then compares every chat reply and every Tab suggestion, in order, with the expected lists.
 * lines keeps the output lines that start with a prefix and strips it, so one prefix selects chat
 * replies and another selects suggestion lists. The first test also checks that the commands'
 * changes reached the client and that the vitals choice was written to the client config.
 */
package com.rentevio.core.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** /rentevio from the client's chat and from the server console, and what Tab suggests for it on the client. */
class CommandsTest {
    static List<String> lines(String out, String prefix) {
        // The rest of the line is kept as it is, even when empty, which is how an empty suggestion
        // list appears as "".
        return out.lines().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
    }

    @Test
    void everyCommandWithItsSuggestionsAndMessages() throws Exception {
        Path dir = Game.folder();
        // A text block strips trailing spaces, so \s keeps the one space after the last word.
        // "suggest rentevio " therefore asks for the next argument instead of completing the
        // current word. Both slashed and bare forms are used.
        String out = Game.client(dir, """
                join Alex
                /rentevio list
                /rentevio give @s zemobaki_example:ember
                /rentevio give Alex zemobaki_example:nope
                /rentevio give @a zemobaki_example:shifter
                /rentevio give Bob zemobaki_example:ember
                tick
                suggest rentevio\s
                suggest /rentevio give Alex sh
                suggest rentevio remove Alex\s
                suggest rentevio remove Bob\s
                suggest rentevio skills reset @s\s
                suggest /rentevio skills unlock @s zemobaki_example:ember\s
                suggest rentevio skills unlock @s zemobaki_example:ember F
                suggest rentevio skills unlock @s zemobaki_example:nope\s
                suggest /rentevio nope\s
                /rentevio skills unlock @s zemobaki_example:ember wildfire
                /rentevio skills unlock @s zemobaki_example:ember Nope
                /rentevio skills unlock @s zemobaki_example:ember_aura all
                /rentevio skills xp @a zemobaki_example:shifter 60
                /rentevio skills info @a
                tick
                /rentevio skills unlock Alex zemobaki_example:shifter all
                /rentevio skills reset @s zemobaki_example:ember
                /rentevio remove Alex zemobaki_example:shifter
                /rentevio remove @s
                tick
                /rentevio skills info @a
                /rentevio give Alex zemobaki_example:ember
                /rentevio skills unlockall Alex zemobaki_example:ember
                /rentevio skills info Alex
                /rentevio vitals always
                tick 2
                """);
        // @a reaches both joined players, so Shifter goes to 2. Bob never joined, so his give
        // finds no player.
        assertEquals(List.of("Dev joined the game", "Alex joined the game", "zemobaki_example:ember - Ember",
                "zemobaki_example:ember_aura - Ember Aura", "zemobaki_example:shifter - Shifter", "Gave Ember for 1 player(s)",
                "Unknown power zemobaki_example:nope", "Gave Shifter for 2 player(s)", "No player was found",
                "Unlocked Wildfire of Ember for 1 player(s)", "Unknown skill Nope for Ember",
                "zemobaki_example:ember_aura has no skill tree", "Gave XP to Shifter for 2 player(s)",
                // wildfire came with what it requires; kindle costs nothing
                "Dev Ember Mastery: xp 0, level 0/5, points 0, skills 3/4", "Dev Shifter: xp 60, level 1/1, points 1, skills 0/1",
                "Alex Shifter: xp 60, level 1/1, points 1, skills 0/1", "Unlocked every skill of Shifter for 1 player(s)",
                "Reset the skills of Ember for 1 player(s)", "Removed Shifter for 1 player(s)", "Removed every power of 1 player(s)",
                "Gave Ember for 1 player(s)", "Unlocked every skill of Ember for 1 player(s)",
                "Alex Ember Mastery: xp 300, level 5/5, points 0, skills 4/4", "Custom health, armor and food bars: ON",
                "Dev left the game", "Alex left the game"), lines(out, "[chat] "));
        // One entry per suggest line, in order. Bob and an unknown subcommand give "". A capital F
        // still lists flare and focus. An unknown power offers only all.
        assertEquals(List.of("give, list, remove, skills, vitals", "zemobaki_example:shifter", "zemobaki_example:shifter", "",
                "zemobaki_example:ember, zemobaki_example:shifter", "all, flare, wildfire, focus", "flare, focus", "all", ""),
                lines(out, "[suggestions] "));
        // What the commands changed reached the client: unlock, reset and remove.
        assertTrue(out.contains("client skills zemobaki_example:ember xp=0 spent=0 points=0 bought=[flare, wildfire]"), out);
        // Only output after every power was removed is searched, so the empty lists must come from
        // the later commands and not from before the grants.
        String after = out.substring(out.indexOf("Removed every power"));
        assertTrue(after.contains("client powers Dev []") && after.contains("client powers Alex []")
                && after.contains("client skills zemobaki_example:ember xp=0 spent=0 points=0 bought=[]"), out);
        // The vitals always command ends up saved as mode ALWAYS in the client config.
        assertTrue(Files.readString(dir.resolve("run/config/zemobakicore-client.toml")).contains("mode = \"ALWAYS\""));
    }

    @Test
    void playersWithoutPermissionCannotGiveAndTheConsoleHasNoPlayer() throws Exception {
        // Server run: Alex tries give without permission. The console then runs vitals, which
        // needs a player, and a give that succeeds.
        String out = Game.server(Game.folder(), "join Alex", "as Alex rentevio give Alex zemobaki_example:ember",
                "tick", "rentevio vitals", "rentevio give Alex zemobaki_example:ember");
        // Alex's attempt is answered with a parse error pointing at the end of his command.
        assertEquals(List.of("Alex joined the game", "Incorrect argument for command", "rentevio give Alex zemobaki_example:ember<--[HERE]",
                "Alex left the game"), lines(out, "[chat] "));
        // Console replies are matched as whole adjacent lines: first the refusal, then the grant.
        assertTrue(out.contains("\nA player is required to run this command here\nGave Ember for 1 player(s)\n"), out);
    }
}
