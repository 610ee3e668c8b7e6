package com.rentevio.forgeport.network.simple;

import com.rentevio.forgeport.network.NetworkDirection;
import com.rentevio.forgeport.network.NetworkEvent;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_310;

/**
 * Client-side receive + send half of {@link SimpleChannel}. Split into its own class so every
 * client-only reference is confined here and is classloaded ONLY when the channel
 * is constructed on a real client (the {@code EnvType.CLIENT} guard in the constructor) — keeping the
 * main {@link SimpleChannel} dedicated-server-safe.
 */
final class ClientChannels {

    private ClientChannels() {}

    /** Register the client-bound receiver, dispatching inbound packets by their message id. */
    static void listen(SimpleChannel channel) {
        ClientPlayNetworking.registerGlobalReceiver(channel.name,
                (client, handler, buf, sender) -> {
                    // The message id is read first. An id with no registered message drops the
                    // packet without reading the rest.
                    SimpleChannel.Message<?> msg = channel.message(buf.method_10816());
                    if (msg == null) return;
                    channel.dispatch(msg, buf,
                            new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null, client), client);
                });
    }

    /** A to-server custom-payload packet of the channel ({@link SimpleChannel#toVanillaPacket}). */
    static class_2596<?> packet(SimpleChannel channel, class_2540 buf) {
        return ClientPlayNetworking.createC2SPacket(channel.name, buf);
    }

    /** {@link SimpleChannel#sendToServer} — a no-op until the client is connected to a server. */
    static void send(SimpleChannel channel, class_2540 buf) {
        // Without a connection handler the message is dropped. The caller has already encoded it,
        // so an unregistered type still throws here.
        if (class_310.method_1551().method_1562() != null) {
            ClientPlayNetworking.send(channel.name, buf);
        }
    }
}
