/*
 * Passes four player actions through events on MinecraftForge.EVENT_BUS: attacking an entity,
 * interacting with one, mining speed and whether the tool is right for drops. The first two can be
 * canceled to stop the vanilla action, while the last two rewrite the value vanilla already
 * computed.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.AttackEntityEvent;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.event.entity.player.PlayerInteractEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin fired events.
 */
@Mixin(class_1657.class)
public abstract class PlayerInteractionMixin {

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void forgeport$attack(class_1297 entity, CallbackInfo ci) {
        // A canceled AttackEntityEvent skips attack altogether.
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent((class_1657) (Object) this, entity)))
            ci.cancel();
    }

    /**
     * Injected before the first getItemInHand call, so a canceled event returns before the held
     * item is read.
     */
    @Inject(method = "interactOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getItemInHand(Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/item/ItemStack;", ordinal = 0), cancellable = true)
    private void forgeport$interact(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        var event = new PlayerInteractEvent.EntityInteract((class_1657) (Object) this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event))
            cir.setReturnValue(event.getCancellationResult());
    }

    @ModifyReturnValue(method = "getDestroySpeed", at = @At("RETURN"))
    private float forgeport$breakSpeed(float original, class_2680 blockState) {
        var event = new PlayerEvent.BreakSpeed((class_1657) (Object) this, blockState, original, null);
        // A canceled BreakSpeed yields -1; otherwise getNewSpeed is returned, from an event built
        // with the vanilla speed.
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    @ModifyReturnValue(method = "hasCorrectToolForDrops", at = @At("RETURN"))
    private boolean forgeport$harvest(boolean original, class_2680 blockState) {
        var event = new PlayerEvent.HarvestCheck((class_1657) (Object) this, blockState, original);
        // The post result is ignored; HarvestCheck cannot veto, and only canHarvest, built from
        // the vanilla answer, decides.
        MinecraftForge.EVENT_BUS.post(event);
        return event.canHarvest();
    }
}
