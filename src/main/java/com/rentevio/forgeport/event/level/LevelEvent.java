/*
 * Base event wrapping a class_1936, with Load, Unload and Save subclasses that add no state.
 * Listeners therefore choose a stage only by the event class they accept.
 */
package com.rentevio.forgeport.event.level;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1936;

public class LevelEvent extends Event
{

    private class_1936 level;

    public LevelEvent(class_1936 level)
    {
        this.level = level;
    }

    public class_1936 getLevel()
    {
        return this.level;
    }

    /**
     * Adds nothing to LevelEvent; only its class tells it apart from Unload and Save.
     */
    public static class Load extends LevelEvent
    {
        public Load(class_1936 level)
        {
            super(level);
        }
    }

    public static class Unload extends LevelEvent
    {
        public Unload(class_1936 level)
        {
            super(level);
        }
    }

    public static class Save extends LevelEvent
    {
        public Save(class_1936 level)
        {
            super(level);
        }
    }
}
