// Stand-in for Minecraft's LevelRenderer (intermediary class_761): draws the level; only its type is used.
package net.minecraft;

public class class_761 {
}
