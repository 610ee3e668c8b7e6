package com.rentevio.forgeport.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_3988;

/** Posted after a player completed a trade with a villager. */
public class TradeWithVillagerEvent extends PlayerEvent {
    private final class_1914 offer;
    private final class_3988 villager;

    public TradeWithVillagerEvent(class_1657 player, class_1914 offer, class_3988 villager) {
        super(player);
        this.offer = offer;
        this.villager = villager;
    }

    public class_1914 getMerchantOffer() { return offer; }

    public class_3988 getAbstractVillager() { return villager; }
}
