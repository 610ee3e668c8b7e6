/*
 * One test starts the client and sends quit. It then checks the printed log for the core's
 * construction, its four game-bus subscribers, its mod-bus subscriber, the client mod-bus events
 * and the mixins applied to class_310.
 */
package com.rentevio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The client start line runs the boot path to its end: the core built from its index. */
class StartTest {
    @Test
    void clientStartConstructsTheCoreRegistersItsSubscribersAndPostsTheClientEvents() throws Exception {
        String out = Game.client(Game.folder(), "quit");
        assertTrue(out.contains("Constructed com.rentevio.core.RenteVioCore of zemobakicore"), out);
        // The failure message names the type, so a missing registration shows which subscriber it
        // was.
        for (String type : new String[] {"common.PowerManager", "common.SkillData", "common.CoreCommands", "client.MoveKeys"}) {
            assertTrue(out.contains("Registered com.rentevio.core." + type + " on the game bus"), type);
        }
        assertTrue(out.contains("Registered com.rentevio.core.client.MoveKeys$Setup on the zemobakicore bus"), out);
        assertTrue(out.contains("Posted the client mod-bus events of zemobakicore"), out);
        assertTrue(out.contains("Mixins applied to net.minecraft.class_310"), out);
    }
}
