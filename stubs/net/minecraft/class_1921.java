// Stand-in for Minecraft's RenderType (intermediary class_1921): a way of drawing; here only its vertex mode matters.
package net.minecraft;

public class class_1921 {
    private static final class_1921 GUI = new class_1921(), SOLID = new class_1921(), CUTOUT_MIPPED = new class_1921(),
            CUTOUT = new class_1921(), TRANSLUCENT = new class_1921(), TRIPWIRE = new class_1921(), MOVING = new class_1921();
    /**
     * QUADS for every instance; in the game each RenderType carries its own mode.
     */
    final class_293.class_5596 mode = class_293.class_5596.QUADS;

    public static class_1921 m_285907_() { return GUI; }
    public static class_1921 method_23577() { return SOLID; }
    public static class_1921 method_23579() { return CUTOUT_MIPPED; }
    public static class_1921 method_23581() { return CUTOUT; }
    public static class_1921 method_23583() { return TRANSLUCENT; }
    public static class_1921 method_29997() { return TRIPWIRE; }
    public static class_1921 method_29380() { return MOVING; }
}
