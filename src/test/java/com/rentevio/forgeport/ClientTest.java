/*
 * Launches a client with -Dprobe.helpers so that the probe prints what each client helper did. It
 * also calls the render-type and field-lookup helpers directly. The first test feeds chat lines
 * whose handling is changed by chat events, then checks the probe lines and which chat results
 * appear. The second test needs no game run.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import com.rentevio.forgeport.client.RenderTypeHelper;
import com.rentevio.forgeport.fml.util.ObfuscationReflectionHelper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Deque;
import java.util.List;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4722;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The client helpers from the client's start (the probe as the Forge mod): reload listener, renderer events, the
     * item's custom renderer bridged to Fabric (only for an item that has one), the stencil, the frame's partial tick,
     * the step height with its attribute (never below 0); chat lines cancelled or emptied never reach the server, a
     * rewritten one runs, received ones are hidden or changed.
     */
    @Test
    void clientHelpersAndChatEvents() throws Exception {
        Path dir = Game.folder();
        // One chat line each for cancelled, emptied, unknown and rewritten handling; the
        // screenshot must leave a non-empty file in the run folder.
        String out = Game.run(dir, "client", Game.CLIENT, List.of("-Dprobe.helpers=true"),
                "/cancel", "/empty", "/nothing", "/killme", "tick", "screenshot shot.png", "quit");
        // A trailing newline is appended to each expected line, so the text must end the line.
        // Entries with an embedded newline also check that two lines are adjacent.
        for (String line : List.of("client reload lamp oil", "layer definitions\n[probe] renderers", "add layers default skin true",
                "lamp drawn 1 probe:lamp light 15", "builtin renderer for candle null", "stencil false\n[probe] stencil true",
                "frame partial tick 1.0 gui 1.0", "step height 0.6 1.6 0.0"))
            assertTrue(out.contains("[probe] " + line + "\n"), line + "\n" + out);
        String unknown = "[chat] Unknown or incomplete command";
        // The first and last occurrences must coincide, so only one unknown-command reply is
        // allowed across all four chat lines.
        assertTrue(out.contains(unknown) && out.indexOf(unknown) == out.lastIndexOf(unknown), out);
        assertFalse(out.contains("[chat] nothing<--[HERE]"), out);
        // /killme runs as a rewritten command, and its death message is received in changed form,
        // here in capitals.
        assertTrue(out.contains("[chat] KILLED DEV\n"), out);
        assertTrue(Files.size(dir.resolve("shot.png")) > 0);
    }

    @Test
    void renderTypesAndSrgFieldNames() throws Exception {
        // Results are compared by identity, so the helpers must return the shared render-type
        // instances, not new ones.
        assertSame(class_4722.method_24074(), RenderTypeHelper.getEntityRenderType(class_1921.method_23577(), false));
        assertSame(class_4722.method_24076(), RenderTypeHelper.getEntityRenderType(class_1921.method_23583(), false));
        assertSame(class_1921.method_29380(), RenderTypeHelper.getMovingBlockRenderType(class_1921.method_23583()));
        assertSame(class_1921.method_23577(), RenderTypeHelper.getMovingBlockRenderType(class_1921.method_23577()));
        // The field found by name is read from a new class_4587 and must hold a Deque with one
        // entry. An unknown name must throw UnableToFindFieldException.
        assertTrue(ObfuscationReflectionHelper.findField(class_4587.class, "f_85834_").get(new class_4587()) instanceof Deque<?> d && d.size() == 1);
        assertThrows(ObfuscationReflectionHelper.UnableToFindFieldException.class, () -> ObfuscationReflectionHelper.findField(class_4587.class, "f_0_"));
    }
}
