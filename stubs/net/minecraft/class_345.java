// Stand-in for Minecraft's LerpingBossEvent (intermediary class_345): a boss bar as the client shows it.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
    /**
     * Kept as given, with no easing over time as in Minecraft's LerpingBossEvent.
     */
    float progress;

    public class_345(UUID id, class_2561 name, float progress) {
        super(id, name);
        this.progress = progress;
    }
}
