/*
 * Carries an entity and the level it is about to join to listeners, which can cancel to keep it
 * out.
 */
package com.rentevio.forgeport.event.entity;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

/** Posted before an entity is added to a level; cancelling keeps it out. */
@Cancelable
public class EntityJoinLevelEvent extends Event {
    private final class_1297 entity;
    private final class_1937 level;

    public EntityJoinLevelEvent(class_1297 entity, class_1937 level) {
        // The two-argument form passes false for loadedFromDisk.
        this(entity, level, false);
    }

    public EntityJoinLevelEvent(class_1297 entity, class_1937 level, boolean loadedFromDisk) {
        this.entity = entity;
        this.level = level;
    }

    public class_1297 getEntity() { return entity; }

    public class_1937 getLevel() { return level; }
}
