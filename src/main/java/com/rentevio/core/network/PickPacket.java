/*
 * Reports from client to server that an option was chosen for one slot of a power. The id, slot
 * and option are read back in write order, and PowerManager.pick applies the choice once the
 * sender passes PowerManager.allow.
 */
package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * Client to server: an option was picked for a power's slot.
 */
public record PickPacket(class_2960 power, int slot, String option) {
    void write(class_2540 buf) {
        buf.m_130085_(power);
        buf.m_130130_(slot);
        buf.m_130070_(option);
    }

    static PickPacket read(class_2540 buf) {
        return new PickPacket(buf.m_130281_(), buf.m_130242_(), buf.m_130277_());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        class_3222 player = ctx.get().getSender();
        // The sender is null when no player sent the packet; the packet is marked handled either
        // way.
        if (player != null && PowerManager.allow(player)) {
            PowerManager.pick(player, power, slot, option);
        }
        ctx.get().setPacketHandled(true);
    }
}
