package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * Client → server: asks the server to move the sender's selection to the given index.
 * The server only acts when the sender is allowed to use powers.
 */
public record SelectPacket(int index) {

    /** Writes the selected index. */
    void write(class_2540 b) { b.m_130130_(index); }

    /**
     * Fields must be read in the order write wrote them.
     */
    static SelectPacket read(class_2540 b) { return new SelectPacket(b.m_130242_()); }

    void handle(Supplier<NetworkEvent.Context> c) {
        class_3222 p = c.get().getSender();
        // Packets with no sending player, and senders not allowed to use powers, are ignored; the
        // packet is still marked handled.
        if (p != null && PowerManager.allow(p)) {
            PowerManager.select(p, index);
        }
        c.get().setPacketHandled(true);
    }
}
