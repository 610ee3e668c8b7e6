package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: an option was picked for a power's slot.
 */
public record PickPacket(ResourceLocation power, int slot, String option) {
    void write(FriendlyByteBuf buf) {
        // Field order must match read(): power, slot, then option.
        buf.m_130085_(power);
        buf.m_130130_(slot);
        buf.m_130070_(option);
    }

    static PickPacket read(FriendlyByteBuf buf) {
        return new PickPacket(buf.m_130281_(), buf.m_130242_(), buf.m_130277_());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // The server acts only when there is a sender and allow accepts it; the pick itself is
        // left to PowerManager.pick.
        if (player != null && PowerManager.allow(player)) {
            PowerManager.pick(player, power, slot, option);
        }
        ctx.get().setPacketHandled(true);
    }
}
