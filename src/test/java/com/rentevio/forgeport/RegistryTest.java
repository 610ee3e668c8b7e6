/*
 * Runs a client, issues /probereg and checks the probe's printout line by line: its registered
 * entries, attributes, creative tab, spawn egg use, and the golem's spawn data as seen on the
 * client.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import org.junit.jupiter.api.Test;

class RegistryTest {
    /** The probe's deferred and event registrations, then its egg: the golem reaches the client with its spawn data. */
    @Test
    void registeredEntriesWorkInGame() throws Exception {
        String out = Game.client(Game.folder(), "/probereg", "tick 2", "quit");
        // The first line fixes the order in which the registries were filled before common setup
        // ran.
        for (String line : new String[] {
                "[probe] common setup after [block, attribute, entity_type, item, creative_mode_tab, things]",
                "[probe] ruby probe:ruby gem true missing false contains true/false thing hello golem probe:golem",
                "[probe] attributes forge:swim_speed probe:luck player reach 3.0/4.5",
                "[probe] tab [1 probe:ruby] egg true dispense true",
                "[probe] egg used field_21466 left 0",
                "[probe] golem spawn data 40.0 2.0 1.0 client true"}) {
            assertTrue(out.contains(line), line + "\n" + out);
        }
    }
}
