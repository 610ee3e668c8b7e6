// Stand-in for Minecraft's CommandSourceStack (intermediary class_2168): who runs a command (the console or a player),
// its permission level, and where feedback goes (the player's chat, or a plain stdout line for the console).
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    final MinecraftServer server;
    final class_3222 player;
    private final int permission;

    public class_2168(MinecraftServer server, class_3222 player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }

    @Override public boolean m_6761_(int level) { return permission >= level; }

    public class_3222 m_81375_() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    /**
     * Ignores broadcastToOps; Minecraft's also tells other operators when it is true.
     */
    public void m_288197_(Supplier<class_2561> message, boolean broadcastToOps) { send(message.get()); }
    /**
     * Sent unstyled; Minecraft's failures show in red.
     */
    public void m_81352_(class_2561 message) { send(message); }

    private void send(class_2561 message) {
        if (player != null) player.m_5661_(message, false);
        else System.out.println(message.getString());
    }
}
