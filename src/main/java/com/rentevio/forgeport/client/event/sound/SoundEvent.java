package com.rentevio.forgeport.client.event.sound;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1140;

/**
 * The {@code SoundEvent} is the base class for all sound related events.
 */
public abstract class SoundEvent extends Event {
    private final class_1140 engine;

    /**
     * Subclasses must supply the engine; it cannot change for the life of the event.
     */
    protected SoundEvent(class_1140 engine) {
        this.engine = engine;
    }

    /**
     * @return The sound engine responsible for playing the sound
     */
    public class_1140 getEngine() {
        return this.engine;
    }
}
