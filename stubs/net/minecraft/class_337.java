// Stand-in for Minecraft's BossHealthOverlay (intermediary class_337): the boss bars at the top of the HUD.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    private final class_310 field_2058;
    final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

    public class_337(class_310 minecraft) { this.field_2058 = minecraft; }

    public void method_1796(class_332 g) {
        int w = g.method_51421(), y = 12;
        for (class_345 event : field_2060.values()) {
            method_1799(g, w / 2 - 91, y, event);
            class_2561 name = event.method_5414();
            g.method_27535(field_2058.field_1772, name, w / 2 - field_2058.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFF);
            y += 10 + field_2058.field_1772.field_2000;
            if (y >= g.method_51443() / 3) break;
        }
    }

    protected void method_1799(class_332 g, int x, int y, class_1259 event) {
        g.m_280509_(x, y, x + 182, y + 5, 0xFF401040);
        if (event instanceof class_345 e) g.m_280509_(x, y, x + (int) (182 * e.progress), y + 5, 0xFFE040E0);
    }
}
