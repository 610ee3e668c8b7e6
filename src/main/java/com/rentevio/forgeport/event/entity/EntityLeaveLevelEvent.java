package com.rentevio.forgeport.event.entity;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

/** Posted when an entity is removed from a level, on either side. */
public class EntityLeaveLevelEvent extends Event {
    private final class_1297 entity;
    private final class_1937 level;

    public EntityLeaveLevelEvent(class_1297 entity, class_1937 level) {
        this.entity = entity;
        this.level = level;
    }

    public class_1297 getEntity() { return entity; }

    public class_1937 getLevel() { return level; }
}
