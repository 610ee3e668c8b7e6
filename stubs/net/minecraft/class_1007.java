// Stand-in for Minecraft's PlayerRenderer (intermediary class_1007): draws players.
package net.minecraft;

public class class_1007 extends class_897<class_1657> {
}
