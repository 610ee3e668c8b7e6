// Stand-in for Minecraft's ItemDisplayContext (intermediary class_811): where an item is being drawn.
package net.minecraft;

/**
 * The enum has no constants, unlike Minecraft's ItemDisplayContext.
 */
public enum class_811 {}
