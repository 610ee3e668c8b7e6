// Stand-in for Minecraft's GlStateManager: there is no OpenGL here, so the GL calls the render targets make do nothing.
package com.mojang.blaze3d.platform;

import java.nio.IntBuffer;

public final class GlStateManager {
    public static void _texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {}

    public static void _glFramebufferTexture2D(int target, int attachment, int texTarget, int texture, int level) {}
}
