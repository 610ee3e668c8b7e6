package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1041;
import net.minecraft.class_332;
import net.minecraft.class_345;

/**
 * Lets listeners change parts of the HUD as they are drawn.
 */
public abstract class CustomizeGuiOverlayEvent extends Event {
    private final class_1041 window;
    private final class_332 guiGraphics;
    private final float partialTick;

    protected CustomizeGuiOverlayEvent(class_1041 window, class_332 guiGraphics, float partialTick) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public class_1041 getWindow() { return window; }

    public class_332 getGuiGraphics() { return guiGraphics; }

    public float getPartialTick() { return partialTick; }

    /**
     * Posted for each boss bar before it is drawn at (x, y). Cancelling skips the bar and its
     * title; the next bar is drawn {@link #getIncrement()} pixels lower either way.
     */
    @Cancelable
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private final class_345 bossEvent;
        private final int x;
        private final int y;
        private int increment;

        public BossEventProgress(class_1041 window, class_332 guiGraphics, float partialTick, class_345 bossEvent, int x, int y, int increment) {
            super(window, guiGraphics, partialTick);
            this.bossEvent = bossEvent;
            this.x = x;
            this.y = y;
            this.increment = increment;
        }

        public class_345 getBossEvent() { return bossEvent; }

        public int getX() { return x; }

        public int getY() { return y; }

        public int getIncrement() { return increment; }

        public void setIncrement(int increment) { this.increment = increment; }
    }
}
