// Stand-in for Minecraft's BlockInWorld (intermediary class_2694): a block position in a level.
package net.minecraft;

public class class_2694 {
    public class_2694(class_1937 level, class_2338 pos, boolean loadChunks) {}
}
