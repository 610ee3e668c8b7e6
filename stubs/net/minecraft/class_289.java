// Stand-in for Minecraft's Tesselator (intermediary class_289): one shared BufferBuilder.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 builder = new class_287();

    public static class_289 m_85913_() { return INSTANCE; }

    public class_287 m_85915_() { return builder; }
}
