/*
 * Drives a client with text scripts of chat commands, key taps, clicks and screenshots. It then
 * checks the printed log and the saved images for the key bindings, the wheel screen, the skill
 * tree and the health overlay with its saved settings. play expands shorthand script lines into
 * raw input lines, seen reduces the probe's state lines to the changes of one field, and pixels
 * counts matching colours in a screenshot rectangle. Tests that write options or config files, or
 * restart, use one folder throughout, so later runs see earlier files. The last test calls static
 * helpers directly without starting a game.
 */
package com.rentevio.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.Game;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/**
 * The core's client jobs from the client start line: keys, the move list and vitals overlays, the wheel, the skill
 * tree and the client config. The probe (com.rentevio.probe.ClientProbe, -Dprobe.client=true) adds the power
 * probe:six (two pages), a key hook on Ember's slot 0, and prints the client's power, page, screen, view and style.
 */
class ClientJobsTest {
    /** Runs the client (with the probe or not); "tap K" = press, tick, release; "sneak K" opens a wheel; "click X Y B". */
    static String play(Path dir, boolean probe, String script) throws Exception {
        // Each script line becomes one or more raw input lines. "quit" is always appended, so a
        // script never ends the session itself.
        List<String> lines = new ArrayList<>();
        for (String l : script.strip().split("\n")) {
            // Words are split on single spaces. w[1] to w[3] are read only for tap, sneak and
            // click, so those lines must carry enough words.
            String[] w = l.strip().split(" ");
            switch (w[0]) {
                case "tap" -> lines.addAll(List.of("key " + w[1] + " press", "tick", "key " + w[1] + " release"));
                // Shift is pressed before the key and released after it, so the key's whole press
                // and release happen while sneaking.
                case "sneak" -> lines.addAll(List.of("key left_shift press", "key " + w[1] + " press", "tick",
                        "key " + w[1] + " release", "key left_shift release"));
                // The button is the fourth word but comes first in the raw lines. For example,
                // "click 564 263 0" becomes "mouse 0 press 564 263", then "mouse 0 release 564
                // 263", then a tick.
                case "click" -> lines.addAll(List.of("mouse " + w[3] + " press " + w[1] + " " + w[2],
                        "mouse " + w[3] + " release " + w[1] + " " + w[2], "tick"));
                default -> lines.add(l.strip());
            }
        }
        lines.add("quit");
        // The probe property is always set, to true or false, so a run without the probe still
        // passes it explicitly.
        return Game.run(dir, "client", Game.CLIENT, List.of("-Dprobe.client=" + probe), lines.toArray(String[]::new));
    }

    /** The successive values of one field of the probe's "[probe] client-state" lines. */
    static List<String> seen(String out, String field) {
        List<String> values = new ArrayList<>();
        // The lazy .*? cannot cross a line break, so the field must be on the same state line. \S+
        // stops at the first space, which is why a view value reads "[Jab," rather than the whole
        // list.
        Matcher m = Pattern.compile("\\[probe] client-state .*?" + field + "=(\\S+)").matcher(out);
        while (m.find()) if (values.isEmpty() || !values.get(values.size() - 1).equals(m.group(1))) values.add(m.group(1));
        return values;
    }

    static int count(String out, String s) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end of the output is still
        // counted.
        return out.split(Pattern.quote(s), -1).length - 1;
    }

    static int pixels(Path png, int x0, int y0, int x1, int y1, IntPredicate rgb) throws Exception {
        // Reads the PNG the client wrote for the script's screenshot line.
        BufferedImage im = ImageIO.read(png.toFile());
        int n = 0;
        // Alpha is masked off before the test. The rectangle is half open: x runs from x0 to x1 -
        // 1 and y from y0 to y1 - 1.
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (rgb.test(im.getRGB(x, y) & 0xFFFFFF)) n++;
        return n;
    }

    /**
     * HEART and SKY each match one exact RGB value. ORANGE accepts a range: red above 0xE0, green
     * strictly between 0x70 and 0xB0, and blue below 0x70.
     */
    static final IntPredicate HEART = c -> c == 0xDB1E1E, SKY = c -> c == 0x78A7FF,
            ORANGE = c -> (c >> 16) > 0xE0 && (c >> 8 & 0xFF) > 0x70 && (c >> 8 & 0xFF) < 0xB0 && (c & 0xFF) < 0x70;

    @Test
    void slotPageSwitchAndSkillKeysWithTheirDefaultsAndAClientHook() throws Exception {
        String out = play(Game.folder(), true, """
                /rentevio give Dev probe:six
                tick 2
                tap r
                tap g
                tap h
                tap v
                tap b
                tap x
                tap r
                tick
                /rentevio give Dev zemobaki_example:ember
                tick 2
                tap x
                tap r
                tap g
                tap z
                tick
                tap z
                tick
                tap k
                tick
                tap k
                /rentevio skills info Dev
                tick
                """);
        // R G H V B fire the five moves of page 1; X flips (with a click) so that R fires the sixth move.
        for (int i = 0; i < 6; i++) assertEquals(1, count(out, "[probe] used m" + i + "\n"), out);
        // The first state line showing page 1 marks the moment of the flip.
        int flip = out.indexOf("page=1");
        assertTrue(out.indexOf("used m4") < flip && flip < out.indexOf("used m5"), out);
        // Searching backwards from the flip finds the last click sound before it. That sound must
        // come after the fifth move, so it belongs to the flip and not to an earlier key.
        assertTrue(out.lastIndexOf("[sound] minecraft:ui.button.click", flip) > out.indexOf("used m4"), out);
        // Ember has one page, but X also loads a toolbar: no word about it, and no conflict report either.
        assertFalse(out.contains("single page") || out.contains("is also used by"), out);
        // The hook took R's press and release (the server never heard: Spark gives no XP); G's press went on.
        assertTrue(out.contains("[probe] hook 0 true false\n[probe] hook 0 false false\n[probe] hook 1 true false"), out);
        assertFalse(out.contains("hook 1 false"), out);
        // Ember Mastery still at zero XP after the info command shows the hooked press never
        // reached the server.
        assertTrue(out.contains("Ember Mastery: xp 0,"), out);
        // Z cycles through the two powers and wraps round.
        assertEquals(List.of("probe:six", "zemobaki_example:ember", "probe:six", "zemobaki_example:ember"), seen(out, "power"));
        // K opens the tree, and K again closes it without opening it anew.
        assertEquals(1, count(out, "[screen] Skills"), out);
        // The tree screen opens once even though K is tapped twice; the second tap only closes it.
        assertEquals(List.of("null", "SkillTreeScreen", "null"), seen(out, "screen"));
    }

    @Test
    void reboundKeysAreReportedOnceAndKTakesOverTheScreenOfItsSharedKey() throws Exception {
        Path dir = Game.folder();
        // createDirectories does nothing if the folder exists and creates it otherwise, so
        // options.txt can be written before the client first starts.
        Files.createDirectories(dir.resolve("run"));
        // Binds the page key to j, the skill tree to e and power slot 1 to q.
        Files.writeString(dir.resolve("run/options.txt"), "key_key.zemobakicore.page:key.keyboard.j\n"
                + "key_key.zemobakicore.skills:key.keyboard.e\nkey_key.zemobakicore.slot1:key.keyboard.q\n");
        String out = play(dir, true, """
                /rentevio give Dev zemobaki_example:ember
                tick 2
                tap j
                tap e
                tick
                tap e
                tap q
                /rentevio give Dev zemobaki_example:shifter
                tick 3
                """);
        // Names from the lang file; once a session, not again for the second power.
        assertEquals(1, count(out, "[chat] Zemo&Baki Core: Power slot 1 [q] is also used by key.drop. Change one of them in Options > Controls."), out);
        assertEquals(1, count(out, "[chat] Zemo&Baki Core: Skill tree [e] is also used by key.inventory."), out);
        assertFalse(out.contains("Next move page ["), out);
        // A page key of its own says there is only one page.
        assertTrue(out.contains("[actionbar] Ember has a single page of moves."), out);
        // E opens the inventory and, being K too, the tree replaces it in the same tick; E in the tree closes it.
        assertTrue(out.indexOf("[screen] Crafting\n[screen] Skills") > 0, out);
        assertEquals(List.of("null", "SkillTreeScreen", "null"), seen(out, "screen"));
        assertTrue(out.contains("[probe] hook 0 true false"), out);
    }

    @Test
    void wheelHoversByAnglePicksByClickOrItsKeyAndCloses() throws Exception {
        Path dir = Game.folder();
        String out = play(dir, true, """
                /rentevio give Dev zemobaki_example:shifter
                tick 3
                sneak r
                move 540 300
                wait 250
                screenshot sweep.png
                click 540 300 0
                tick 3
                sneak r
                click 540 300 1
                sneak r
                tap escape
                sneak r
                tap e
                sneak r
                move 427 100
                wait 250
                screenshot jab.png
                tap r
                tick 3
                sneak r
                /rentevio remove Dev zemobaki_example:shifter
                tick 2
                """);
        // Six wheel openings, one for each sneak line in the script.
        assertEquals(6, count(out, "[screen] Techniques"), out);
        // Each opening is closed: by a pick, right click, Esc, the inventory key, a pick by key, the power's loss.
        List<String> screens = seen(out, "screen");
        // Thirteen values: the starting null, then an opening and a closing for each of six
        // wheels. Even positions are therefore null and odd ones WheelScreen.
        assertEquals(13, screens.size(), out);
        for (int i = 0; i < 13; i++) assertEquals(i % 2 == 0 ? "null" : "WheelScreen", screens.get(i));
        // Each view value is cut at its first space, giving "[Jab," or "[Sweep,". The final null
        // follows the power's removal.
        assertEquals(List.of("[Jab,", "[Sweep,", "[Jab,", "null"), seen(out, "view"));
        // Across all six openings, the click sound plays exactly twice.
        assertEquals(2, count(out, "[sound] minecraft:ui.button.click"), out);
        // The slice under the cursor is lifted: Sweep's is lighter when hovered than when Jab is.
        IntPredicate light = c -> (c & 0xFF) > 0x4A && (c & 0xFF) < 0x60;
        // Only the blue channel is tested, strictly between 0x4A and 0x60, in the same 40 by 30
        // rectangle of both shots.
        assertTrue(pixels(dir.resolve("sweep.png"), 520, 250, 560, 280, light) > pixels(dir.resolve("jab.png"), 520, 250, 560, 280, light));
    }

    @Test
    void skillTreeLearnsByClickOrButtonPansZoomsCyclesStyleAndLogoutForgets() throws Exception {
        Path dir = Game.folder();
        String out = play(dir, true, """
                /rentevio give Dev zemobaki_example:ember
                /rentevio skills xp Dev zemobaki_example:ember 200
                tick 2
                tap k
                click 564 263 0
                click 564 263 0
                /rentevio skills info Dev
                tick
                mouse 0 press 400 320
                move 450 320
                move 500 320
                mouse 0 release 500 320
                click 288 263 0
                click 740 426 0
                /rentevio skills info Dev
                tick
                move 388 153
                scroll 1
                scroll 1
                scroll 1
                click 388 263 0
                click 740 426 0
                /rentevio skills info Dev
                tick
                click 388 310 0
                click 740 426 0
                tick 2
                /rentevio skills info Dev
                click 388 200 0
                click 760 426 0
                tick 2
                tap k
                """);
        // Focus by a second click; then the drag and the zoom move Flare away from the spots that were hit, and
        // only at its new place does it get selected and learned with the button.
        assertTrue(out.contains("[actionbar] Learned Focus"), out);
        // One digit is captured from each info reply about Ember Mastery.
        Matcher m = Pattern.compile("\\[chat] Dev Ember Mastery: .*skills (\\d)/4").matcher(out);
        List<String> learned = new ArrayList<>();
        while (m.find()) learned.add(m.group(1));
        // Four info commands give 2, 2, 2, 3. The count rises only after the last selection and
        // button click, so the clicks made after the drag and the zoom bought nothing before that.
        assertEquals(List.of("2", "2", "2", "3"), learned, out);
        assertTrue(out.contains("[actionbar] Learned Flare"), out);
        // The style arrow, K to close, and the client forgets it all at logout.
        assertEquals(List.of("0.0", "1.0"), seen(out, "style"));
        assertEquals(List.of("null", "SkillTreeScreen", "null"), seen(out, "screen"));
        // After the final K and the quit, the logout line shows no selected power, no powers and
        // no XP left on the client.
        assertTrue(out.contains("[probe] logout power=null powers=0 xp=0"), out);
    }

    @Test
    void vitalsReplaceTheVanillaBarsAndTheConfigIsSavedAndReadAtStart() throws Exception {
        Path dir = Game.folder();
        // Runs without the probe, so the screenshots show only what the game itself draws.
        String out = play(dir, false, """
                tick
                screenshot plain.png
                /rentevio give Dev zemobaki_example:ember
                tick 2
                tap r
                tap g
                key v press
                tick 10
                screenshot hud.png
                key v release
                /rentevio vitals off
                tick
                screenshot off.png
                /rentevio vitals
                tick
                """);
        // WITH_POWER: vanilla hearts until a power comes, then the overlay's bars; back with OFF.
        assertTrue(pixels(dir.resolve("plain.png"), 240, 395, 420, 420, HEART) > 100);
        // The same bottom strip, 240 to 420 by 395 to 420, is sampled in every shot. In the
        // overlay shot it holds no heart-coloured pixel.
        assertEquals(0, pixels(dir.resolve("hud.png"), 240, 395, 420, 420, HEART));
        // The strip holds more than 50 pixels of a different exact red.
        assertTrue(pixels(dir.resolve("hud.png"), 240, 395, 420, 420, c -> c == 0xD8343A) > 50);
        // After the off command, more than 100 heart pixels are back in the strip.
        assertTrue(pixels(dir.resolve("off.png"), 240, 395, 420, 420, HEART) > 100);
        // The list's header in Ember's colour at its own place (x 9, not moved for a Palladium bar).
        assertTrue(pixels(dir.resolve("hud.png"), 15, 180, 40, 205, ORANGE) > 20);
        // The header's orange appears between x 15 and 40, with none of it left of x 15.
        assertEquals(0, pixels(dir.resolve("hud.png"), 0, 180, 15, 205, ORANGE));
        // Both vitals commands answer with the same OFF message, so it is counted twice.
        assertEquals(2, count(out, "[chat] Custom health, armor and food bars: OFF (Minecraft bars are back)"), out);
        Path toml = dir.resolve("run/config/zemobakicore-client.toml");
        String config = Files.readString(toml);
        // The saved client config must hold the move list's size comment, scale 1.0 and mode OFF,
        // which shows the OFF choice reached the disk.
        assertTrue(config.contains("#Size of the move list") && config.contains("scale = 1.0") && config.contains("mode = \"OFF\""), config);
        // Restart with the list moved up: both settings are read at start.
        Files.writeString(toml, config.replace("y = 0.5", "y = 0.2"));
        // Second run on the same folder, so it starts from the edited config.
        play(dir, false, "tick\nscreenshot moved.png");
        assertTrue(pixels(dir.resolve("moved.png"), 240, 395, 420, 420, HEART) > 100);
        // SKY.negate counts every pixel that is not that exact sky colour. More than 100 of them
        // between y 50 and 140, and none between 170 and 300, place the list higher on the screen.
        assertTrue(pixels(dir.resolve("moved.png"), 9, 50, 150, 140, SKY.negate()) > 100);
        assertEquals(0, pixels(dir.resolve("moved.png"), 0, 170, 150, 300, SKY.negate()));
    }

    @Test
    void pagesCountAndWheelTimers() {
        // Five moves fill a page, and even zero moves give one page: 5 gives 1, 6 gives 2, 10
        // gives 2 and 11 gives 3.
        assertEquals(List.of(1, 1, 1, 2, 2, 3), List.of(MoveKeys.pages(0), MoveKeys.pages(1), MoveKeys.pages(5),
                MoveKeys.pages(6), MoveKeys.pages(10), MoveKeys.pages(11)));
        // 15 is shown with one decimal as 0.8s, 20 as 1s, and 21 already as 2s.
        assertEquals(List.of("0.8s", "1s", "2s"), List.of(WheelScreen.seconds(15), WheelScreen.seconds(20), WheelScreen.seconds(21)));
        // Expected to be false in this test setup.
        assertFalse(PalladiumCompat.leftBar());
    }
}
