// Stand-in for Minecraft's DedicatedServer (intermediary class_3176): the server started by net.minecraft.server.Main.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3176 extends MinecraftServer {
    public class_3176(Path worldDir) { super(worldDir, class_2170.class_5364.field_25420); }

    @Override
    protected boolean initServer() {
        // Loads the level only: no properties or network.
        loadLevel();
        return true;
    }
}
