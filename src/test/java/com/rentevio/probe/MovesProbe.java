/*
 * Registers a deliberately failing power and observes the client side of the core. The
 * constructor, gated by probe.moves, registers the power and subscribes this instance to the game
 * bus. On the first client tick hook wraps the core channel's receiver; at every END phase tick
 * builds a snapshot of ClientState's static maps by reflection and prints it only when it differs
 * from the previous one.
 */
package com.rentevio.probe;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.client.ClientState;
import com.rentevio.core.network.ViewPacket;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.PlayChannelHandler;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * With -Dprobe.moves=true: registers the power probe:faulty (move callbacks that throw, a bar that starts
 * below its max, a move storing timers in persistent data, an instant needing less than it costs) and, on
 * the client, prints every zemobakicore packet the client receives ("[probe] got t=<client tick> <packet>")
 * and ClientState whenever a tick changed it ("[probe] client t=<tick> ..."). Observes only: the packets
 * are passed on unchanged.
 */
public class MovesProbe {
    /**
     * Indexed by the first value read from each payload, and the name plus "Packet" gives the
     * class, so index 3 resolves to ViewPacket; the order must match the core's packet ids.
     */
    static final String[] PACKETS = {"Key", "State", "MoveEvent", "View", "Powers", "Pick", "Select", "Skills", "Buy", "Style", "Hud"};
    /**
     * Per-instance state: whether the receiver is wrapped, and the last snapshot printed.
     */
    boolean hooked;
    String last = "";

    public MovesProbe() {
        if (!Boolean.getBoolean("probe.moves")) return;
        // The bar holds at most 30 and starts at 12; fizzle costs 2, needs 4, cools down for 10
        // and throws on its second tick.
        RenteVioAPI.register(Power.builder(new class_2960("probe", "faulty")).name("Faulty")
                .bar(ResourceBar.builder("mana", "Mana").max(30).start(12).build())
                .slot(Move.instant("boom", "Boom").onUse(c -> { throw new IllegalStateException("boom"); }).build(),
                        Move.instant("odd", "Odd").condition(c -> { throw new IllegalStateException("odd"); }).build())
                .slot(Move.hold("fizzle", "Fizzle").cost("mana", 2).needs(4).cooldown(10)
                        .onTick(c -> { if (c.ticks == 2) throw new IllegalStateException("fizzle"); }).build())
                .slot(Move.toggle("dud", "Dud").onUse(c -> { throw new IllegalStateException("dud"); }).build())
                .slot(Move.instant("stamp", "Stamp").onUse(c -> {
                    // Three impossible timers (a long, an int, a nested long) and two that must stay, in the
                    // compound that outlives death.
                    long far = RenteVioAPI.gameTime(c.player) + 5_000_000L;
                    class_2487 data = new class_2487(), nested = new class_2487();
                    c.player.getPersistentData().m_128365_("PlayerPersisted", data);
                    // far is gameTime + 5,000,000, so at game time 1000 it is 5,001,000 and
                    // probeUntil below is 1,001,000; the int cast keeps this value only while it
                    // fits an int.
                    data.m_128356_("probeCooldown", far);
                    data.m_128405_("probeReady", (int) far);
                    nested.m_128356_("dashCd", far);
                    // The nested compound is filled before it is stored under probeNested.
                    data.m_128365_("probeNested", nested);
                    data.m_128356_("probeUntil", far - 4_000_000L);
                    data.m_128356_("probeTime", far);
                }).build())
                .slot(Move.instant("pricey", "Pricey").cost("mana", 20).needs(5).build())
                .build());
        // Registers this instance, since tick is an instance method.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event) throws Exception {
        // Runs before the phase check, so the receiver is wrapped on the very first client tick.
        if (!hooked) hook();
        if (event.phase != TickEvent.Phase.END) return;
        StringBuilder b = new StringBuilder("power=" + (ClientState.power == null ? null : ClientState.power.id));
        // Each name must be a static Map with String keys on ClientState; int[] values go through
        // Arrays.toString, since an array otherwise prints by identity.
        for (String name : new String[] {"COOLDOWNS", "RUNNING", "RESOURCES", "USED", "DENIED", "BAR_DENIED"}) {
            // A TreeMap sorts the keys, so equal contents always produce an equal string.
            Map<String, Object> copy = new TreeMap<>();
            ((Map<?, ?>) field(name).get(null)).forEach((k, v) -> copy.put((String) k, v instanceof int[] a ? Arrays.toString(a) : v));
            b.append(' ').append(name.toLowerCase()).append('=').append(copy);
        }
        // last is updated inside the print, so it changes only when a line is printed.
        if (!b.toString().equals(last)) System.out.println("[probe] client t=" + ticks() + " " + (last = b.toString()));
    }

    /** Wraps the client's receiver of the core's channel so that each payload is decoded once more and printed. */
    @SuppressWarnings("unchecked")
    void hook() throws Exception {
        // Set first so a failure partway through is not retried on every tick.
        hooked = true;
        Field f = ClientPlayNetworking.class.getDeclaredField("RECEIVERS");
        f.setAccessible(true);
        // Fabric's static RECEIVERS map is edited in place, so later packets on this id reach the
        // wrapper.
        Map<class_2960, PlayChannelHandler> receivers = (Map<class_2960, PlayChannelHandler>) f.get(null);
        class_2960 main = new class_2960("zemobakicore", "main");
        // The core's handler must already be registered under zemobakicore:main, since the wrapper
        // forwards to the handler captured here.
        PlayChannelHandler core = receivers.get(main);
        receivers.put(main, (client, handler, buf, sender) -> {
            try {
                // The payload is read from a copy, so the original buffer's reader position is
                // left for the core's handler.
                class_2540 copy = new class_2540(buf.copy());
                // The first value read from the copy indexes PACKETS, and that class's static read
                // method decodes the rest.
                Method read = Class.forName("com.rentevio.core.network." + PACKETS[copy.method_10816()] + "Packet")
                        .getDeclaredMethod("read", class_2540.class);
                read.setAccessible(true);
                Object p = read.invoke(null, copy);
                // ViewPacket's power and view fields are printed one by one; any other packet
                // prints through its toString.
                System.out.println("[probe] got t=" + ticks() + " " + (p instanceof ViewPacket v ? "ViewPacket " + v.power()
                        + " lines=" + v.view().lines + " options=" + v.view().options + " equipped=" + v.view().equipped : p));
            } catch (Exception e) {
                // A decode failure is rethrown, so the core's handler is not reached for that
                // packet.
                throw new IllegalStateException(e);
            }
            // The untouched original buffer is what the core receives.
            core.receive(client, handler, buf, sender);
        });
    }

    /**
     * Returns an accessible Field for a declared ClientState field; callers read it statically
     * with null.
     */
    static Field field(String name) throws Exception {
        Field f = ClientState.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static int ticks() throws Exception {
        return field("ticks").getInt(null);
    }
}
