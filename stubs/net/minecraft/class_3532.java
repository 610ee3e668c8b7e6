// Stand-in for Minecraft's Mth (intermediary class_3532): only what the project calls.
package net.minecraft;

public class class_3532 {
    public static int method_15386(float v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static int m_14167_(float v) { return method_15386(v); }
    public static int method_15384(double v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
    /**
     * Exact Math.sin here, whereas Minecraft's Mth.sin reads a precomputed table, so results
     * differ slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
}
