// Stand-in for Minecraft's Window (intermediary class_1041): an 854x480 window at GUI scale 2, no real window behind it.
package net.minecraft;

public class class_1041 {
    private final int width = 854, height = 480;
    private final double scale = 2;

    /**
     * A fixed handle of 1, not a real GLFW window pointer as in Minecraft.
     */
    public long method_4490() { return 1L; }
    public long m_85439_() { return method_4490(); }
    public int method_4480() { return width; }
    public int method_4507() { return height; }
    public int method_4486() { return (int) Math.ceil(width / scale); }
    public int method_4502() { return (int) Math.ceil(height / scale); }
    public double method_4495() { return scale; }
}
