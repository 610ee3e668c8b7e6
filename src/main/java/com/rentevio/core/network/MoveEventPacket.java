/*
 * Tells a client how a move use turned out. The server sends a move id with one of the type
 * constants below, and handle passes the packet to ClientState.event on the client side.
 */
package com.rentevio.core.network;

import com.rentevio.core.client.ClientState;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/** Server to client: a move-use result, handed to the client state. */
public record MoveEventPacket(String move, int type) {
    /** Event types. */
    public static final int USED = 0, STARTED = 1, DENY_COOLDOWN = 2, DENY_RESOURCE = 3, DENY_CONDITION = 4;
    public static final int CANCELLED = 5;

    void write(class_2540 buf) {
        buf.m_130070_(move);
        // The type goes out as one signed byte, which holds every constant from USED (0) to
        // CANCELLED (5).
        buf.writeByte(type);
    }

    static MoveEventPacket read(class_2540 buf) {
        return new MoveEventPacket(buf.m_130277_(), buf.readByte());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientState.event(this));
        ctx.get().setPacketHandled(true);
    }
}
