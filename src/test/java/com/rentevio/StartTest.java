package com.rentevio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The two start lines run the boot path to its end: the core built from its index, on each side. */
class StartTest {
    @Test
    void clientStartConstructsTheCoreRegistersItsSubscribersAndPostsTheClientEvents() throws Exception {
        String out = Game.client(Game.folder(), "/rentevio list", "tick", "quit");
        assertTrue(out.contains("Constructed com.rentevio.core.RenteVioCore of zemobakicore"), out);
        for (String type : new String[] {"common.PowerManager", "common.SkillData", "common.CoreCommands", "client.MoveKeys"}) {
            assertTrue(out.contains("Registered com.rentevio.core." + type + " on the game bus"), type);
        }
        assertTrue(out.contains("Registered com.rentevio.core.client.MoveKeys$Setup on the zemobakicore bus"), out);
        assertTrue(out.contains("Posted the client mod-bus events of zemobakicore"), out);
        assertTrue(out.contains("Mixins applied to net.minecraft.class_310"), out);
        // The example registers its powers through RenteVioAPI; the core's command lists them.
        assertTrue(out.contains("[chat] zemobaki_example:ember - Ember"), out);
    }

    @Test
    void serverStartLeavesOutTheClientOnlySubscribers() throws Exception {
        Path dir = Game.folder();
        String out = Game.server(dir, "stop");
        assertTrue(out.contains("Registered com.rentevio.core.common.PowerManager on the game bus"), out);
        assertFalse(out.contains("MoveKeys"), out);
        assertFalse(out.contains("Posted the client mod-bus events"), out);
        assertTrue(out.contains("Mixins applied to net.minecraft.class_3176"), out);
    }
}
