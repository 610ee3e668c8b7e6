// Stand-in for Minecraft's IntegratedServer (intermediary class_1132): the single-player server the client runs in
// its own process and thread (start, tickServer from the client's tick, stop).
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(Path worldDir) { super(worldDir, class_2170.class_5364.field_25421); }

    @Override
    protected boolean initServer() {
        // Only loads the level and always reports success; Minecraft's integrated server does much
        // more setup here.
        loadLevel();
        return true;
    }
}
