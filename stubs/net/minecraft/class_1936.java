// Stand-in for Minecraft's LevelAccessor (intermediary class_1936): what a level offers the level events.
package net.minecraft;

public interface class_1936 extends class_1922 {
}
