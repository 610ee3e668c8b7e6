// Stand-in for Minecraft's PrimaryLevelData (intermediary class_31): the world's level.dat contents.
package net.minecraft;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.Lifecycle;
import com.rentevio.forgeport.extensions.IForgeLevelData;


public class class_31 implements class_5219, IForgeLevelData {
    private final class_1940 settings;
    private final Lifecycle lifecycle;

    public class_31(class_1940 settings, class_5285 options, class_7729 special, Lifecycle lifecycle) { this.settings = settings; this.lifecycle = lifecycle; }

    /** Reads level.dat; the stand-in keeps the settings it is given. */
    public static <T> class_31 parse(Dynamic<T> tag, DataFixer fixer, int playerDataVersion, class_2487 playerTag, class_1940 settings,
                                     class_5315 version, class_7729 special, class_5285 options, Lifecycle lifecycle) {
        return new class_31(settings, options, special, lifecycle);
    }

    /**
     * Writes only the name, game type and player; Minecraft's also stores spawn, time, weather and
     * world-gen settings.
     */
    private void setTagData(class_5455 registries, class_2487 tag, class_2487 playerTag) {
        tag.method_10582("LevelName", settings.method_27339());
        tag.method_10569("GameType", settings.method_27340().method_8379());
        if (playerTag != null) tag.method_10566("Player", playerTag);
    }

    @Override public Lifecycle worldGenSettingsLifecycle() { return lifecycle; }

    public enum class_7729 { NONE }
}
