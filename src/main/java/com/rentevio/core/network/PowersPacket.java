/*
 * Serialises a player's power list, selected index and per-power float flags into a
 * length-prefixed layout, then rebuilds the same shapes on receipt for ClientPowers.receive. write
 * emits the entity id, the power count, each power id and the selected index. It then writes the
 * flag count and, for each power, its id, its entry count and its token/float pairs. read consumes
 * them in exactly that order, so a change to one method must be mirrored in the other.
 */
package com.rentevio.core.network;

import com.rentevio.core.client.ClientPowers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * Server to client: a player's powers list, selection and flags, keyed by entity id so the client can apply it to
 * any tracked player.
 */
public record PowersPacket(int entity, List<class_2960> powers, int selected,
        Map<class_2960, Map<String, Float>> flags) {
    void write(class_2540 buf) {
        buf.m_130130_(entity);
        // For example, powers [a, b] with flags {a: {x: 1.0}} writes entity, 2, a, b, selected, 1,
        // a, 1, x, 1.0.
        buf.m_130130_(powers.size());
        for (class_2960 power : powers) {
            buf.m_130085_(power);
        }
        buf.m_130130_(selected);
        buf.m_130130_(flags.size());
        flags.forEach((power, entries) -> {
            buf.m_130085_(power);
            buf.m_130130_(entries.size());
            entries.forEach((token, f) -> {
                buf.m_130070_(token);
                buf.writeFloat(f);
            });
        });
    }

    static PowersPacket read(class_2540 buf) {
        int entity = buf.m_130242_();
        List<class_2960> list = new ArrayList<>();
        // A count of zero or less skips the loop and yields an empty list. Power order is kept,
        // while flags are rebuilt into HashMaps with no set order.
        for (int count = buf.m_130242_(); count > 0; count--) {
            list.add(buf.m_130281_());
        }
        int selected = buf.m_130242_();
        Map<class_2960, Map<String, Float>> flags = new HashMap<>();
        for (int count = buf.m_130242_(); count > 0; count--) {
            class_2960 power = buf.m_130281_();
            Map<String, Float> entries = new HashMap<>();
            for (int keys = buf.m_130242_(); keys > 0; keys--) {
                entries.put(buf.m_130277_(), buf.readFloat());
            }
            flags.put(power, entries);
        }
        return new PowersPacket(entity, list, selected, flags);
    }

    void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPowers.receive(this));
        ctx.get().setPacketHandled(true);
    }
}
