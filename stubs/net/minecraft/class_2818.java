// Stand-in for Minecraft's LevelChunk (intermediary class_2818): a chunk of a level.
package net.minecraft;

public class class_2818 {
    private final class_1937 level;
    private final class_1923 pos;

    public class_2818(class_1937 level, class_1923 pos) { this.level = level; this.pos = pos; }

    public class_1937 method_12200() { return level; }
    public class_1923 method_12004() { return pos; }
}
