/*
 * Sends a power id and its View from server to client, rebuilds an equivalent View on receipt, and
 * hands it to ClientState.view on the client. The data goes in four counted sections in a fixed
 * order: lines, options, equipped slots, resources. Each section is a count followed by that many
 * entries, so write and read must change together.
 */
package com.rentevio.core.network;

import com.rentevio.core.api.View;
import com.rentevio.core.client.ClientState;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.fml.DistExecutor;
import com.rentevio.forgeport.network.NetworkEvent;

/** Server → client: a power's view as a HUD description — lines, options, equipped slots
 *  and resource values. */
public record ViewPacket(class_2960 power, View view) {
    void write(class_2540 buf) {
        buf.m_130085_(power);
        buf.m_130130_(view.lines.size());
        for (View.Line l : view.lines) {
            // Each line sends seven fields, and read passes them to View.line in this order, so
            // reordering them here breaks decoding.
            buf.m_130130_(l.slot()); buf.m_130070_(l.name()); buf.m_130130_(l.cooldown());
            buf.m_130130_(l.total()); buf.writeByte(l.state()); buf.writeFloat(l.charge());
            buf.m_130070_(l.tag());
        }
        buf.m_130130_(view.options.size());
        for (View.Option o : view.options) {
            buf.m_130130_(o.slot()); buf.m_130070_(o.id()); buf.m_130130_(o.cooldown());
            // locked is written before active, and read takes the two booleans in that order, so
            // swapping them would exchange the flags.
            buf.m_130130_(o.total()); buf.writeBoolean(o.locked()); buf.writeBoolean(o.active());
        }
        buf.m_130130_(view.equipped.size());
        // Each equipped entry goes out as slot, then id; the count just above tells read how many
        // pairs to take.
        view.equipped.forEach((s, id) -> { buf.m_130130_(s); buf.m_130070_(id); });
        buf.m_130130_(view.resources.size());
        view.resources.forEach((id, v) -> { buf.m_130070_(id); buf.writeFloat(v); });
    }

    static ViewPacket read(class_2540 buf) {
        class_2960 power = buf.m_130281_();
        View v = new View();
        // Each section's count is read just before its loop, which is why the sections must stay
        // in the order they were written.
        for (int c = buf.m_130242_(); c > 0; c--)
            v.line(buf.m_130242_(), buf.m_130277_(), buf.m_130242_(), buf.m_130242_(),
                buf.readByte(), buf.readFloat(), buf.m_130277_());
        for (int c = buf.m_130242_(); c > 0; c--)
            v.option(buf.m_130242_(), buf.m_130277_(), buf.m_130242_(), buf.m_130242_(),
                buf.readBoolean(), buf.readBoolean());
        for (int c = buf.m_130242_(); c > 0; c--) v.equipped(buf.m_130242_(), buf.m_130277_());
        for (int c = buf.m_130242_(); c > 0; c--) v.resource(buf.m_130277_(), buf.readFloat());
        return new ViewPacket(power, v);
    }

    void handle(Supplier<NetworkEvent.Context> c) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientState.view(this));
        c.get().setPacketHandled(true);
    }
}
