/*
 * Holds the class_1041, class_332 and partial tick given at construction and returns them through
 * getters. Pre and Post add nothing but their own type, plus Pre's @Cancelable marker.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1041;
import net.minecraft.class_332;

/**
 * Fired around gui rendering.
 * <p>
 * {@link Pre} is fired before the gui is rendered and is {@linkplain Cancelable cancelable};
 * {@link Post} is fired afterwards.
 */
public abstract class RenderGuiEvent extends Event {
    private class_1041 window;
    private class_332 guiGraphics;
    /**
     * Copied in as a float, so later changes to the caller's value don't reach the event.
     */
    private float partialTick;

    /**
     * Protected in an abstract class, so only Pre or Post instances exist; with no setters, the
     * three values are fixed once built.
     */
    protected RenderGuiEvent(class_1041 window, class_332 guiGraphics, float partialTick) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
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

    @Cancelable
    public static class Pre extends RenderGuiEvent {

        public Pre(class_1041 window, class_332 guiGraphics, float partialTick) {
            super(window, guiGraphics, partialTick);
        }
    }

    public static class Post extends RenderGuiEvent {

        public Post(class_1041 window, class_332 guiGraphics, float partialTick) {
            super(window, guiGraphics, partialTick);
        }
    }
}
