// Stand-in for Minecraft's RecipeType (intermediary class_3956): only a type here.
package net.minecraft;

public interface class_3956<T> {
}
