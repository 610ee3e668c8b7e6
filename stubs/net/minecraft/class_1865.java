// Stand-in for Minecraft's RecipeSerializer (intermediary class_1865): only a type here.
package net.minecraft;

public interface class_1865<T> {
}
