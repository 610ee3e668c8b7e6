package com.rentevio.core.network;

import com.rentevio.core.api.Power;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.common.PowerManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import com.rentevio.forgeport.network.NetworkEvent;

/**
 * Client → server: the player picked a style for a power. The server validates (power known,
 * power owned by the player, index within the power's styles) and writes the power's
 * {@code style} flag.
 */
public record StylePacket(class_2960 power, int index) {

    /** Writes the power id and chosen style index. */
    void write(class_2540 b) {
        b.m_130085_(power);
        b.m_130130_(index);
    }

    static StylePacket read(class_2540 b) {
        return new StylePacket(b.m_130281_(), b.m_130242_());
    }

    void handle(Supplier<NetworkEvent.Context> c) {
        class_3222 p = c.get().getSender();
        Power pw = RenteVioAPI.get(power);
        // pw is checked for null before pw.styles is used. Valid indexes run from 0 to size minus
        // one, so three styles allow 0, 1 and 2. A failed check is dropped silently, without any
        // reply.
        if (p != null && pw != null && PowerManager.allow(p)
                && PowerManager.has(p, power)
                && index >= 0 && index < pw.styles.size()) {
            PowerManager.setFlag(p, power, "style", index);
        }
        c.get().setPacketHandled(true);
    }
}
