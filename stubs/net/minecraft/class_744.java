// Stand-in for Minecraft's Input (intermediary class_744): the local player's movement input; only its type is used.
package net.minecraft;

public class class_744 {
}
