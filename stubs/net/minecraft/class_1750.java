// Stand-in for Minecraft's BlockPlaceContext (intermediary class_1750): a use-on context for placing a block.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 c) { super(c); }
}
