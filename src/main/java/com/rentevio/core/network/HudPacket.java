/*
 * Carries one vitals HUD setting from server to client, where handle passes it to
 * HudConfig.vitalsCommand.
 */
package com.rentevio.core.network;

import com.rentevio.core.client.HudConfig;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/** Server to client: a vitals HUD setting, handed to the client HUD config. */
public record HudPacket(int vitals) {
    void write(class_2540 buf) {
        buf.m_130130_(vitals);
    }

    static HudPacket read(class_2540 buf) {
        return new HudPacket(buf.m_130242_());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the nested supplier only on the client dist, so a dedicated server
        // never loads the client-only HudConfig class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HudConfig.vitalsCommand(vitals));
        ctx.get().setPacketHandled(true);
    }
}
