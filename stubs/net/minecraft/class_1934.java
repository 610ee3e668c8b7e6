// Stand-in for Minecraft's GameType (intermediary class_1934): the game modes.
package net.minecraft;

public enum class_1934 {
    field_9215, field_9220, field_9216, field_9219;

    public int method_8379() { return ordinal(); }
    public boolean method_8387() { return this == field_9216 || this == field_9219; }
}
