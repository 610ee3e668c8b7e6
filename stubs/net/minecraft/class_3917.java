// Stand-in for Minecraft's MenuType (intermediary class_3917): only a type here.
package net.minecraft;

public class class_3917<T> {
}
