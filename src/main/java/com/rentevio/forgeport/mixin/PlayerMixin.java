/*
 * Fires player tick events around the player's tick and repeats the attack, hurt, damage and death
 * hooks on the player's own hurt, actuallyHurt and die. START is posted at the head of tick and
 * END at its tail, and neither can cancel it. Within one actuallyHurt call, forgeport$hurt and
 * forgeport$damage share forgeport$aborted: a hurt result of zero or less skips the armor
 * calculation and forces the damage amount to 0 without calling onLivingDamage.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.common.ForgeHooks;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.TickEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin fired events.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin {

    /**
     * Set by forgeport$hurt and cleared by forgeport$damage only when true, so it must be read in
     * the same actuallyHurt call.
     */
    @Unique
    private boolean forgeport$aborted;

    private class_1657 forgeport$self() {
        return (class_1657) (Object) this;
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void forgeport$preTick(CallbackInfo ci) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, forgeport$self()));
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void forgeport$postTick(CallbackInfo ci) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, forgeport$self()));
    }

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void forgeport$attack(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The player path uses onPlayerAttack; a false result makes hurt return false without
        // running its body.
        if (!ForgeHooks.onPlayerAttack(forgeport$self(), source, amount))
            cir.setReturnValue(false);
    }

    @WrapOperation(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getDamageAfterArmorAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"))
    private float forgeport$hurt(class_1657 instance, class_1282 source, float amount, Operation<Float> original) {
        // The hook sees the raw amount, so a listener changing 6.0 to 2.5 makes the armor
        // calculation start from 2.5.
        var hurtAmount = ForgeHooks.onLivingHurt(forgeport$self(), source, amount);
        forgeport$aborted = hurtAmount <= 0;
        return forgeport$aborted ? 0 : original.call(instance, source, hurtAmount);
    }

    @ModifyVariable(argsOnly = true, method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setAbsorptionAmount(F)V", ordinal = 0, shift = At.Shift.AFTER))
    private float forgeport$damage(float amount, class_1282 source) {
        if (forgeport$aborted) {
            // After an abort the amount is 0, no damage hook fires, and the flag is reset for the
            // next hit.
            forgeport$aborted = false;
            return 0;
        }
        // Otherwise the hook's result replaces the amount parameter after the first
        // setAbsorptionAmount call.
        return ForgeHooks.onLivingDamage(forgeport$self(), source, amount);
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void forgeport$die(class_1282 source, CallbackInfo ci) {
        // A true result cancels die, so its body does not run.
        if (ForgeHooks.onLivingDeath(forgeport$self(), source))
            ci.cancel();
    }
}
