// Stand-in for Minecraft's WorldOpenFlows (intermediary class_7196): opening a single-player world from its save.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_7196 {
    private final class_310 minecraft;

    public class_7196(class_310 minecraft) { this.minecraft = minecraft; }

    public void loadLevel(class_437 screen, String levelId) { doLoadLevel(screen, levelId, false, true); }

    /** Reads the world's settings (the stand-in's worlds are all plain survival worlds) and starts it. */
    private void doLoadLevel(class_437 screen, String levelId, boolean safeMode, boolean canAskForBackup) {
        // The level data is built from the id alone, not read from the save as Minecraft does.
        class_5219 data = new class_31(new class_1940(levelId, class_1934.field_9215), null, class_31.class_7729.NONE, Lifecycle.stable());
        if (data.worldGenSettingsLifecycle() != Lifecycle.stable() && canAskForBackup) System.out.println("Warning: " + levelId + " uses experimental settings");
        minecraft.doWorldLoad(levelId, data);
    }
}
