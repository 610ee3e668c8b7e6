// Stand-in for Minecraft's ClientboundPlayerInfoUpdatePacket (intermediary class_2703): a tab-list entry changed.
package net.minecraft;

public class class_2703 implements class_2596<class_2602> {
    public class_2703(class_5893 action, class_3222 player) {}

    public enum class_5893 { field_29139 }
}
