/*
 * Wraps the placeBlock call inside place so a completed placement can be vetoed and undone. Unless
 * level.field_9236 is set, a snapshot of the target position is taken first and the original
 * placement then runs. After that, ForgeEventFactory.onBlockPlace decides the outcome, and a true
 * result restores the snapshot.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.common.util.BlockSnapshot;
import com.rentevio.forgeport.event.ForgeEventFactory;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1747.class)
public abstract class BlockItemPlaceMixin {
    @WrapOperation(
            method = "place",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/BlockItem;placeBlock(Lnet/minecraft/world/item/context/BlockPlaceContext;Lnet/minecraft/world/level/block/state/BlockState;)Z"
            )
    )
    private boolean forgeport$place(
            final class_1747 blockItem,
            final class_1750 context,
            final class_2680 placeState,
            final Operation<Boolean> original
    ) {
        final class_1937 level = context.method_8045();
        // With field_9236 set, placement runs unchanged and no snapshot or event is involved.
        if (level.field_9236) {
            return original.call(blockItem, context, placeState);
        }

        // Taken before the original call so that it records the position as it was before the
        // block is placed.
        final BlockSnapshot snapshot = BlockSnapshot.create(
                level.method_27983(),
                level,
                context.method_8037()
        );
        // A failed placement returns false at once and posts no event.
        if (!original.call(blockItem, context, placeState)) {
            return false;
        }

        // When method_8036 is null, no event is posted and the placement stands.
        if (context.method_8036() != null && ForgeEventFactory.onBlockPlace(
                context.method_8036(),
                snapshot,
                context.method_8038()
        )) {
            // The event vetoed the placement, so the recorded state is put back and the caller
            // sees a failed placement.
            snapshot.restore(true, false);
            return false;
        }

        return true;
    }
}
