// Stand-in for Minecraft's Sheets (intermediary class_4722): render types of the block and item sheets.
package net.minecraft;

public class class_4722 {
    private static final class_1921 CUTOUT = new class_1921(), CULL = new class_1921(), ITEM = new class_1921();

    public static class_1921 method_24074() { return CUTOUT; }
    public static class_1921 method_24076() { return CULL; }
    public static class_1921 method_29382() { return ITEM; }
}
