/*
 * Lets listeners cancel a living entity's death. The entity is reached through
 * LivingEvent.getEntity.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** Posted when an entity dies; cancelling keeps it from dying. */
@Cancelable
public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(class_1309 entity, class_1282 source) {
        super(entity);
    }
}
