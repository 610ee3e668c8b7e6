// Stand-in for Fabric API's ClientPlayNetworking: custom payloads between the client and the server, carried
// in-process by the player's play connection (class_3244.fromClient / toClient).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        connection.send(channel, new class_2540(buf.copy()));
    }

    public static class_2596<class_2792> createC2SPacket(class_2960 channel, class_2540 buf) {
        return new Payload(channel, new class_2540(buf.copy()));
    }

    /** The custom-payload packet the server receives. */
    public record Payload(class_2960 channel, class_2540 buf) implements class_2596<class_2792> {}

    /** Runs the receiver registered for a payload that reached the client (called on the client's tick). */
    public static void receive(class_634 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler h = RECEIVERS.get(channel);
        // The response sender is always null here, where Fabric passes a working one, and Fabric
        // calls receivers on the network thread rather than on the client's tick.
        if (h != null) h.receive(class_310.method_1551(), handler, buf, null);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
