/*
 * Explosion events that hold the class_1937 and class_1927 they were built with and expose them
 * through getters. Start carries the @Cancelable annotation. Detonate also holds a caller-supplied
 * entity list and reads the affected blocks from the explosion each time they are asked for.
 */
package com.rentevio.forgeport.event.level;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Explosion events.
 */
public class ExplosionEvent extends Event
{

    private class_1937 level;
    private class_1927 explosion;

    public ExplosionEvent(class_1937 level, class_1927 explosion)
    {
        this.level = level;
        this.explosion = explosion;
    }

    public class_1937 getLevel()
    {
        return this.level;
    }

    public class_1927 getExplosion()
    {
        return this.explosion;
    }

    @Cancelable
    public static class Start extends ExplosionEvent
    {
        public Start(class_1937 level, class_1927 explosion)
        {
            super(level, explosion);
        }
    }

    /**
     * Carries the entities and blocks affected by the explosion.
     */
    public static class Detonate extends ExplosionEvent
    {
        private List<class_1297> entityList;

        public Detonate(class_1937 level, class_1927 explosion, List<class_1297> entityList)
        {
            super(level, explosion);
            // The list reference is stored as given, so edits made through getAffectedEntities
            // change the caller's list.
            this.entityList = entityList;
        }

        public List<class_1297> getAffectedEntities()
        {
            return this.entityList;
        }

        public List<class_2338> getAffectedBlocks()
        {
            // Nothing is cached: each call returns whatever the explosion's method_8346 returns at
            // that moment.
            return this.getExplosion().method_8346();
        }
    }
}
