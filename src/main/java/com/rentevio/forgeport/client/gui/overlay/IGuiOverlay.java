/*
 * Callback for a custom overlay; GuiOverlayManager.custom passes the current screen size.
 */
package com.rentevio.forgeport.client.gui.overlay;

import net.minecraft.class_332;

@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, class_332 guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
