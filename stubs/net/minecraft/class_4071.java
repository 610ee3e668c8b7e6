// Stand-in for Minecraft's Overlay (intermediary class_4071): a loading overlay over the screen (the stand-in shows none).
package net.minecraft;

public abstract class class_4071 {
}
