package com.rentevio.core.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Supplier;

/**
 * Palladium's ability bar, read by reflection. When Palladium is absent or its
 * classes cannot be found, every method answers "no" and the moves list keeps
 * its default position.
 */
final class PalladiumCompat {
    private static boolean tried, broken;
    private static Field lists;
    private static Object position;
    /** Getter used when the config value is not a Supplier. */
    private static Method positionGet;

    private PalladiumCompat() {}

    private static void init() {
        // Set before trying, so a failed lookup is never retried each frame.
        tried = true;
        try {
            Class<?> renderer = Class.forName("net.threetag.palladium.client.screen.AbilityBarRenderer");
            lists = renderer.getField("ABILITY_LISTS");
            Class<?> cfg = Class.forName("net.threetag.palladium.PalladiumConfig$Client");
            position = cfg.getField("ABILITY_BAR_POSITION").get(null);
            // A Supplier config value is read directly; otherwise get() is looked up on its
            // runtime class.
            Class<?> iface = position instanceof Supplier ? null : position.getClass();
            positionGet = iface == null ? null : iface.getMethod("get");
        } catch (Throwable t) {
            broken = true;
        }
    }

    /** True when Palladium's ability list holds entries. */
    static boolean barShown() {
        if (!tried) init();
        if (broken) return false;
        try {
            // Anything that is not a List, including null, counts as not shown.
            return lists.get(null) instanceof List<?> l && !l.isEmpty();
        } catch (Throwable t) {
            // Once broken, every later call answers "no" without reflection.
            broken = true;
            return false;
        }
    }

    /** The configured screen corner, by its Palladium name. */
    static String barPosition() {
        if (!tried) init();
        // The empty string matches neither left-corner name, so the list keeps its default
        // position.
        if (broken || position == null) return "";
        try {
            return String.valueOf(positionGet == null
                    ? ((Supplier<?>) position).get()
                    : positionGet.invoke(position));
        } catch (Throwable t) {
            broken = true;
            return "";
        }
    }

    /** Whether the move list must move out of the ability bar's way: it is
     *  shown AND sits on the left edge ("TOP_LEFT" / "BOTTOM_LEFT"). */
    static boolean leftBar() {
        if (!barShown()) return false;
        String pos = barPosition();
        // Exact, case-sensitive match on the two left corners.
        return pos.equals("TOP_LEFT") || pos.equals("BOTTOM_LEFT");
    }
}
