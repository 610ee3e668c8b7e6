/*
 * Runs a client with -Dprobe.send so that scripted /probe lines become buy and style packets. It
 * checks how the server answers refused and accepted purchases, style changes, XP-driven levels
 * and the per-second packet budget. The input list is built in order, including 80 generated click
 * pairs, and runs once. The assertions read the client's skills and powers probe lines, the action
 * bar and the probe's player-file line. A second launch on the same folder checks that the saved
 * state returns at login.
 */
package com.rentevio.core.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Skill XP, levels, BuyPacket and StylePacket on the server. The client's own screen never sends a purchase it thinks
 * refused, so with -Dprobe.send JobsProbe turns "/probe buy|style ..." chat lines into the core's packets.
 */
class SkillsTest {
    static final String EMBER = "zemobaki_example:ember";

    @Test
    void xpLevelsPurchasesStylesAndThePacketBudget() throws Exception {
        // One folder for both launches, so the second run sees the player file the first run
        // wrote.
        Path dir = Game.folder();
        // XP given before the power is owned still counts: the first skills line already shows
        // xp=85 with one point.
        List<String> in = new ArrayList<>(List.of("/rentevio skills xp @s " + EMBER + " 85", "tick",
                // not owned yet: nothing is bought or set
                "/probe buy " + EMBER + " flare", "/probe style " + EMBER + " 1", "tick 2",
                "/rentevio give @s " + EMBER, "tick 2",
                // wildfire needs flare, focus costs 2 of 1 point, kindle is free, Ember has 2 styles
                "/probe buy " + EMBER + " wildfire", "/probe buy " + EMBER + " focus", "/probe buy " + EMBER + " kindle",
                "/probe style " + EMBER + " 2", "tick 2",
                // Spark gives 5 XP: level 2 at 90
                "key r press", "tick", "key r release", "tick 2",
                "/probe buy " + EMBER + " flare", "/probe buy " + EMBER + " flare", "/probe style " + EMBER + " 1", "tick 2",
                "/rentevio skills xp @s " + EMBER + " 60", "tick 20", "key k press", "tick", "key k release", "tick"));
        // 80 clicks on the style arrow fill this second's budget, so the purchase clicked next is dropped...
        in.addAll(Collections.nCopies(80, "mouse 0 press 760 426\nmouse 0 release 760 426"));
        // Both click pairs on the purchase button fall in the exhausted second, so the info line
        // still shows 2 points. The third click, 20 ticks later, buys Wildfire.
        in.addAll(List.of("mouse 0 press 288 374", "mouse 0 release 288 374", "mouse 0 press 288 374", "mouse 0 release 288 374",
                "tick", "/rentevio skills info @s", "tick 20",
                // ...and goes through in the next one
                "mouse 0 press 288 374", "mouse 0 release 288 374", "tick 2"));
        // Each generated entry holds two lines joined by a newline, so joining and splitting again
        // yields one command per element.
        String out = Game.run(dir, "client", Game.CLIENT, List.of("-Dprobe.send=true"),
                String.join("\n", in).split("\n"));
        // Trace: 85 XP gives 1 point; Spark's 5 XP makes 90 and 2 points; flare costs 1 (spent 1,
        // points 1) and the repeated flare buy changes nothing; adding 60 XP makes 150 and 2
        // points; wildfire then costs 2, leaving spent 3 and points 0.
        assertEquals(List.of("xp=85 spent=0 points=1 bought=[]", "xp=90 spent=0 points=2 bought=[]",
                "xp=90 spent=1 points=1 bought=[flare]", "xp=150 spent=1 points=2 bought=[flare]",
                "xp=150 spent=3 points=0 bought=[flare, wildfire]"), CommandsTest.lines(out, "[probe] client skills " + EMBER + " "));
        // The style reads 1.0 only after the power is owned, the refused style 2 leaves no line of
        // its own, and ember_aura joins the list once Wildfire is bought.
        assertEquals(List.of("[]", "[zemobaki_example:ember] style=0.0", "[zemobaki_example:ember] style=1.0",
                "[zemobaki_example:ember, zemobaki_example:ember_aura] style=1.0"), CommandsTest.lines(out, "[probe] client powers Dev "));
        assertEquals(List.of("Ember Mastery level 2 - 2 skill points to spend in your skill tree", "Learned Flare", "Learned Wildfire"),
                CommandsTest.lines(out, "[actionbar] "));
        // The info line must come before Learned Wildfire, which shows that the clicks dropped by
        // the budget bought nothing.
        int info = out.indexOf("[chat] Dev Ember Mastery: xp 150, level 3/5, points 2, skills 2/4");
        assertTrue(info > 0 && info < out.indexOf("Learned Wildfire"), out);
        // Each purchase wrote the player file at once, while the player was still in the game.
        String file = "[probe] file zemobakicore_flags={zemobaki_example:ember:{style:1.0f}} zemobakicore_powers=[\"zemobaki_example:ember\"]"
                + " zemobakicore_selected=0 zemobakicore_skills={zemobaki_example:ember:{Xp:150,Spent:3,Bought:[\"flare\", \"wildfire\"]}";
        assertTrue(out.indexOf(file) > 0 && out.indexOf(file) < out.indexOf("[chat] Dev left the game"), out);
        // A restart: the client is sent the skills and the style at login.
        out = Game.client(dir, "tick 2");
        assertTrue(out.contains(file) && out.contains("[probe] client skills " + EMBER + " xp=150 spent=3 points=0 bought=[flare, wildfire]")
                && out.contains("[probe] client powers Dev [zemobaki_example:ember, zemobaki_example:ember_aura] style=1.0"), out);
    }
}
