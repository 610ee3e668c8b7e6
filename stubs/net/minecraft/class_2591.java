// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): only a type here.
package net.minecraft;

public class class_2591<T> {
}
