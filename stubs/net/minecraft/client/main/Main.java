// Stand-in for Minecraft's client start (net.minecraft.client.main.Main): makes the client (which runs the main and
// client entrypoints), opens the single-player world run/saves/world as the player Dev, then reads input lines from
// stdin, as the player (through the client's chat, keyboard and mouse handlers) or as the world around them:
// /<command>, key <name|code> press|release, mouse <button> press|release <x> <y>, move <x> <y>, scroll <dy>,
// tick [n], screenshot <file.png>, respawn, dimension <overworld|the_nether>, join <name>, leave <name>,
// suggest <partial command> (Tab in chat, a trailing space counts: prints [suggestions] <the server's answer>), quit.
// Mouse positions are window pixels (854x480), as GLFW reports them.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import net.minecraft.class_1132;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_418;
import net.minecraft.class_7196;

public final class Main {
    public static void main(String[] args) throws IOException {
        // Headless mode lets AWT draw into images without a display; Minecraft's start opens a
        // GLFW window instead.
        System.setProperty("java.awt.headless", "true");
        class_310 mc = new class_310();
        new class_7196(mc).loadLevel(null, "world");
        long window = mc.method_22683().method_4490();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each stdin line stands in for user input; Minecraft instead runs its own render loop
        // until the window closes.
        for (String raw, line; (raw = in.readLine()) != null && !(line = raw.strip()).equals("quit"); ) {
            String[] w = line.split("\\s+");
            class_1132 server = mc.method_1576();
            if (line.isEmpty()) continue;
            if (line.startsWith("/")) mc.method_1562().sendChat(line);
            else if (w[0].equals("suggest")) mc.method_1562().suggest(raw.stripLeading().substring(7).stripLeading());
            else if (w[0].equals("key") && w.length > 2) {
                class_3675.class_306 key = class_3675.m_84851_(w[1]);
                class_3675.setDown(key, w[2].equals("press"));
                mc.field_1774.keyPress(window, key.method_1444(), 0, w[2].equals("press") ? 1 : 0, 0);
            } else if (w[0].equals("mouse") && w.length > 4) {
                int button = Integer.parseInt(w[1]);
                mc.field_1729.onMove(window, Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                class_3675.setDown(class_3675.class_307.MOUSE.method_1447(button), w[2].equals("press"));
                mc.field_1729.onPress(window, button, w[2].equals("press") ? 1 : 0, 0);
            } else if (w[0].equals("move") && w.length > 2) mc.field_1729.onMove(window, Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            else if (w[0].equals("scroll") && w.length > 1) mc.field_1729.onScroll(window, 0, Double.parseDouble(w[1]));
            else if (w[0].equals("tick")) {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    // Minecraft's integrated server ticks on its own thread. Here each tick line
                    // steps the server and then the client together, and the server step is
                    // skipped while mc.m_91104_() is true.
                    if (!mc.m_91104_()) server.tickServer();
                    mc.method_1574();
                }
            } else if (w[0].equals("screenshot") && w.length > 1) {
                // A frame is drawn only on request here; Minecraft renders one on every pass of
                // its loop.
                mc.field_1773.render(1.0F, System.nanoTime(), true);
                ImageIO.write(mc.method_1522().image, "png", new File(w[1]));
            } else if (w[0].equals("respawn")) {
                if (mc.field_1755 instanceof class_418 death) death.respawn();
            } else if (w[0].equals("dimension") && w.length > 1) {
                class_3222 player = server.method_3760().m_11259_(mc.field_1724.m_20148_());
                if (player != null) player.changeDimension(server.method_3847(w[1].equals("the_nether") ? class_1937.field_25180 : class_1937.field_25179));
            } else if (w[0].equals("join") && w.length > 1) server.method_3760().join(w[1], 0, null);
            else if (w[0].equals("leave") && w.length > 1) {
                class_3222 player = server.method_3760().getPlayerByName(w[1]);
                if (player != null) server.method_3760().remove(player);
                else System.out.println("No player was found");
            } else System.out.println("Unknown input: " + line);
        }
        mc.leaveWorld();
        System.exit(0);
    }
}
