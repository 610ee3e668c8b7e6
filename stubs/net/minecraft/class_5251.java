// Stand-in for Minecraft's TextColor (intermediary class_5251): an RGB text colour.
package net.minecraft;

public class class_5251 {
    private final int value;

    public class_5251(int value) { this.value = value & 0xFFFFFF; }

    public int method_27716() { return value; }
}
