/*
 * Test-side client hook. When probe.client is true, it registers a six-move power and a key hook
 * on Ember and subscribes itself to the Forge bus; otherwise the constructor returns early and
 * nothing at all is registered. The tick handler builds a one-line summary of ClientState on each
 * client tick and prints it only when it differs from the last one. The logout handler reports
 * what the client caches still hold.
 */
package com.rentevio.probe;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.api.View;
import com.rentevio.core.client.ClientPowers;
import com.rentevio.core.client.ClientSkills;
import com.rentevio.core.client.ClientState;
import com.rentevio.core.client.RenteVioClient;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.eventbus.api.EventPriority;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;

import java.lang.reflect.Field;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * With -Dprobe.client=true: registers the power probe:six (six instant moves, two pages; each prints "[probe] used
 * m<i>") and a client key hook on zemobaki_example:ember that prints each call ("[probe] hook slot down sneak") and
 * takes the presses of slot 0; prints "[probe] client-state power=.. page=.. screen=.. view=.. style=.." whenever a client
 * tick changed it, and at logout what the client still knows.
 */
public class ClientProbe {
    static final class_2960 EMBER = new class_2960("zemobaki_example", "ember");
    /**
     * The last printed summary; it starts empty, so the first tick with a player always prints.
     */
    String last = "";

    public ClientProbe() {
        // Returning here also skips the bus registration, so neither handler runs without the
        // property.
        if (!Boolean.getBoolean("probe.client")) return;
        Power.Builder six = Power.builder(new class_2960("probe", "six")).name("Six");
        for (int i = 0; i < 6; i++) {
            // id is a fresh variable on each pass, so each onUse lambda prints its own move's
            // name.
            String id = "m" + i;
            six.slot(Move.instant(id, "M" + i).onUse(c -> System.out.println("[probe] used " + id)).build());
        }
        RenteVioAPI.register(six.build());
        // Every call is printed, whether or not the slot is claimed.
        RenteVioClient.keyHook(EMBER, (slot, down, sneak) -> {
            System.out.println("[probe] hook " + slot + " " + down + " " + sneak);
            return slot == 0;
        });
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void tick(TickEvent.ClientTickEvent event) throws Exception {
        class_310 mc = class_310.m_91087_();
        // Only the END phase counts, and only once a player exists, because the style lookup reads
        // mc.f_91074_.
        if (event.phase != TickEvent.Phase.END || mc.f_91074_ == null) return;
        // view is read as a static field by reflection, hence get(null); setAccessible lets the
        // read succeed whatever the field's access.
        Field f = ClientState.class.getDeclaredField("view");
        f.setAccessible(true);
        View view = (View) f.get(null);
        Power p = ClientState.power;
        String now = "power=" + (p == null ? null : p.id) + " page=" + ClientState.page + " screen="
                + (mc.f_91080_ == null ? null : mc.f_91080_.getClass().getSimpleName()) + " view="
                + (view == null ? null : view.lines.stream().map(View.Line::name).toList())
                + " style=" + (p == null ? 0 : ClientPowers.flag(mc.f_91074_, p.id, "style"));
        // The assignment inside the print updates last only when a changed summary is printed.
        if (!now.equals(last)) System.out.println("[probe] client-state " + (last = now));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        // LOWEST priority runs this after the other logout handlers, so it shows what they left
        // behind.
        System.out.println("[probe] logout power=" + ClientState.power + " powers=" + ClientPowers.count()
                + " xp=" + ClientSkills.xp(EMBER));
    }
}
