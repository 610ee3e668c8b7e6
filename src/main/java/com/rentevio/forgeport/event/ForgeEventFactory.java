/*
 * Builds and posts block events from game hooks. onBlockPlace reads the block the new one was
 * placed against and reports whether a listener cancelled.
 */
package com.rentevio.forgeport.event;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.common.util.BlockSnapshot;
import com.rentevio.forgeport.event.level.BlockEvent;

import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public final class ForgeEventFactory {
    private ForgeEventFactory() {}

    /**
     * Posts EntityPlaceEvent for a block just placed against the given face; true means cancelled.
     */
    public static boolean onBlockPlace(class_1297 entity, BlockSnapshot snapshot, class_2350 direction) {
        // The neighbour's state is read from the snapshot's level, at the snapshot's position
        // moved by the reversed direction, before posting, so listeners receive it with the event.
        class_2680 placedAgainst = snapshot.getLevel().method_8320(snapshot.getPos().method_10093(direction.method_10153()));
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, placedAgainst, entity));
    }
}
