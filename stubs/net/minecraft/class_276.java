// Stand-in for Minecraft's RenderTarget (intermediary class_276): a frame buffer, here a java.awt image of its size.
// IForgeRenderTarget is Forge's extension (bodies from the RenderTarget mixin).
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.rentevio.forgeport.extensions.IForgeRenderTarget;
import java.awt.image.BufferedImage;

public class class_276 implements IForgeRenderTarget {
    public int field_1480;
    public int field_1477;
    public BufferedImage image;

    public class_276(int width, int height) { method_1234(width, height, false); }

    /**
     * Calls only createBuffers here; Minecraft's resize first destroys the old buffers.
     */
    public void method_1234(int width, int height, boolean clearError) { createBuffers(width, height, clearError); }

    public void createBuffers(int width, int height, boolean clearError) {
        field_1480 = width;
        field_1477 = height;
        GlStateManager._texImage2D(3553, 0, 6402, width, height, 0, 6402, 5126, null); // depth
        GlStateManager._texImage2D(3553, 0, 32856, width, height, 0, 6408, 5121, null); // colour
        GlStateManager._glFramebufferTexture2D(36160, 36064, 3553, 1, 0);
        GlStateManager._glFramebufferTexture2D(36160, 36096, 3553, 2, 0);
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }
}
