/*
 * Groups HUD-drawing events under one abstract base. Its one subclass lets a listener skip a boss
 * bar or change the spacing before the next one by writing the increment that is read back after
 * posting.
 */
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
    /**
     * Posted for each boss bar before it is drawn at (x, y). Cancelling skips the bar and its
     * title; the next bar is drawn {@link #getIncrement()} pixels lower either way.
     */
    @Cancelable
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private int increment;

        public BossEventProgress(class_1041 window, class_332 guiGraphics, float partialTick, class_345 bossEvent, int x, int y, int increment) {
            this.increment = increment;
        }

        public int getIncrement() { return increment; }

        /**
         * The increment applies whether or not the event is cancelled. A cancelled bar can
         * therefore still reserve space, or take none when the increment is set to 0.
         */
        public void setIncrement(int increment) { this.increment = increment; }
    }
}
