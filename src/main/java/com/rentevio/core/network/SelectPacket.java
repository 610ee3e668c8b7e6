package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: asks the server to move the sender's selection to the given index.
 * The server only acts when the sender is allowed to use powers.
 */
public record SelectPacket(int index) {

    /** Writes the selected index. */
    void write(FriendlyByteBuf b) { b.m_130130_(index); }

    /**
     * Fields must be read in the order write wrote them.
     */
    static SelectPacket read(FriendlyByteBuf b) { return new SelectPacket(b.m_130242_()); }

    void handle(Supplier<NetworkEvent.Context> c) {
        ServerPlayer p = c.get().getSender();
        // Packets with no sending player, and senders not allowed to use powers, are ignored; the
        // packet is still marked handled.
        if (p != null && PowerManager.allow(p)) {
            PowerManager.select(p, index);
        }
        c.get().setPacketHandled(true);
    }
}
