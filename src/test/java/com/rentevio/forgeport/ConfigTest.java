/*
 * Exercises the config port in two ways. Through a client whose /probecfg command sets, saves and
 * prints values, it checks the files written for each config type and the handling of bad
 * hand-edited values on the next launch. Directly through ForgeConfigSpec on temporary files, it
 * checks the range test on stored numbers and the backup kept of a file that cannot be parsed.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import com.rentevio.forgeport.common.ForgeConfigSpec;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /** A file per config type in run/config; a value set and saved is read after a restart; bad stored values give defaults. */
    @Test
    void configFilesAreWrittenSavedAndReadBack() throws Exception {
        Path dir = Game.folder();
        // The argument 7 ends up as count=7 in the printout and in the file; every other value
        // keeps its default.
        String out = Game.client(dir, "/probecfg 7", "tick", "quit");
        assertTrue(out.contains("[probe] config count=7 ratio=0.5 name=probe mode=B tags=[a] hud=true pvp=false level=1"), out);
        Path config = dir.resolve("run/config");
        String common = Files.readString(config.resolve("probe-common.toml"));
        // The saved file keeps the section comment and the value comments as lines starting with
        // '#'.
        assertTrue(common.contains("#Probe numbers") && common.contains("#How many") && common.contains("count = 7") && common.contains("mode = \"B\""), common);
        assertTrue(Files.readString(config.resolve("probe-client.toml")).contains("hud = true"));
        assertTrue(Files.readString(config.resolve("probe-server.toml")).contains("pvp = false"));
        assertTrue(Files.readString(config.resolve("probe/extra.toml")).contains("level = 1"));
        // Each replacement breaks one value: name becomes a number, mode a lowercase string, tags
        // a list of numbers and ratio a string.
        Files.writeString(config.resolve("probe-common.toml"), common.replace("\"probe\"", "5").replace("\"B\"", "\"c\"")
                .replace("[\"a\"]", "[1]").replace("0.5", "\"x\""));
        out = Game.client(dir, "/probecfg", "tick", "quit");
        // Only mode is accepted, as C from "c". name, tags and ratio fall back to their defaults,
        // and ratio is written back as 0.5.
        assertTrue(out.contains("[probe] config count=7 ratio=0.5 name=probe mode=C tags=[a]"), out);
        assertTrue(Files.readString(config.resolve("probe-common.toml")).contains("ratio = 0.5"));
    }

    /** A whole number is in an int range only if its value is, not its int cast. */
    @Test
    void intRangeJudgesTheStoredNumber() throws Exception {
        Path file = Files.createTempDirectory("config").resolve("c.toml");
        // a is 2^32+5 = 4294967301, whose int cast would be 5 and inside 0..10. b is a double
        // beyond the int range. c is a whole number written as a double.
        Files.writeString(file, "a = 4294967301\nb = 1.0e10\nc = 3.0\n");
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        var a = builder.defineInRange("a", 1, 0, 10);
        var b = builder.defineInRange("b", 2, 0, Integer.MAX_VALUE);
        var c = builder.defineInRange("c", 4, 0, 10);
        builder.build().load(file);
        // a and b fall back to their defaults 1 and 2; c's 3.0 lies within 0..10 and is read as 3.
        assertEquals(List.of(1, 2, 3), List.of(a.get(), b.get(), c.get()));
    }

    /** A file that does not parse is kept as .bak before it is rewritten with defaults. */
    @Test
    void anUnreadableFileIsKeptBeforeDefaultsReplaceIt() throws Exception {
        Path file = Files.createTempDirectory("config").resolve("c.toml");
        // The unclosed array makes the whole file unparsable, so even the valid a = 4 is ignored.
        Files.writeString(file, "a = 4\nb = [\n");
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        var a = builder.defineInRange("a", 1, 0, 10);
        builder.build().load(file);
        assertEquals(1, a.get());
        // The backup sits next to the file with .bak appended and keeps the exact original text.
        assertEquals("a = 4\nb = [\n", Files.readString(file.resolveSibling("c.toml.bak")));
    }
}
