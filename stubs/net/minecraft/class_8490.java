// Stand-in for Minecraft's LootDataType (intermediary class_8490): only a type here.
package net.minecraft;

public class class_8490<T> {
}
