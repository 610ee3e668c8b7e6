package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.client.gui.overlay.NamedGuiOverlay;
import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1041;
import net.minecraft.class_332;

/**
 * RenderGuiOverlayEvent is fired when a gui overlay is about to render or has finished rendering.
 * <p>
 * Fires the following sub-events:
 * <ol>
 * <li>{@link Pre} - fired before the overlay is rendered.</li>
 * <li>{@link Post} - fired after the overlay is rendered.</li>
 * </ol>
 */
public abstract class RenderGuiOverlayEvent extends Event {
    private class_1041 window;
    private class_332 guiGraphics;
    private float partialTick;
    /**
     * All four values are set once in the constructor and have no setters. Listeners can use the
     * returned objects but cannot swap them.
     */
    private NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(class_1041 window, class_332 guiGraphics, float partialTick, NamedGuiOverlay overlay) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }

    public class_1041 getWindow() {
        return this.window;
    }

    public class_332 getGuiGraphics() {
        return this.guiGraphics;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    /**
     * Every overlay fires this same event type, so listeners use this value to tell overlays
     * apart.
     */
    public NamedGuiOverlay getOverlay() {
        return this.overlay;
    }

    /**
     * RenderGuiOverlayEvent.Pre is fired before the given {@link #getOverlay() overlay} is rendered.<br>
     * <br>
     * {@link #guiGraphics} is the current gui graphics instance used for rendering.<br>
     * <br>
     * This event is {@link Cancelable}.
     */
    @Cancelable
    public static class Pre extends RenderGuiOverlayEvent {

        /**
         * Pre and Post take identical arguments in the same order. The only difference is that Pre
         * is cancelable.
         */
        public Pre(class_1041 window, class_332 guiGraphics, float partialTick, NamedGuiOverlay overlay) {
            super(window, guiGraphics, partialTick, overlay);
        }
    }

    /**
     * RenderGuiOverlayEvent.Post is fired after the given {@link #getOverlay() overlay} is rendered.<br>
     * <br>
     * {@link #guiGraphics} is the current gui graphics instance used for rendering.<br>
     * <br>
     * This event is not {@link Cancelable}.
     */
    public static class Post extends RenderGuiOverlayEvent {

        public Post(class_1041 window, class_332 guiGraphics, float partialTick, NamedGuiOverlay overlay) {
            super(window, guiGraphics, partialTick, overlay);
        }
    }
}
