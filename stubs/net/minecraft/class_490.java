// Stand-in for Minecraft's InventoryScreen (intermediary class_490): opened by the inventory key in game; no slots.
package net.minecraft;

public class class_490 extends class_437 {
    /**
     * Literal, untranslated title here.
     */
    public class_490(class_1657 player) { super(class_2561.method_43470("Crafting")); }
}
