// Stand-in for Minecraft's Camera (intermediary class_4184): the viewpoint; only its type is used.
package net.minecraft;

public class class_4184 {
}
