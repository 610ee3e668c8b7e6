package com.rentevio.core.common;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.slf4j.Logger;

/**
 * Contains faults in code this core runs.
 *
 * A throw is logged the first time it happens and then at most once a minute per place,
 * and the caller is handed a safe value or simply carries on.
 */
public final class Guard {

    private static final Logger LOG = LogUtils.getLogger();

    /** One line per distinct fault, once a minute, so a per-tick throw cannot flood the log. */
    private static final Map<String, Long> LOGGED = new HashMap<>();

    private Guard() {}

    /** Runs the action and survives a throw, for code that never has anything to return. */
    public static boolean run(String where, Runnable action) {
        // With an empty where, the report key is just the first argument, which here is the where
        // string itself.
        return run(where, "", action);
    }

    /** Runs the action and survives a throw, naming its owner in the report. */
    public static boolean run(Object who, String where, Runnable action) {
        try {
            action.run();
            return true;
        } catch (Exception | LinkageError | StackOverflowError anyOther) {
            // missing classes and stack overflows are contained as well
            report(who, where, anyOther);
            return false;
        }
    }

    /** Returns the value, or the fallback when getting it breaks. */
    public static boolean test(Object who, String where, BooleanSupplier action, boolean fallback) {
        try {
            return action.getAsBoolean();
        } catch (Exception | LinkageError | StackOverflowError anyOther) {
            report(who, where, anyOther);
            return fallback;
        }
    }

    /**
     * This is synchronized so the static LOGGED map is only used under the class lock.
     */
    static synchronized void report(Object who, String where, Throwable fault) {
        // Call sites that build the same key share one throttle.
        String key = where.isEmpty() ? String.valueOf(who) : who + " " + where;
        long now = System.currentTimeMillis();
        Long last = LOGGED.get(key);
        // A repeat within 60,000 ms of the last line for that key is dropped.
        if (last != null && now - last < 60_000) return;
        // Past 512 keys the whole map is cleared, so every key may log again at once.
        if (LOGGED.size() > 512) LOGGED.clear();
        LOGGED.put(key, now);
        LOG.error("Zemo&Baki Core stopped an error in {} so the game keeps running", key, fault);
    }
}
