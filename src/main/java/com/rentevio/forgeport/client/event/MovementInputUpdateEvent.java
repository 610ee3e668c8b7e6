package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.event.entity.player.PlayerEvent;

import net.minecraft.class_1657;
import net.minecraft.class_744;

/**
 * Gives access to the player's movement input so it can be changed.
 * This event is not cancelable.
 */
public class MovementInputUpdateEvent extends PlayerEvent {
    private class_744 input;

    public MovementInputUpdateEvent(class_1657 player, class_744 input) {
        super(player);
        // The input object itself is exposed with no setter, so listeners change movement by
        // mutating it in place.
        this.input = input;
    }

    public class_744 getInput() {
        return input;
    }
}
