/*
 * Drives one client session through a Game.client script and checks the printed probe lines for
 * what happens across a death, a respawn, dimension changes, a second player's arrival, a logout
 * and the server stop. The whole script runs first and returns one output string. Every assertion
 * then searches that text, so order is checked with indexOf comparisons and counts with
 * CommandsTest.lines. The CACHES template is filled with expected cache sizes and matched against
 * the snapshots printed before and after each cleanup.
 */
package com.rentevio.core.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.util.List;
import org.junit.jupiter.api.Test;

/** PowerManager's lifecycle; JobsProbe prints the moves around a death, what the client knows and the core's caches. */
class LifecycleTest {
    /**
     * Snapshot layout of the core's cache sizes: the three %d fill PLAYERS, BUDGET and FRACTION in
     * that order, while PERSIST and LAST must read 0 in every snapshot.
     */
    static final String CACHES = "PowerManager.PLAYERS=%d PowerManager.BUDGET=%d PowerManager.PERSIST=0 SkillData.FRACTION=%d CoreClock.LAST=0";

    @Test
    void deathRespawnDimensionTrackingLogoutSweepAndStop() throws Exception {
        // The script grants Ember, toggles key g on and off, dies with /kill and respawns, then
        // changes dimension twice around Alex's join and grant. At the end Dev leaves between a
        // key r press and its release.
        String out = Game.client(Game.folder(), "/rentevio give @s zemobaki_example:ember", "tick 2",
                "key g press", "tick", "key g release", "tick 3", "/kill", "tick 2", "respawn", "tick 2",
                "/rentevio skills info @s", "dimension the_nether", "tick 2",
                "join Alex", "/rentevio give Alex zemobaki_example:shifter", "tick 2", "dimension overworld", "tick 2",
                // Spark, then a press that reaches the server only after Dev's connection dropped
                "key r press", "tick", "key r release", "tick", "key r press", "tick", "leave Dev", "tick",
                "tick 600", "key r release", "tick");
        // Death ends the toggle with no cooldown; the respawned player keeps Ember.
        assertTrue(out.contains("[probe] before death blaze running cd=0\n") && out.contains("[probe] after death\n"), out);
        // Only the text from the death screen onward is searched here, so the clone line and the
        // skills line must come after the death.
        String respawned = out.substring(out.indexOf("[screen] You Died!"));
        assertTrue(respawned.contains("[probe] client clone, powers [zemobaki_example:ember]")
                && respawned.contains("[chat] Dev Ember Mastery: xp 0, level 0/5, points 0, skills 1/4"), out);
        // A new world forgets the client's powers; the server sends them again.
        assertEquals(4, CommandsTest.lines(out, "[probe] client powers Dev [zemobaki_example:ember] style=0.0").size(), out);
        // Exactly two clone lines may show an empty power list, one for each dimension change in
        // the script.
        assertEquals(2, CommandsTest.lines(out, "[probe] client clone, powers []").size(), out);
        // Alex got Shifter in another world: Dev learns it once he sees Alex.
        assertTrue(out.indexOf("[probe] client powers Alex [zemobaki_example:shifter]") > out.lastIndexOf("client clone"), out);
        // Exactly three logout snapshots, in this order: the third one has no tracked player left
        // but still holds one budget entry.
        assertEquals(List.of(String.format(CACHES, 1, 0, 0), String.format(CACHES, 1, 0, 0), String.format(CACHES, 0, 1, 0)),
                CommandsTest.lines(out, "[probe] caches after logout "));
        // The late press left Dev's packet count and XP carry behind: the sweep drops them, as the stop does.
        assertTrue(out.contains("before sweep " + String.format(CACHES, 1, 1, 1) + "\n[probe] caches after sweep " + String.format(CACHES, 1, 0, 0)), out);
        // The before and after lines must be adjacent, so the stop itself empties the last budget
        // entry.
        assertTrue(out.contains("before stop " + String.format(CACHES, 0, 1, 0) + "\n[probe] caches after stop " + String.format(CACHES, 0, 0, 0)), out);
    }
}
