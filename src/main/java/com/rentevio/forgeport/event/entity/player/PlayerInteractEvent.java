/*
 * Base of the interaction events: it adds to PlayerEvent a cancellation result that a listener can
 * choose for the interaction to return when the event is cancelled. Each nested class is one kind
 * of click. RightClickBlock and LeftClickBlock also carry useBlock and useItem, two Event.Result
 * fields that start at DEFAULT. These let listeners allow or deny the block's part and the item's
 * part separately, apart from cancelling the whole event.
 */
package com.rentevio.forgeport.event.entity.player;

import com.rentevio.forgeport.eventbus.api.Cancelable;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;

/**
 * Player interactions, posted on both sides. A cancelled event makes the interaction return
 * {@link #getCancellationResult()} (PASS unless a listener sets it).
 */
public class PlayerInteractEvent extends PlayerEvent {
    /**
     * Each event starts from class_1269.field_5811, and a later listener may overwrite what an
     * earlier one chose, with the last write counting.
     */
    private class_1269 cancellationResult = class_1269.field_5811;

    /**
     * Because it is protected, outside the package only subclasses such as the nested click kinds
     * can construct it.
     */
    protected PlayerInteractEvent(class_1657 player) {
        super(player);
    }

    public class_1269 getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(class_1269 result) { this.cancellationResult = result; }

    /** Right click on an entity. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        public EntityInteract(class_1657 player, class_1268 hand, class_1297 target) {
            super(player);
        }
    }

    /**
     * Right click on a block. useBlock ALLOW/DENY forces/skips the block's own use, useItem DENY
     * skips the item's use on the block.
     */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * The two results are independent fields, so a listener can deny the item's use while
         * leaving the block's at DEFAULT. Both are also separate from the cancel flag and from the
         * event's own getResult.
         */
        private Event.Result useBlock = Event.Result.DEFAULT;
        private Event.Result useItem = Event.Result.DEFAULT;

        public RightClickBlock(class_1657 player, class_1268 hand, class_2338 pos, class_3965 hitVec) {
            super(player);
        }

        public Event.Result getUseBlock() { return useBlock; }

        public void setUseBlock(Event.Result useBlock) { this.useBlock = useBlock; }

        public Event.Result getUseItem() { return useItem; }

        public void setUseItem(Event.Result useItem) { this.useItem = useItem; }
    }

    /** Right click with an item, not aimed at a block or entity. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(class_1657 player, class_1268 hand) {
            super(player);
        }
    }

    /**
     * Left click on a block, at each step of breaking it. useBlock DENY skips the block's attack,
     * useItem DENY stops the breaking; result DENY aborts it on the server outside creative.
     */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        /**
         * This pair is separate from RightClickBlock's; these two fields and the inherited Event
         * result are three independent settings.
         */
        private Event.Result useBlock = Event.Result.DEFAULT;
        private Event.Result useItem = Event.Result.DEFAULT;

        public LeftClickBlock(class_1657 player, class_2338 pos, class_2350 face, Action action) {
            super(player);
        }

        public Event.Result getUseBlock() { return useBlock; }

        public void setUseBlock(Event.Result useBlock) { this.useBlock = useBlock; }

        public Event.Result getUseItem() { return useItem; }

        public void setUseItem(Event.Result useItem) { this.useItem = useItem; }

        public enum Action {
            START,
            STOP,
            ABORT,
            CLIENT_HOLD
        }
    }
}
