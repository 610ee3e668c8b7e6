package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: an input slot changed, with its shift and down state. */
public record KeyPacket(int slot, boolean shift, boolean down) {
    void write(FriendlyByteBuf buf) {
        // Slot is sent as one signed byte, so only values from -128 to 127 come back unchanged.
        buf.writeByte(slot);
        buf.writeBoolean(shift);
        buf.writeBoolean(down);
    }

    static KeyPacket read(FriendlyByteBuf buf) {
        return new KeyPacket(buf.readByte(), buf.readBoolean(), buf.readBoolean());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // Input from a missing sender or one refused by allow is dropped. The packet is still
        // marked handled.
        if (player != null && PowerManager.allow(player)) {
            PowerManager.key(player, slot, shift, down);
        }
        ctx.get().setPacketHandled(true);
    }
}
