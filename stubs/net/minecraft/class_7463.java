// Stand-in for Minecraft's ChatTypeDecoration (intermediary class_7463): how a chat type's text is put together.
package net.minecraft;

import java.util.List;

public class class_7463 {
    /**
     * All three arguments are ignored here; Minecraft's ChatTypeDecoration keeps them.
     */
    public class_7463(String translationKey, List<class_7464> parameters, class_2583 style) {}

    public enum class_7464 { field_39222 }
}
