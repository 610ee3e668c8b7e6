/*
 * Base for events about one living entity, which it holds for getEntity. Nested subclasses cover
 * ticks, jumps and visibility. Only the tick event is cancelable, so a listener can skip a tick
 * but not stop a jump.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

/** Base of the events about a living entity. */
public class LivingEvent extends Event {
    private final class_1309 entity;

    public LivingEvent(class_1309 entity) {
        this.entity = entity;
    }

    public class_1309 getEntity() { return entity; }

    /** Posted at the start of each entity tick; cancelling skips the tick. */
    @Cancelable
    public static class LivingTickEvent extends LivingEvent {
        public LivingTickEvent(class_1309 entity) {
            super(entity);
        }
    }

    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent(class_1309 entity) {
            super(entity);
        }
    }

    /** Lets listeners scale how visible the entity is to the looking entity. */
    public static class LivingVisibilityEvent extends LivingEvent {
        /**
         * Starts at the caller's multiplier and is only ever multiplied, so listeners compose. For
         * example, 1.0 followed by modifyVisibility(0.5) and modifyVisibility(0.8) gives 0.4.
         */
        private double visibilityModifier;

        public LivingVisibilityEvent(class_1309 entity, class_1297 lookingEntity, double originalMultiplier) {
            super(entity);
            this.visibilityModifier = originalMultiplier;
        }

        /** Multiplies the current modifier, e.g. 0.5 halves it. */
        public void modifyVisibility(double mod) { visibilityModifier *= mod; }

        public double getVisibilityModifier() { return visibilityModifier; }
    }
}
