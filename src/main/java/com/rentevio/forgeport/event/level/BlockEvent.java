/*
 * Block events extend Event directly, so unlike the entity events they have no getEntity. Both
 * nested kinds carry Cancelable, so isCancelable is true for them, and BreakEvent adds one int
 * that listeners can set.
 */
package com.rentevio.forgeport.event.level;

import com.rentevio.forgeport.common.util.BlockSnapshot;
import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block events.
 */
public class BlockEvent extends Event
{
    /**
     * Posted before a player breaks a block; cancelling keeps the block. The stand-in's blocks
     * carry no experience of their own, so the experience to drop starts at 0 and is whatever
     * listeners set.
     */
    @Cancelable
    public static class BreakEvent extends BlockEvent
    {
        /**
         * No bounds check applies, so whatever int a listener sets, negative values included, is
         * what getExpToDrop returns.
         */
        private int exp;

        public BreakEvent(class_1937 level, class_2338 pos, class_2680 state, class_1657 player)
        {
        }

        public int getExpToDrop()
        {
            return this.exp;
        }

        public void setExpToDrop(int exp)
        {
            this.exp = exp;
        }
    }

    /**
     * Posted after an entity placed a block; cancelling makes the placer restore the snapshot.
     */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent
    {
        public EntityPlaceEvent(BlockSnapshot snapshot, class_2680 placedAgainst, class_1297 entity)
        {
        }
    }
}
