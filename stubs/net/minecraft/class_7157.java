// Stand-in for Minecraft's CommandBuildContext (intermediary class_7157): what commands may look up while built.
package net.minecraft;

public interface class_7157 {
}
