/*
 * A cancelable player event raised for an attack on a target; the player goes to PlayerEvent,
 * which hands it back from getEntity.
 */
package com.rentevio.forgeport.event.entity.player;

import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

/** Posted when a player attacks an entity; cancelling stops the attack. */
@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(class_1657 player, class_1297 target) {
        super(player);
    }
}
