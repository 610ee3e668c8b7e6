/*
 * Starts a server with -Dprobe.loot, joins and kills Alex, and checks the log for the loot
 * modifier messages. It also checks that the drops are exactly the table's loot followed by what
 * the matching modifiers add.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.util.List;
import org.junit.jupiter.api.Test;

class LootTest {
    /**
     * The test data pack (src/test/resources/data): a killed player drops its loot table, then what the global loot
     * modifiers add whose forge:loot_table_id condition names that table; a listed modifier with no file or an unknown
     * type is skipped, the rest still load. Biome modifiers are only counted. No game test runs without the property.
     */
    @Test
    void killedPlayerDropsTableLootAndModifiers() throws Exception {
        String out = Game.run(Game.folder(), "server", Game.SERVER, List.of("-Dprobe.loot=true"), "join Alex", "kill Alex", "stop");
        assertTrue(out.contains("Missing loot modifier probe:missing"), out);
        assertTrue(out.contains("Unknown loot modifier type probe:nope in probe:odd"), out);
        assertTrue(out.contains("Loaded 2 global loot modifiers"), out);
        // The bone and then the gold must follow the death message directly, in that order.
        assertTrue(out.contains("[chat] Alex was killed\n[probe] drop 1 probe:bone\n[probe] drop 1 probe:gold\n"), out);
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // the exact count: the bone is dropped once and no modifier adds another.
        assertEquals(1, out.split("probe:bone", -1).length - 1, out);
        assertTrue(out.contains("Loaded 1 biome modifiers (not applied: no biome API)"), out);
        assertFalse(out.contains("gametest"), out);
    }
}
