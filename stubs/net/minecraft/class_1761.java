// Stand-in for Minecraft's CreativeModeTab (intermediary class_1761): only a type here.
package net.minecraft;

public class class_1761 {
}
