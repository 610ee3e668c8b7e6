// Stand-in for Minecraft's EntityRenderer (intermediary class_897): draws one kind of entity.
package net.minecraft;

public class class_897<T extends class_1297> {
}
