// Stand-in for Minecraft's BossHealthOverlay (intermediary class_337): the boss bars at the top of the HUD.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    private final class_310 field_2058;
    final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

    public class_337(class_310 minecraft) { this.field_2058 = minecraft; }

    /** BossHealthOverlay.render: forgeport's BossHealthOverlayMixin replaces it and draws the bars. */
    public void method_1796(class_332 g) {}

    protected void method_1799(class_332 g, int x, int y, class_1259 event) {
        g.m_280509_(x, y, x + 182, y + 5, 0xFF401040);
        if (event instanceof class_345 e) g.m_280509_(x, y, x + (int) (182 * e.progress), y + 5, 0xFFE040E0);
    }
}
