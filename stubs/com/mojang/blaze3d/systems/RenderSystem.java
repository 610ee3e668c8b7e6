// Stand-in for Minecraft's RenderSystem: GL state calls are accepted and ignored; the scissor box is kept, and
// canvas() hands out a java.awt drawing surface on the main render target in GUI coordinates.
package com.mojang.blaze3d.systems;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static Rectangle scissor;

    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void setShader(Supplier<class_5944> shader) {}

    /** Scissor box in window pixels; drawing outside it is dropped. */
    public static void enableScissor(int x, int y, int w, int h) { scissor = new Rectangle(x, y, w, h); }
    public static void disableScissor() { scissor = null; }

    public static Graphics2D canvas() {
        class_310 mc = class_310.method_1551();
        Graphics2D g = mc.method_1522().image.createGraphics();
        if (scissor != null) g.clip(scissor);
        double s = mc.method_22683().method_4495();
        g.scale(s, s);
        return g;
    }
}
