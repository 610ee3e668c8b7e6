/*
 * Prints snapshots of the core power system from several hooks. Lines go through print, which keys
 * them in the shared LAST map and suppresses a line equal to the last one under its key, so
 * per-tick reports appear only on change. Handlers registered at HIGHEST and LOWEST priority for
 * the same event bracket the other listeners and give before and after views. Cache sizes are read
 * by reflection from static fields of core classes.
 */
package com.rentevio.probe;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.client.ClientPowers;
import com.rentevio.core.client.ClientSkills;
import com.rentevio.core.common.PowerManager;
import com.rentevio.core.common.PowerState;
import com.rentevio.core.network.BuyPacket;
import com.rentevio.core.network.Net;
import com.rentevio.core.network.StylePacket;
import com.rentevio.forgeport.client.event.ClientChatEvent;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.event.entity.living.LivingDeathEvent;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.event.server.ServerStoppedEvent;
import com.rentevio.forgeport.eventbus.api.EventPriority;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Prints what the client knows of powers and skills (on change), the player files as saved (on change), the moves
 * around a death, and the core's caches at the sweep and at server stop.
 */
public final class JobsProbe {
    /**
     * Maps a report key to the last line printed under it; files also uses it as a set of seen
     * file versions with empty values, and cloned drops the "cp" keys to force a reprint.
     */
    static final Map<String, String> LAST = new HashMap<>();

    static void print(String key, String line) {
        // Map.put returns the previous value, null on a key's first use, which never equals a
        // line, so the first report always prints; after "A", another "A" is silent and "B"
        // prints.
        if (!line.equals(LAST.put(key, line))) System.out.println("[probe] " + line);
    }

    @SubscribeEvent
    public static void client(TickEvent.ClientTickEvent e) {
        class_310 mc = class_310.m_91087_();
        // Runs once per tick, at the END phase, and only while field_1687 is non-null.
        if (e.phase != TickEvent.Phase.END || mc.field_1687 == null) return;
        for (class_1657 p : mc.field_1687.method_18456()) {
            StringBuilder b = new StringBuilder("client powers " + p.m_36316_().getName() + " " + ClientPowers.powers(p));
            for (Power pw : RenteVioAPI.all())
                if (!pw.styles.isEmpty() && ClientPowers.has(p, pw.id)) b.append(" style=").append(ClientPowers.flag(p, pw.id, "style"));
            // Keyed per player name, so each player's line changes independently.
            print("cp" + p.m_36316_().getName(), b.toString());
        }
        for (Power pw : RenteVioAPI.all()) {
            // Powers without a skill tree are skipped.
            if (pw.skills == null) continue;
            List<String> bought = new ArrayList<>();
            // The bought list keeps node order, so the same purchases always give the same text.
            pw.skills.nodes.forEach(n -> { if (ClientSkills.bought(pw.id, n.id())) bought.add(n.id()); });
            print("cs" + pw.id, "client skills " + pw.id + " xp=" + ClientSkills.xp(pw.id) + " spent="
                    + ClientSkills.spent(pw.id) + " points=" + ClientSkills.points(pw.id) + " bought=" + bought);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void cloned(ClientPlayerNetworkEvent.Clone e) {
        // Running at LOWEST lets other clone listeners finish first; clearing the "cp" keys makes
        // the next client tick reprint every player's powers even if unchanged.
        System.out.println("[probe] client clone, powers " + ClientPowers.powers(e.getNewPlayer()));
        LAST.keySet().removeIf(k -> k.startsWith("cp"));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void sweeping(TickEvent.ServerTickEvent e) throws Exception {
        // On ticks where m_129921_ is a multiple of 600 this runs at HIGHEST and files runs at
        // LOWEST on the same tick, so the pair shows what other listeners changed in between.
        if (e.phase == TickEvent.Phase.END && e.getServer().m_129921_() % 600 == 0) caches("before sweep");
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void files(TickEvent.ServerTickEvent e) throws Exception {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = e.getServer();
        if (server.m_129921_() % 600 == 0) caches("after sweep");
        // listFiles returns null when the directory cannot be listed, which the loop below treats
        // as no files.
        File[] files = server.m_129843_(class_5218.f_78176_).toFile().listFiles((d, n) -> n.endsWith(".dat"));
        for (File f : files == null ? new File[0] : files) {
            // The key joins name, modification time and length, for example "p.dat" with 5000 and
            // 812 gives "p.dat5000/812", so a file is read again only when one of these changes;
            // these keys are never removed.
            if (LAST.containsKey(f.getName() + f.lastModified() + "/" + f.length())) continue;
            LAST.put(f.getName() + f.lastModified() + "/" + f.length(), "");
            // Only the compound stored under "ForgeData" is reported.
            class_2487 data = class_2507.method_10633(f).m_128469_("ForgeData");
            StringBuilder b = new StringBuilder("file");
            // Keys are sorted through a TreeSet so the line does not depend on compound order;
            // keying the print by file name keeps a rewrite with equal content silent.
            for (String k : new java.util.TreeSet<>(data.m_128431_())) b.append(' ').append(k).append('=').append(data.m_128423_(k));
            print("f" + f.getName(), b.toString());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void dying(LivingDeathEvent e) { moves("before death", e.getEntity()); }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void died(LivingDeathEvent e) { moves("after death", e.getEntity()); }

    static void moves(String when, Object entity) {
        // Only class_3222 entities are reported; other dying entities are ignored.
        if (!(entity instanceof class_3222 p)) return;
        StringBuilder b = new StringBuilder(when);
        for (class_2960 id : RenteVioAPI.powers(p)) {
            PowerState s = PowerManager.state(p, id);
            if (s == null) continue;
            for (Move m : RenteVioAPI.get(id).moves())
                if (s.running(m.id) || s.cooldown(m.id) > 0) b.append(' ').append(m.id).append(s.running(m.id) ? " running" : "").append(" cd=").append(s.cooldown(m.id));
        }
        // Printed directly, not through print, so every death prints even when the line repeats.
        System.out.println("[probe] " + b);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void stopping(ServerStoppedEvent e) throws Exception { caches("before stop"); }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void stopped(ServerStoppedEvent e) throws Exception { caches("after stop"); }

    static void caches(String when) throws Exception {
        StringBuilder b = new StringBuilder("caches " + when);
        // Each name is split at the dot into a class under com.rentevio.core.common and a static
        // field, for example "SkillData.FRACTION" gives class SkillData and field FRACTION.
        for (String f : new String[] {"PowerManager.PLAYERS", "PowerManager.BUDGET", "PowerManager.PERSIST", "SkillData.FRACTION", "CoreClock.LAST"}) {
            java.lang.reflect.Field field = Class.forName("com.rentevio.core.common." + f.split("\\.")[0]).getDeclaredField(f.split("\\.")[1]);
            field.setAccessible(true);
            Object v = field.get(null);
            // A Map gives its size and anything else is cast to Collection; a value of another
            // type or null throws out of the handler.
            b.append(' ').append(f).append('=').append(v instanceof Map<?, ?> m ? m.size() : ((java.util.Collection<?>) v).size());
        }
        System.out.println("[probe] " + b);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void logout(PlayerEvent.PlayerLoggedOutEvent e) throws Exception { caches("after logout"); }

    /** With -Dprobe.send, "/probe buy <power> <node>" and "/probe style <power> <index>" go out as the core's packets. */
    @SubscribeEvent
    public static void send(ClientChatEvent e) {
        String[] w = e.getMessage().split(" ");
        // Needs exactly four space-separated words starting with "/probe"; any second word other
        // than "buy" is sent as a style with a parsed index, so a non-numeric fourth word throws
        // NumberFormatException.
        if (!Boolean.getBoolean("probe.send") || w.length != 4 || !w[0].equals("/probe")) return;
        // For example "/probe buy probe:faulty root" sends a BuyPacket for probe:faulty and node
        // "root".
        Net.CHANNEL.sendToServer(w[1].equals("buy") ? new BuyPacket(new class_2960(w[2]), w[3])
                : new StylePacket(new class_2960(w[2]), Integer.parseInt(w[3])));
        // Cancelling keeps the command from going out as a normal chat message.
        e.setCanceled(true);
    }
}
