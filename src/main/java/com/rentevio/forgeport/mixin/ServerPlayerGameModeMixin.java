/*
 * Routes the server's block and item interactions through the event bus. A left click posts a
 * LeftClickBlock event that can cancel handleBlockBreakAction, whose reach test is replaced by
 * canReachRaw, and breaking a block asks ForgeHooks.onBlockBreakEvent instead of the item. A right
 * click posts RightClickItem in useItem and RightClickBlock at the head of useItemOn. The
 * RightClickBlock event is kept in forgeport$use so the two later wrapped calls in the same
 * useItemOn run can apply its useBlock and useItem results.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.common.ForgeHooks;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.PlayerInteractEvent;
import com.rentevio.forgeport.eventbus.api.Event;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class ServerPlayerGameModeMixin {

    @Shadow
    @Final
    protected class_3222 field_14008;

    @Shadow
    protected class_3218 field_14007;

    @Shadow
    private class_1934 field_14005;

    @Shadow
    public abstract boolean method_14268();

    // Right-click event of the current useItemOn call, read by the wrapped operations below
    @Unique
    private PlayerInteractEvent.RightClickBlock forgeport$use;

    /**
     * Maps the vanilla block action to the event's action: field_12971 gives ABORT, field_12973
     * gives STOP, and every other constant gives START.
     */
    @Unique
    private static PlayerInteractEvent.LeftClickBlock.Action forgeport$action(class_2846.class_2847 playerAction) {
        PlayerInteractEvent.LeftClickBlock.Action action;
        switch (playerAction) {
            case field_12971 -> action = PlayerInteractEvent.LeftClickBlock.Action.ABORT;
            case field_12973 -> action = PlayerInteractEvent.LeftClickBlock.Action.STOP;
            default -> action = PlayerInteractEvent.LeftClickBlock.Action.START;
        }
        return action;
    }

    @Inject(
            method = "handleBlockBreakAction",
            at = @At("HEAD"),
            cancellable = true
    )
    private void forgeport$leftClick(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int maxBuildHeight, int sequence, CallbackInfo info) {
        PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(this.field_14008, pos, direction, forgeport$action(action));
        MinecraftForge.EVENT_BUS.post(event);

        // Cancellation always stops the action, but a DENY result stops it only while method_14268
        // returns false, so DENY is ignored when it returns true.
        if (event.isCanceled() || (!this.method_14268() && event.getResult() == Event.Result.DENY)) {
            info.cancel();
        }
    }

    @WrapOperation(
            method = "handleBlockBreakAction",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;distanceToSqr(Lnet/minecraft/world/phys/Vec3;)D", ordinal = 0)
    )
    private double forgeport$breakReach(class_243 eyePosition, class_243 blockCenter, Operation<Double> original, class_2338 pos) {
        return this.field_14008.canReachRaw(pos, 1.5) ? 0 : Double.MAX_VALUE;
    }

    @WrapOperation(
            method = "destroyBlock",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/Item;canAttackBlock(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/entity/player/Player;)Z"
            )
    )
    private boolean forgeport$breakEvent(class_1792 item, class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, Operation<Boolean> original) {
        return ForgeHooks.onBlockBreakEvent(this.field_14007, this.field_14005, this.field_14008, blockPos) != -1;
    }

    @Inject(
            method = "useItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getCount()I", ordinal = 0),
            cancellable = true
    )
    private void forgeport$rightClickItem(class_3222 serverPlayer, class_1937 level, class_1799 stack, class_1268 interactionHand, CallbackInfoReturnable<class_1269> info) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(serverPlayer, interactionHand);
        // A canceled event makes useItem return the event's cancellation result at its first
        // getCount call, so nothing after that point runs.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            info.setReturnValue(event.getCancellationResult());
        }
    }

    @Inject(
            method = "useItemOn",
            at = @At("HEAD"),
            cancellable = true
    )
    private void forgeport$rightClickBlock(class_3222 serverPlayer, class_1937 level, class_1799 stack, class_1268 interactionHand, class_3965 hitResult, CallbackInfoReturnable<class_1269> info) {
        // Cleared first because the field outlives the call; without this, an early return below
        // would leave the previous click's event for the wrappers to read.
        forgeport$use = null;

        // Skip blocks that are not enabled by the level's feature flags
        if (!level.method_8320(hitResult.method_17777()).method_26204().method_45382(level.method_45162())) {
            // With no event stored, both wrappers fall through to the original calls.
            return;
        }

        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(serverPlayer, interactionHand, hitResult.method_17777(), hitResult);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            info.setReturnValue(event.getCancellationResult());
        } else {
            // Stored only when not canceled, since a canceled call never reaches the wrapped
            // calls.
            forgeport$use = event;
        }
    }

    @WrapOperation(
            method = "useItemOn",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;isSecondaryUseActive()Z")
    )
    private boolean forgeport$sneak(class_3222 instance, Operation<Boolean> original) {
        // An ALLOW useBlock result reports the player as not sneaking and DENY as sneaking,
        // overriding isSecondaryUseActive. Any other result, or no stored event, keeps the real
        // value.
        if (forgeport$use != null && forgeport$use.getUseBlock() == Event.Result.ALLOW) {
            return false;
        } else if (forgeport$use != null && forgeport$use.getUseBlock() == Event.Result.DENY) {
            return true;
        }

        return original.call(instance);
    }

    @WrapOperation(
            method = "useItemOn",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;useOn(Lnet/minecraft/world/item/context/UseOnContext;)Lnet/minecraft/world/InteractionResult;")
    )
    private class_1269 forgeport$useOn(class_1799 instance, class_1838 context, Operation<class_1269> original) {
        // A DENY useItem result returns class_1269.field_5811 without running the item's useOn.
        // Otherwise the call goes through unchanged.
        if (forgeport$use != null && forgeport$use.getUseItem() == Event.Result.DENY) {
            return class_1269.field_5811;
        }
        return original.call(instance, context);
    }
}
