// Stand-in for Minecraft's WorldData (intermediary class_5219): a world's saved settings.
package net.minecraft;

import com.mojang.serialization.Lifecycle;


public interface class_5219 {
    Lifecycle worldGenSettingsLifecycle();
}
