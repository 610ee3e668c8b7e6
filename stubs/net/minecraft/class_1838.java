// Stand-in for Minecraft's UseOnContext (intermediary class_1838): who used an item on which block face.
package net.minecraft;

public class class_1838 {
    private final class_1937 level;
    private final class_1657 player;
    private final class_3965 hit;
    private final class_1799 stack;

    /**
     * The hand is dropped; Minecraft's context keeps it for getHand.
     */
    public class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { this.level = level; this.player = player; this.hit = hit; this.stack = stack; }
    protected class_1838(class_1838 c) { this(c.level, c.player, null, c.stack, c.hit); }

    public class_1937 method_8045() { return level; }
    public class_1657 method_8036() { return player; }
    public class_2338 method_8037() { return hit.method_17777(); }
    public class_2350 method_8038() { return hit.method_17780(); }
    public class_1799 method_8041() { return stack; }
}
