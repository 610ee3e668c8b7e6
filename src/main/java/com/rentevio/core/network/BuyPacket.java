/*
 * Requests a skill-node purchase from client to server. The character id and the node id are read
 * back in the same order they are written.
 */
package com.rentevio.core.network;

import com.rentevio.core.common.PowerManager;
import com.rentevio.core.common.SkillData;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import com.rentevio.forgeport.network.NetworkEvent;

/** Client to server: "buy this skill node". */
public record BuyPacket(class_2960 tree, String node) {
    void write(class_2540 buf) {
        buf.m_130085_(tree);
        buf.m_130070_(node);
    }

    static BuyPacket read(class_2540 buf) {
        return new BuyPacket(buf.m_130281_(), buf.m_130277_());
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        class_3222 player = ctx.get().getSender();
        if (player != null && PowerManager.allow(player)) {
            // The tree field is passed as the character id. buy checks cost, requirements and free
            // points itself, and its false result is dropped, so a refused purchase sends no
            // reply.
            SkillData.buy(player, tree, node);
        }
        ctx.get().setPacketHandled(true);
    }
}
