/*
 * A plain player event, neither cancelable nor carrying a result of its own; the player reaches
 * listeners through getEntity.
 */
package com.rentevio.forgeport.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_3988;

/** Posted after a player completed a trade with a villager. */
public class TradeWithVillagerEvent extends PlayerEvent {
    public TradeWithVillagerEvent(class_1657 player, class_1914 offer, class_3988 villager) {
        super(player);
    }
}
