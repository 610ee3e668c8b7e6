// Stand-in for Minecraft's BakedModel (intermediary class_1087): a block or item model; only its type is used.
package net.minecraft;

public interface class_1087 {
}
