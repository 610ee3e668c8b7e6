// Stand-in for Minecraft's LevelVersion (intermediary class_5315): only a type here.
package net.minecraft;

public class class_5315 {
}
