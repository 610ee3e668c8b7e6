/*
 * Fires left- and right-click interaction events from the client game mode and applies their
 * results to its block breaking and item use. Two fields carry an event from a head injection to
 * later hooks inside the same call. forgeport$start is set at the start of method_41930 and read
 * where that method attacks the block and computes destroy progress. forgeport$use is set at the
 * start of performUseItemOn and read by its sneak check and its item use. Neither field is cleared
 * afterwards, so each keeps its value until its head injection runs again.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.PlayerInteractEvent;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2596;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_2886;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.apache.commons.lang3.mutable.MutableObject;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class ClientGameModeMixin {
    @Shadow @Final private class_310 field_3712;

    /**
     * Holds the last START event from method_41930; it is null only before that method has first
     * run.
     */
    @Unique private PlayerInteractEvent.LeftClickBlock forgeport$start;
    /**
     * Holds the uncancelled RightClickBlock of the current performUseItemOn call, or null when
     * that call's event was cancelled.
     */
    @Unique private PlayerInteractEvent.RightClickBlock forgeport$use;

    /**
     * Builds the event for field_1724 of field_3712 and posts it. The post result is dropped, so
     * callers read isCanceled or the Result fields from the returned event.
     */
    @Unique
    private PlayerInteractEvent.LeftClickBlock forgeport$left(class_2338 pos, class_2350 direction, PlayerInteractEvent.LeftClickBlock.Action action) {
        PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(
            this.field_3712.field_1724, pos, direction, action
        );
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * In both target methods, a cancelled START event makes the wrapped destroyBlock call report
     * false without running. The direction is taken from the enclosing method's own arguments.
     */
    @WrapOperation(method = { "method_41936", "method_41935" }, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;destroyBlock(Lnet/minecraft/core/BlockPos;)Z", remap = true), remap = false)
    private boolean forgeport$creative(
        class_636 gameMode,
        class_2338 blockPos,
        Operation<Boolean> operation,
        @Local(argsOnly = true) class_2350 direction
    ) {
        if (forgeport$left(blockPos, direction, PlayerInteractEvent.LeftClickBlock.Action.START).isCanceled())
            return false;
        return operation.call(gameMode, blockPos);
    }

    @Inject(method = "method_41930", at = @At("HEAD"), remap = false)
    private void forgeport$survivalStart(
        class_2680 blockState,
        class_2338 blockPos,
        class_2350 direction,
        int sequence,
        CallbackInfoReturnable<class_2596<?>> cir
    ) {
        // Stored so that the two later hooks in this same call can read its getUseBlock and
        // getUseItem results.
        forgeport$start = forgeport$left(blockPos, direction, PlayerInteractEvent.LeftClickBlock.Action.START);
    }

    @WrapOperation(
        method = "method_41930",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;attack(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/entity/player/Player;)V",
            remap = true
        ),
        remap = false
    )
    private void forgeport$attackBlock(
        class_2680 instance,
        class_1937 level,
        class_2338 pos,
        class_1657 player,
        Operation<Void> original
    ) {
        // The block's attack call is skipped only on DENY; any other result, or a null field, lets
        // it run.
        if (forgeport$start == null || forgeport$start.getUseBlock() != Event.Result.DENY)
            original.call(instance, level, pos, player);
    }

    /**
     * Reads the event stored at the head of this same call, so it relies on
     * forgeport$survivalStart having run first.
     */
    @Inject(
        method = "method_41930",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;getDestroyProgress(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)F",
            remap = true
        ),
        cancellable = true,
        remap = false
    )
    private void forgeport$denyItem(
        class_2680 blockState,
        class_2338 blockPos,
        class_2350 direction,
        int sequence,
        CallbackInfoReturnable<class_2596<?>> cir
    ) {
        // DENY from getUseItem returns early with a field_12968 packet built from the same
        // position, direction and sequence, before getDestroyProgress is called.
        if (forgeport$start != null && forgeport$start.getUseItem() == Event.Result.DENY)
            cir.setReturnValue(new class_2846(
                class_2846.class_2847.field_12968,
                blockPos,
                direction,
                sequence
            ));
    }

    /**
     * Posts a fresh CLIENT_HOLD event on every call, at the first destroy progress query only
     * (ordinal 0).
     */
    @Inject(
            method = "continueDestroyBlock",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/BlockState;getDestroyProgress(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)F",
                    ordinal = 0
            ),
            cancellable = true
    )
    private void forgeport$hold(
        class_2338 blockPos,
        class_2350 direction,
        CallbackInfoReturnable<Boolean> cir
    ) {
        PlayerInteractEvent.LeftClickBlock event = forgeport$left(
            blockPos,
            direction,
            PlayerInteractEvent.LeftClickBlock.Action.CLIENT_HOLD
        );

        // Only getUseItem is consulted here: DENY makes continueDestroyBlock return true at this
        // point instead of computing progress.
        if (event.getUseItem() == Event.Result.DENY) cir.setReturnValue(true);
    }

    @Inject(method = "performUseItemOn", at = @At("HEAD"), cancellable = true)
    private void forgeport$useOn(
        class_746 localPlayer,
        class_1268 interactionHand,
        class_3965 blockHitResult,
        CallbackInfoReturnable<class_1269> cir
    ) {
        // Cleared first so that a cancelled call leaves null rather than the previous call's
        // event.
        forgeport$use = null;
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(
            localPlayer,
            interactionHand,
            blockHitResult.method_17777(),
            blockHitResult
        );

        // A cancelled event ends the method with its cancellation result, so neither wrapper below
        // runs for this call.
        if (MinecraftForge.EVENT_BUS.post(event))
            cir.setReturnValue(event.getCancellationResult());
        else forgeport$use = event;
    }

    @WrapOperation(
        method = "performUseItemOn",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/player/LocalPlayer;isSecondaryUseActive()Z"
        )
    )
    private boolean forgeport$sneak(class_746 instance, Operation<Boolean> original) {
        // ALLOW forces the secondary-use check to false and DENY forces it to true. With no stored
        // event, or any other result, the original check decides.
        if (forgeport$use != null && forgeport$use.getUseBlock() == Event.Result.ALLOW)
            return false;
        if (forgeport$use != null && forgeport$use.getUseBlock() == Event.Result.DENY)
            return true;
        return original.call(instance);
    }

    @WrapOperation(
        method = "performUseItemOn",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/ItemStack;useOn(Lnet/minecraft/world/item/context/UseOnContext;)Lnet/minecraft/world/InteractionResult;"
        )
    )
    private class_1269 forgeport$itemUseOn(
        class_1799 instance,
        class_1838 context,
        Operation<class_1269> original
    ) {
        // DENY skips the item's useOn and reports field_5811 instead; any other result calls useOn
        // normally.
        if (forgeport$use != null && forgeport$use.getUseItem() == Event.Result.DENY) return class_1269.field_5811;
        return original.call(instance, context);
    }

    /**
     * When the event is not cancelled, the method continues as written.
     */
    @Inject(method = "method_41929", at = @At("HEAD"), cancellable = true, remap = false)
    private void forgeport$useItem(
        class_1268 interactionHand,
        class_1657 player,
        MutableObject<class_1269> mutableObject,
        int sequence,
        CallbackInfoReturnable<class_2596<?>> cir
    ) {
        PlayerInteractEvent.RightClickItem event =
            new PlayerInteractEvent.RightClickItem(player, interactionHand);

        // When cancelled, the cancellation result goes into mutableObject and a class_2886 with
        // the same hand and sequence is returned in place of the original.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            mutableObject.setValue(event.getCancellationResult());
            cir.setReturnValue(new class_2886(interactionHand, sequence));
        }
    }

    @Inject(method = "getPickRange", at = @At("HEAD"), cancellable = true)
    private void forgeport$pickRange(CallbackInfoReturnable<Float> cir) {
        // Overrides the pick range with the player's block reach whenever field_1724 exists; when
        // it is null, the original method runs.
        if (this.field_3712.field_1724 != null)
            cir.setReturnValue((float) this.field_3712.field_1724.getBlockReach());
    }
}
