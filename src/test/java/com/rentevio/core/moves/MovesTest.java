/*
 * Runs the client with the moves probe and checks, from the packets and client state it prints,
 * how the server's move engine answers key input. The checks cover result codes per move,
 * cooldowns, resource bars, errors thrown in move callbacks and the clearing of impossible timers.
 * play expands "tap" lines into a press, a release and ticks; all collects every match of a
 * pattern, joining two groups with a space; count counts literal occurrences. The second test runs
 * twice on one folder, so the second session starts from the first session's saved data. The last
 * test calls the timer rule directly.
 */
package com.rentevio.core.moves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import com.rentevio.core.api.RenteVioAPI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/**
 * The server's move engine, driven from the client start line with key lines; MovesProbe (-Dprobe.moves) prints each
 * packet the client receives and ClientState, and registers probe:faulty (throwing callbacks, a timer-stamping move).
 */
class MovesTest {
    /**
     * The number three is part of the text, so a clearing of any other number of timers would not
     * be counted.
     */
    static final String CLEARED = "Cleared 3 impossible cooldown timer(s) on Dev";

    /** "tap k": press, a tick, release, two ticks. */
    static String play(Path dir, String script) throws Exception {
        // A tap is a press, one tick, a release and two more ticks, so every tap takes three
        // ticks. All other lines pass through stripped.
        String[] lines = script.lines().map(String::strip).flatMap(l -> l.startsWith("tap ")
                ? Stream.of("key " + l.substring(4) + " press", "tick 1", "key " + l.substring(4) + " release", "tick 2")
                : Stream.of(l)).toArray(String[]::new);
        // The probe property makes each received packet and the client state appear as lines in
        // the returned output.
        return Game.run(dir, "client", Game.CLIENT, List.of("-Dprobe.moves=true"), lines);
    }

    static List<String> all(String regex, String out) {
        List<String> found = new ArrayList<>();
        // With one group the match is returned as it is. With more, group 1 and group 2 are joined
        // by a space, such as "spark 0" or "120 15", so patterns here must have one or two groups.
        Matcher m = Pattern.compile(regex).matcher(out);
        while (m.find()) found.add(m.groupCount() == 1 ? m.group(1) : m.group(1) + " " + m.group(2));
        return found;
    }

    static int count(String part, String out) {
        // The searched text comes first and the output second, the reverse of the other test
        // classes' count helpers. Limit -1 keeps a match at the very end.
        return out.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void movesResultsBarsSelectionAndClock() throws Exception {
        // The script gives Ember, exercises each of its keys, waits for regeneration, then gives
        // probe:faulty. It then changes dimension, dies, respawns and switches power.
        String out = play(Game.folder(), """
                /rentevio give Dev zemobaki_example:ember
                tick 3
                tap r
                tap r
                key left_shift press
                tap r
                key left_shift release
                tap g
                tick 10
                tap g
                key h press
                tick 5
                key h release
                tick 2
                key v press
                tick 10
                key v release
                tick 2
                key v press
                tick 30
                key v release
                tick 2
                key h press
                tick 80
                key h release
                tick 2
                tap h
                tick 260
                /rentevio give Dev probe:faulty
                tick 3
                tap r
                tap r
                key left_shift press
                tap r
                key left_shift release
                key g press
                tick 6
                key g release
                tick 2
                tap g
                tap h
                tap b
                tap v
                dimension the_nether
                tick 2
                tap v
                /kill
                tick 2
                respawn
                tick 2
                tap z
                """);
        // Every result code in the order the keys produced them: spark's cooldown, flare's refused condition (skill not
        // learned), the toggle's second press, hold released, a charge released early (5) then late, a hold running
        // dry (3 then done), a hold under its minimum; a throwing start of an instant still completes, a throwing
        // condition refuses, a throwing tick drops the move (5) with its cooldown, a throwing start fails the toggle, an
        // instant above its minimum but below its cost is refused.
        assertEquals(List.of("spark 0", "spark 2", "flare 4", "blaze 1", "blaze 0", "stream 1", "stream 0", "nova 1",
                "nova 5", "nova 1", "nova 0", "stream 1", "stream 3", "stream 0", "stream 3", "boom 0", "boom 0", "odd 4",
                "fizzle 1", "fizzle 5", "fizzle 2", "dud 5", "pricey 3", "stamp 0", "stamp 0"),
                all("got t=\\d+ MoveEventPacket\\[move=(\\w+), type=(\\d)]", out));
        // ...and reached ClientState.event: used, denied, and the bar flash of a move refused for its resource.
        assertTrue(out.contains("denied={flare=") && out.contains("bar_denied={heat="), out);
        // Bars: heat starts full, spark costs 10 and starts its cooldown; Faulty's mana starts at 12 and fizzle pays 2
        // a tick; the partly charged nova sets its cooldown from the charge (round(200 * 30 / 40)).
        assertTrue(out.contains("resources=[Resource[id=heat, value=100.0]]"), out);
        // Right after the first spark, the cooldown is 20 ticks with 19 left, and heat has dropped
        // by spark's cost of 10 from 100.
        assertTrue(out.contains("cooldowns=[Cooldown[move=spark, left=19, total=20]], running=[], resources=[Resource[id=heat, value=90.0]]"), out);
        // Nova's total is 150, the rounded 200 * 30 / 40 from the earlier comment. One tick has
        // passed, leaving 149.
        assertTrue(out.contains("Cooldown[move=nova, left=149, total=150]"), out);
        // Faulty's mana reads 12 at first and 8 later, which is 12 less two ticks at 2 a tick.
        assertTrue(out.contains("resources=[Resource[id=mana, value=12.0]]") && out.contains("id=mana, value=8.0"), out);
        // The long hold pays 1 a tick with no regen between (heat + ticks stays put).
        List<String> stream = all("Running\\[move=stream, ticks=(\\d+)]], resources=\\[Resource\\[id=heat, value=([\\d.]+)]", out);
        // Readings from the first five ticks are skipped. For the rest, ticks plus heat, rounded,
        // must be a single value: ticks 10 at heat 75 and ticks 11 at heat 74 both give 85.
        List<Long> sums = stream.stream().map(s -> s.split(" ")).filter(s -> Integer.parseInt(s[0]) > 5)
                .map(s -> Math.round(Integer.parseInt(s[0]) + Double.parseDouble(s[1]))).distinct().toList();
        // The list of readings is put in the message, so a failure shows which ticks broke the
        // sum.
        assertEquals(1, sums.size(), stream.toString());
        // After the last spend the bar waits (no regen at the sync 20 ticks later), then regains 0.5 a tick up to its
        // max and no further.
        List<Double> heat = all("heat, value=([\\d.]+)]]]", out.substring(out.indexOf("move=stream, type=3"),
                out.indexOf("Gave Faulty"))).stream().map(Double::parseDouble).toList();
        // The window runs from the first stream hold that ran dry up to the grant of Faulty, and
        // the pattern takes only heat readings followed by three closing brackets. The first two
        // readings in that window are equal, so the bar did not regenerate by the next sync.
        assertEquals(heat.get(0), heat.get(1));
        // The window ends with heat at 100, and 100 is also its highest reading, so regeneration
        // never passes the max.
        assertEquals(100.0, heat.get(heat.size() - 1));
        assertEquals(100.0, heat.stream().mapToDouble(d -> d).max().orElseThrow());
        // A throwing callback is logged once (two presses of boom), and play goes on.
        assertEquals(1, count("stopped an error in boom start so the game keeps running", out), out);
        // Each faulty callback kind, condition, tick and start, is named in the log.
        assertTrue(out.contains("error in odd condition") && out.contains("error in fizzle tick") && out.contains("error in dud start"), out);
        // The impossible timers stamped by the probe are cleared at the change of dimension and at respawn.
        assertEquals(2, count(CLEARED, out), out);
        // SWITCH after the respawn in another world: the client still knows both powers and wraps to the first.
        assertTrue(out.substring(out.lastIndexOf("[screen] You Died!")).contains(
                "powers=[zemobaki_example:ember, probe:faulty], selected=0"), out);
        // The last client line must show Ember selected after Z wrapped past the last power.
        assertTrue(out.substring(out.lastIndexOf("[probe] client t=")).contains("power=zemobaki_example:ember "), out);
    }

    @Test
    void logicPowerWheelAutoPowersAndLoginRepair() throws Exception {
        Path dir = Game.folder();
        // First session: gives two powers and taps V. The second session starts from what this one
        // saved.
        play(dir, """
                /rentevio give Dev zemobaki_example:ember
                /rentevio give Dev probe:faulty
                tick 2
                tap v
                """);
        // Same folder, so this session logs in with the first session's data.
        String out = play(dir, """
                tick 2
                /rentevio give Dev zemobaki_example:shifter
                tick 45
                key left_shift press
                key r press
                tick 1
                mouse 0 press 527 240
                mouse 0 release 527 240
                key r release
                key left_shift release
                tick 3
                tap r
                tick 50
                tap g
                key left_shift press
                key r press
                tick 1
                mouse 0 press 427 380
                mouse 0 release 427 380
                key r release
                key left_shift release
                tick 3
                /rentevio skills unlock Dev zemobaki_example:ember wildfire
                tick 2
                /rentevio skills reset Dev zemobaki_example:ember
                tick 2
                """);
        // This script changes no dimension and has no death, so its single clearing is the one at
        // login.
        assertEquals(1, count(CLEARED, out), out);
        // Wheel picks (right = Sweep of "Techniques"; in Beast form, down = Roar) reach the logic and come back in the view.
        assertTrue(out.indexOf("[screen] Techniques") < out.indexOf("lines=[Line[slot=0, name=Sweep"), out);
        // Both picks reach the server: the equipped map shows sweep, and later roar, in slot 0.
        assertTrue(out.contains("equipped={0=sweep}") && out.contains("equipped={0=roar}"), out);
        // The Beast wheel's screen opens before the view line that starts with Roar.
        assertTrue(out.indexOf("[screen] Beast Techniques") < out.indexOf("lines=[Line[slot=0, name=Roar"), out);
        // The form key sets a flag, which goes to the client with the powers and shows in the view.
        assertTrue(out.contains("selected=2, flags={zemobaki_example:shifter={form=1.0}}"), out);
        // Form 1.0 in the flags, together with this Beast Form line at state 1 and tag on, pins
        // the flag's path to the view.
        assertTrue(out.contains("Line[slot=1, name=Beast Form, cooldown=0, total=0, state=1, charge=0.0, tag=on]"), out);
        // Views: resent every 20 ticks while nothing changes, and a ticking cooldown is no change.
        List<int[]> views = all("got t=(\\d+) ViewPacket \\S+ lines=\\[Line\\[slot=0, name=\\w+, cooldown=(\\d+)", out)
                .stream().map(s -> Stream.of(s.split(" ")).mapToInt(Integer::parseInt).toArray()).toList();
        // Each view yields its time and slot 0's cooldown. The first three views are exactly 20
        // ticks apart.
        assertEquals(List.of(20, 20), List.of(views.get(1)[0] - views.get(0)[0], views.get(2)[0] - views.get(1)[0]));
        // Views sent while slot 0's cooldown runs have a value between 1 and 39.
        List<Integer> ticking = views.stream().filter(v -> v[1] > 0 && v[1] < 40).map(v -> v[0]).toList();
        // The first two of them are still 20 ticks apart, so the countdown alone caused no extra
        // send.
        assertEquals(ticking.get(0) + 20, ticking.get(1), views.toString());
        // Wildfire learned: Ember Aura comes by itself; skills reset: it goes.
        assertTrue(out.contains("powers=[zemobaki_example:ember, probe:faulty, zemobaki_example:shifter, zemobaki_example:ember_aura]"), out);
        // After the reset the aura is gone and selection 2 still points at Shifter.
        assertTrue(out.substring(out.indexOf("Reset the skills")).contains(
                "powers=[zemobaki_example:ember, probe:faulty, zemobaki_example:shifter], selected=2"), out);
    }

    @Test
    void settleDropsOnlyImpossibleTimers() {
        // With the time at 1000, a timer of 1,801,001 becomes 0 but 1,801,000 is kept, so the
        // bound sits exactly between them.
        assertEquals(0, RenteVioAPI.settle(1000, 1_801_001));
        assertEquals(1_801_000, RenteVioAPI.settle(1000, 1_801_000));
        // 500 and a value in the hundreds of billions both come back unchanged.
        assertEquals(500, RenteVioAPI.settle(1000, 500));
        assertEquals(200_000_000_000L, RenteVioAPI.settle(1000, 200_000_000_000L));
    }
}
