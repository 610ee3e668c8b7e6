/*
 * Announces an attack on a living entity before damage is worked out. The entity is reached
 * through LivingEvent.getEntity.
 */
package com.rentevio.forgeport.event.entity.living;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** Posted when an entity is attacked, before any damage is worked out; cancelling stops the attack. */
@Cancelable
public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(class_1309 entity, class_1282 source, float amount) {
        super(entity);
    }
}
