/*
 * Reports a press or release of an input slot, with the shift state, from client to server. There
 * PowerManager.key acts on it if the sender passes PowerManager.allow.
 */
package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import com.rentevio.forgeport.network.NetworkEvent;

/** Client to server: an input slot changed, with its shift and down state. */
public record KeyPacket(int slot, boolean shift, boolean down) {
    void write(class_2540 buf) {
        // Only one byte of the slot is sent, and it is read back signed, so a slot must lie in
        // -128..127; slot 200 would arrive as -56.
        buf.writeByte(slot);
        buf.writeBoolean(shift);
        buf.writeBoolean(down);
    }

    static KeyPacket read(class_2540 buf) {
        return new KeyPacket(buf.readByte(), buf.readBoolean(), buf.readBoolean());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        class_3222 player = ctx.get().getSender();
        if (player != null && PowerManager.allow(player)) {
            PowerManager.key(player, slot, shift, down);
        }
        ctx.get().setPacketHandled(true);
    }
}
