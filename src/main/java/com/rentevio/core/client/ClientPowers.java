/*
 * Keeps the client's copy of each entity's synced powers, selected index and flags, filled by
 * receive from a PowersPacket and read by lookups keyed on entity id. install puts these lookups
 * behind RenteVioAPI.client, so shared code reads them on the client, and reset empties the map.
 * When a packet is about the local player, receive passes the resolved selected power to
 * ClientState, which drops its per-power state when the power changes.
 */
package com.rentevio.core.client;

import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.PowersPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_310;
import net.minecraft.class_2960;
import net.minecraft.class_1657;

/**
 * The client's copy of what each player carries, keyed by entity id.
 */
public final class ClientPowers {

    private ClientPowers() {
    }

    static final Map<Integer, Entry> ENTRIES = new HashMap<>();

    public static void receive(PowersPacket packet) {
        class_310 mc = class_310.m_91087_();
        // Each packet replaces the whole entry, and the power list is copied so later changes to
        // the packet's list cannot alter it.
        ENTRIES.put(packet.entity(), new Entry(List.copyOf(packet.powers()), packet.selected(), packet.flags()));
        // An update for our own player also refreshes the selected power.
        if (mc.f_91074_ != null && packet.entity() == mc.f_91074_.m_19879_()) {
            // This runs after the put because selected() reads the entry just stored.
            ClientState.selected(selected());
        }
    }

    @Nullable
    static Entry entry(class_1657 player) {
        return ENTRIES.get(player.m_19879_());
    }

    public static List<class_2960> powers(class_1657 player) {
        Entry entry = entry(player);
        return entry == null ? List.of() : entry.powers();
    }

    public static boolean has(class_1657 player, class_2960 power) {
        Entry entry = entry(player);
        return entry != null && entry.powers().contains(power);
    }

    public static float flag(class_1657 player, class_2960 power, String key) {
        Entry entry = entry(player);
        // A missing entry, power or key each read as 0.
        if (entry == null) return 0F;
        Map<String, Float> flags = entry.flags().get(power);
        return flags == null ? 0F : flags.getOrDefault(key, 0F);
    }

    /** Which power you hold right now, from the last sync you got. */
    @Nullable
    public static class_2960 selected() {
        class_310 mc = class_310.m_91087_();
        if (mc.f_91074_ == null) return null;
        Entry entry = entry(mc.f_91074_);
        if (entry == null || entry.powers().isEmpty()) return null;
        // floorMod wraps any stored index into range: with 3 powers, index 5 picks the third power
        // and -1 picks the last.
        return entry.powers().get(Math.floorMod(entry.selected(), entry.powers().size()));
    }

    public static int count() {
        class_310 mc = class_310.m_91087_();
        // Counts only the local player's powers, and gives 0 before a player exists.
        return mc.f_91074_ == null ? 0 : powers(mc.f_91074_).size();
    }

    static void install() {
        // This swaps the view used by RenteVioAPI, so shared code reads these client copies.
        RenteVioAPI.client = new RenteVioAPI.ClientView() {
            public boolean has(class_1657 player, class_2960 power) {
                return ClientPowers.has(player, power);
            }

            public float flag(class_1657 player, class_2960 power, String key) {
                return ClientPowers.flag(player, power, key);
            }

            public boolean unlocked(class_2960 power, String node) {
                return ClientSkills.unlocked(power, node);
            }

            @Nullable
            public class_2960 selected() {
                return ClientPowers.selected();
            }
        };
    }

    static void reset() {
        // Clears only these entries, not the data kept by ClientSkills or ClientState.
        ENTRIES.clear();
    }

    record Entry(List<class_2960> powers, int selected, Map<class_2960, Map<String, Float>> flags) {
    }
}
