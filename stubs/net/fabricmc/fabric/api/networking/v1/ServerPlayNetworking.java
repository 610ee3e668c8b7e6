// Stand-in for Fabric API's ServerPlayNetworking: custom payloads between the server and its players' clients,
// carried in-process by the play connection (class_3244.toClient / fromClient).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.field_13987.method_14364(createS2CPacket(channel, buf));
    }

    public static class_2596<class_2602> createS2CPacket(class_2960 channel, class_2540 buf) {
        return new Payload(channel, new class_2540(buf.copy()));
    }

    /** Runs the receiver registered for a payload that reached the server (called by the connection on the server's tick). */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler h = RECEIVERS.get(channel);
        class_3222 player = handler.field_14140;
        // The response sender is always null here, where Fabric passes a working one, and Fabric
        // calls receivers on the network thread rather than on the server's tick.
        if (h != null) h.receive(player.f_8924_, player, handler, buf, null);
    }

    /** The custom-payload packet a client receives. */
    public record Payload(class_2960 channel, class_2540 buf) implements class_2596<class_2602> {}

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
