// Stand-in for Minecraft's EntityModelSet (intermediary class_5599): entity model layers; only its type is used.
package net.minecraft;

public class class_5599 {
}
