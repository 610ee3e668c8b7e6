// Stand-in for Minecraft's NativeImage (intermediary class_1011): an image in memory; only its type is used.
package net.minecraft;

public class class_1011 {
}
