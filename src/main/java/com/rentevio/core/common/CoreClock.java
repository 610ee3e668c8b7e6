package com.rentevio.core.common;

import com.mojang.logging.LogUtils;
import com.rentevio.core.api.View;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;

public final class CoreClock {

    /** Key suffixes of the duration timers this sweep settles. */
    private static final String[] TIMERS = { "ready", "until", "cooldown", "cd" };

    /** Last tick each player's clock was checked, so the sweep is cheap. */
    private static final Map<UUID, Integer> LAST = new HashMap<>();

    private static final Logger LOG = LogUtils.getLogger();

    /** Stored values at or above this are never treated as broken. */
    private static final long EPOCH = 100_000_000_000L;

    private CoreClock() {}

    /** True when a stored timer lies further ahead of the current tick than any real cooldown could. */
    static boolean broken(long stored, long now) {
        // Broken means both below EPOCH and more than 1,800,000 ticks ahead. With now 1,000, a
        // stored 1,801,001 is broken, but 1,801,000 is not because the test is strict.
        return stored < EPOCH && stored - now > View.MAX_COOLDOWN;
    }

    /** The current server tick, the furthest any world of the server has reached. */
    public static long now(class_3222 player) {
        long now = player.m_9236_().m_46467_();
        for (class_3218 level : player.f_8924_.m_129785_()) {
            // The result is the largest value across the player's own world and every world in
            // this collection, so it is never below the player's own world.
            now = Math.max(now, level.m_46467_());
        }
        return now;
    }

    /** Drops a stored value the clock could not have produced, returning the corrected value. */
    public static long settle(long stored, long now) {
        // Only broken values become 0. Past, zero and negative values come back unchanged.
        return broken(stored, now) ? 0L : stored;
    }

    /** Settles an array of timers in place. */
    public static void settle(long[] stored, long now) {
        for (int i = 0; i < stored.length; i++) stored[i] = settle(stored[i], now);
    }

    /** True if the key is one of this core's duration timers. */
    static boolean timer(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        for (String name : TIMERS) {
            // This is a suffix match on the lowercased key, so "dashCooldown" and "READY" both
            // count, and so does any key that merely ends in "cd".
            if (k.endsWith(name)) return true;
        }
        return false;
    }

    /**
     * Walks a compound, zeroing every impossible timer in it and in nested compounds up
     * to {@code depth}. Returns how many values were cleared.
     */
    static int settle(class_2487 tag, long now, int depth) {
        int cleared = 0;
        for (String key : tag.m_128431_()) {
            byte type = tag.m_128435_(key);
            // NBT tag types: 10 compound, 4 long, 3 int, 12 long array
            if (type == 10) {
                // Nested compounds are walked whatever their key is, and skipped once depth
                // reaches 0. repair passes 3, so the root and three levels below it are checked.
                if (depth > 0) cleared += settle(tag.m_128469_(key), now, depth - 1);
                continue;
            }
            if (!timer(key)) continue;
            if (type == 4) {
                if (broken(tag.m_128454_(key), now)) {
                    tag.m_128356_(key, 0L);
                    cleared++;
                }
            } else if (type == 3) {
                // An int is widened to long and gets the same test, so it is broken only when it
                // is more than 1,800,000 ahead.
                if (broken(tag.m_128451_(key), now)) {
                    tag.m_128405_(key, 0);
                    cleared++;
                }
            } else if (type == 12) {
                long[] longs = tag.m_128467_(key);
                int hit = 0;
                for (int i = 0; i < longs.length; i++) {
                    if (broken(longs[i], now)) {
                        longs[i] = 0L;
                        hit++;
                    }
                }
                // The array is written back only when at least one element was zeroed.
                if (hit > 0) {
                    tag.m_128388_(key, longs);
                    cleared += hit;
                }
            }
        }
        return cleared;
    }

    /** Repairs one player's persistent data now. Also called from the sweep. */
    public static int repair(class_3222 player) {
        int cleared = settle(player.getPersistentData(), now(player), 3);
        if (cleared > 0) {
            LOG.warn("Cleared {} impossible cooldown timer(s) on {}", cleared,
                player.m_36316_().getName());
        }
        return cleared;
    }

    /** Cheap per-player sweep: repairs a player at most once every 100 ticks. */
    static void absurd(class_3222 player) {
        Integer last = LAST.get(player.m_20148_());
        // A skip needs a difference from 0 to 99. If the last tick was 500, tick 560 is skipped
        // and tick 600 repairs. A negative difference also repairs at once.
        if (last != null && player.f_19797_ - last >= 0 && player.f_19797_ - last < 100) return;
        // The tick is recorded before repair runs, so a repair that throws is not retried for
        // another 100 ticks.
        LAST.put(player.m_20148_(), player.f_19797_);
        repair(player);
    }

    /** Forgets a player's last checked tick. */
    static void forget(UUID player) {
        LAST.remove(player);
    }

    /** Drops the last checked tick of every player the predicate matches. */
    static void sweep(Predicate<UUID> gone) {
        // Entries stay in LAST until forget or this removes them.
        LAST.keySet().removeIf(gone);
    }
}
