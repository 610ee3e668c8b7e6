// Stand-in for Minecraft's ClientboundBlockUpdatePacket (intermediary class_2626): the block now at a position.
package net.minecraft;

public class class_2626 implements class_2596<class_2602> {
    /**
     * Both arguments are dropped here; Minecraft's packet keeps them.
     */
    public class_2626(class_2338 pos, class_2680 state) {}
    public class_2626(class_1937 level, class_2338 pos) { this(pos, level.method_8320(pos)); }
}
