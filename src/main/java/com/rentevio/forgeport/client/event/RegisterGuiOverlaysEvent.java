package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.client.gui.overlay.GuiOverlayManager;
import com.rentevio.forgeport.client.gui.overlay.IGuiOverlay;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_2960;

/**
 * Allows registering custom gui overlays that can render during in-game gui rendering.
 */
public class RegisterGuiOverlaysEvent extends Event {
    /**
     * Builds a key {@link class_2960} from the current mod id and the given path.
     */
    class_2960 key(String name) {
        // Every key takes the current mod id as its namespace. For example, the name "hud"
        // registered by two mods gives two different keys.
        return new class_2960(ModLoading.currentModId(), name);
    }

    /**
     * Registers an overlay below all other overlays.
     *
     * @param name    The key is used to identify the overlay.
     * @param overlay The GuiOverlay object
     */
    public void registerBelowAll(String name, IGuiOverlay overlay) {
        // The overlay is anchored to all overlays, so no reference key is needed and null is
        // passed.
        GuiOverlayManager.add(GuiOverlayManager.Anchor.BELOW_ALL, null, key(name), overlay);
    }

    /**
     * Registers an overlay below a specific overlay.
     *
     * @param above_key The key of the overlay that this overlay should draw underneath.
     * @param name      The key is used to identify the overlay.
     * @param overlay   The GuiOverlay object
     */
    public void registerBelow(class_2960 above_key, String name, IGuiOverlay overlay) {
        // above_key is passed on as given, without the mod id prefix, so it can name an overlay
        // registered by another mod.
        GuiOverlayManager.add(GuiOverlayManager.Anchor.BELOW, above_key, key(name), overlay);
    }

    /**
     * Registers an overlay above a specific overlay.
     *
     * @param under_key The key of the overlay that this overlay should draw ontop of.
     * @param name      The key is used to identify the overlay.
     * @param overlay   The GuiOverlay object
     */
    public void registerAbove(class_2960 under_key, String name, IGuiOverlay overlay) {
        // under_key is likewise passed through unchanged, while the new overlay's own key still
        // gets the current mod id.
        GuiOverlayManager.add(GuiOverlayManager.Anchor.ABOVE, under_key, key(name), overlay);
    }

    /**
     * Registers an overlay above all other overlays.
     *
     * @param name    The key is used to identify the overlay.
     * @param overlay The GuiOverlay object
     */
    public void registerAboveAll(String name, IGuiOverlay overlay) {
        GuiOverlayManager.add(GuiOverlayManager.Anchor.ABOVE_ALL, null, key(name), overlay);
    }
}
