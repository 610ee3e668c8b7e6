/*
 * Holds the single static bus, named forge, that ForgeHooks and ProjectileImpacts post events to.
 */
package com.rentevio.forgeport.common;

import com.rentevio.forgeport.eventbus.EventBus;
import com.rentevio.forgeport.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus("forge");

    private MinecraftForge() {
    }
}
