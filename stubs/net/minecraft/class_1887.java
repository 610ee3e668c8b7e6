// Stand-in for Minecraft's Enchantment (intermediary class_1887): only a type here.
package net.minecraft;

public class class_1887 {
}
