// Stand-in for Minecraft's ItemRenderer (intermediary class_918): holds the built-in item renderer.
package net.minecraft;

public class class_918 {
    public final class_756 field_27770 = new class_756();
}
