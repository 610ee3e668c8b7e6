// Stand-in for Minecraft's Potion (intermediary class_1842): only a type here.
package net.minecraft;

public class class_1842 {
}
