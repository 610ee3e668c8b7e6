// Stand-in for Minecraft's dedicated-server start (net.minecraft.server.Main): runs the main entrypoints, starts a
// DedicatedServer on run/world and reads console lines from stdin: a command (as the console, permission 4),
// join <name> / leave <name> (a player without a client connects or drops), as <name> <command> (that player types
// the command in chat, run at the next tick as from its client), tick [n], stop (or end of input). With the system
// property fabric-api.gametest set it runs the game tests instead (Fabric's headless run) and exits.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.impl.gametest.FabricGameTestModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_3176;
import net.minecraft.class_3222;

public final class Main {
    public static void main(String[] args) throws IOException {
        System.setProperty("fabric.side", "server");
        for (ModInitializer init : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) init.onInitialize();
        class_3176 server = new class_3176(FabricLoader.getInstance().getGameDir().resolve("world"));
        if (!server.start()) System.exit(1);
        if (System.getProperty("fabric-api.gametest") != null) {
            boolean passed = FabricGameTestModInitializer.runHeadless();
            server.stop();
            System.exit(passed ? 0 : 1);
        }
        class_2168 console = new class_2168(server, null, 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Console lines are read on the thread that ticks here; Minecraft's dedicated server reads
        // them on a separate console thread.
        for (String line; (line = in.readLine()) != null && !(line = line.strip()).equals("stop"); ) {
            String[] word = line.split("\\s+");
            if (line.isEmpty()) continue;
            if (word[0].equals("join") && word.length > 1) server.method_3760().join(word[1], 0, null);
            else if (word[0].equals("leave") && word.length > 1) {
                class_3222 player = server.method_3760().getPlayerByName(word[1]);
                if (player != null) server.method_3760().remove(player);
                else System.out.println("No player was found");
            } else if (word[0].equals("as") && word.length > 2) {
                class_3222 player = server.method_3760().getPlayerByName(word[1]);
                if (player != null) player.field_13987.chatCommand(line.split("\\s+", 3)[2]);
                else System.out.println("No player was found");
            } else if (word[0].equals("tick")) {
                // Minecraft's server ticks itself about 20 times a second; here only a tick line
                // advances it, one tickServer call per tick.
                for (int i = word.length > 1 ? Integer.parseInt(word[1]) : 1; i > 0; i--) server.tickServer();
            } else server.method_3734().performPrefixedCommand(console, line);
        }
        server.stop();
        System.exit(0);
    }
}
