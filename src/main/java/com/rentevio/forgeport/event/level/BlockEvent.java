package com.rentevio.forgeport.event.level;

import com.rentevio.forgeport.common.util.BlockSnapshot;
import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block events.
 */
public class BlockEvent extends Event
{

    private final class_1936 level;
    private final class_2338 pos;
    private final class_2680 state;

    public BlockEvent(class_1936 level, class_2338 pos, class_2680 state)
    {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public class_1936 getLevel()
    {
        return this.level;
    }

    public class_2338 getPos()
    {
        return this.pos;
    }

    public class_2680 getState()
    {
        return this.state;
    }

    /**
     * Posted before a player breaks a block; cancelling keeps the block. The stand-in's blocks
     * carry no experience of their own, so the experience to drop starts at 0 and is whatever
     * listeners set.
     */
    @Cancelable
    public static class BreakEvent extends BlockEvent
    {
        private final class_1657 player;
        private int exp;

        public BreakEvent(class_1937 level, class_2338 pos, class_2680 state, class_1657 player)
        {
            super(level, pos, state);
            this.player = player;
        }

        public class_1657 getPlayer()
        {
            return this.player;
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
        private final class_1297 entity;
        private final BlockSnapshot snapshot;
        private final class_2680 placedAgainst;

        public EntityPlaceEvent(BlockSnapshot snapshot, class_2680 placedAgainst, class_1297 entity)
        {
            super(snapshot.getLevel(), snapshot.getPos(), snapshot.getLevel().method_8320(snapshot.getPos()));
            this.entity = entity;
            this.snapshot = snapshot;
            this.placedAgainst = placedAgainst;
        }

        public class_1297 getEntity()
        {
            return this.entity;
        }

        public BlockSnapshot getBlockSnapshot()
        {
            return this.snapshot;
        }

        public class_2680 getPlacedAgainst()
        {
            return this.placedAgainst;
        }
    }
}
