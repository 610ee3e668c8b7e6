package com.rentevio.core.network;

import com.rentevio.core.client.HudConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: a vitals HUD setting, handed to the client HUD config. */
public record HudPacket(int vitals) {
    void write(FriendlyByteBuf buf) {
        buf.m_130130_(vitals);
    }

    static HudPacket read(FriendlyByteBuf buf) {
        return new HudPacket(buf.m_130242_());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        // Runs only on the client, so a dedicated server never loads the HudConfig class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HudConfig.vitalsCommand(vitals));
        ctx.get().setPacketHandled(true);
    }
}
