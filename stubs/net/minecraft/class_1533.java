// Stand-in for Minecraft's ItemFrame (intermediary class_1533): only a type here.
package net.minecraft;

public class class_1533 extends class_1297 {
    public class_1533(class_1937 level) { super(level); }
}
