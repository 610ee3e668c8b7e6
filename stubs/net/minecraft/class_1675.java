// Stand-in for Minecraft's ProjectileUtil (intermediary class_1675): the entity a line segment hits first (the
// stand-in's levels hold players only).
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    /**
     * Ignores area and tests only the level's players against their bare boxes; Minecraft searches
     * all entities in area and grows each box by its pick radius.
     */
    public static class_3966 method_18075(class_1297 shooter, class_243 from, class_243 to, class_238 area, Predicate<class_1297> filter, double maxDistanceSq) {
        class_3966 best = null;
        for (class_1297 e : shooter.method_37908().method_18456()) {
            class_243 hit = e == shooter || !filter.test(e) ? null : clip(e.method_5829(), from, to);
            if (hit != null && from.method_1025(hit) < maxDistanceSq) {
                maxDistanceSq = from.method_1025(hit);
                best = new class_3966(e, hit);
            }
        }
        return best;
    }

    private static class_243 clip(class_238 box, class_243 from, class_243 to) {
        double[] s = {from.field_1352, from.field_1351, from.field_1350}, d = {to.field_1352 - s[0], to.field_1351 - s[1], to.field_1350 - s[2]};
        double[] lo = {box.field_1323, box.field_1322, box.field_1321}, hi = {box.field_1320, box.field_1325, box.field_1324};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (s[i] < lo[i] || s[i] > hi[i]) return null;
                continue;
            }
            double a = (lo[i] - s[i]) / d[i], b = (hi[i] - s[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
        }
        return t0 > t1 ? null : new class_243(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0);
    }
}
