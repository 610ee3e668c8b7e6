/*
 * Tells listeners that an entity left a level. It is not cancelable, so listeners cannot keep the
 * entity in.
 */
package com.rentevio.forgeport.event.entity;

import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

/** Posted when an entity is removed from a level, on either side. */
public class EntityLeaveLevelEvent extends Event {
    public EntityLeaveLevelEvent(class_1297 entity, class_1937 level) {
    }
}
