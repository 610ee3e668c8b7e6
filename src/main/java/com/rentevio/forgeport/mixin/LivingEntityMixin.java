/*
 * Routes the living entity's tick, hurt, actuallyHurt, die, knockback, causeFallDamage,
 * jumpFromGround, heal, effect methods and getVisibilityPercent through ForgeHooks or events
 * posted on MinecraftForge.EVENT_BUS, so listeners can cancel these or replace their values.
 * Damage is split across two injectors in one actuallyHurt call: forgeport$hurt runs the hurt hook
 * before the armor calculation and records in forgeport$aborted whether the amount fell to zero,
 * and forgeport$damage reads and clears that flag after the first setAbsorptionAmount call. Effect
 * expiry in tickEffects is split the same way, with forgeport$keepExpired carrying the decision
 * from the iterator removal to the onEffectRemoved call. Argument overrides use MixinExtras local
 * refs, which rewrite the target method's own parameters before its body runs.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalDoubleRef;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;
import com.rentevio.forgeport.common.ForgeHooks;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.living.MobEffectEvent;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.Iterator;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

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
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Flags that carry a decision from one injector to a later one within the same target call;
     * the second injector clears each flag after acting on it, so the next call starts from false.
     */
    @Unique
    private boolean forgeport$aborted, forgeport$keepExpired;

    /**
     * The cast goes through Object because the compiler cannot know this mixin becomes class_1309
     * at runtime; the same instance is returned.
     */
    private class_1309 forgeport$self() {
        return (class_1309) (Object) this;
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void forgeport$tick(CallbackInfo ci) {
        // A true result cancels at the head, so none of the vanilla tick runs for this entity on
        // this tick.
        if (ForgeHooks.onLivingTick(forgeport$self()))
            ci.cancel();
    }

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void forgeport$attack(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The hook returns false to reject the attack, and hurt then returns false without running
        // its body.
        if (!ForgeHooks.onLivingAttack(forgeport$self(), source, amount))
            cir.setReturnValue(false);
    }

    @WrapOperation(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getDamageAfterArmorAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"))
    private float forgeport$hurt(class_1309 instance, class_1282 source, float amount, Operation<Float> original) {
        // The hook sees the raw amount before armor, so a listener turning 6.0 into 2.5 makes the
        // armor calculation start from 2.5.
        var hurtAmount = ForgeHooks.onLivingHurt(forgeport$self(), source, amount);
        forgeport$aborted = hurtAmount <= 0;
        // At zero or below the armor calculation is not called at all and 0 is returned; otherwise
        // it runs on the hook's amount.
        return forgeport$aborted ? 0 : original.call(instance, source, hurtAmount);
    }

    @ModifyVariable(argsOnly = true, method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setAbsorptionAmount(F)V", ordinal = 0, shift = At.Shift.AFTER))
    private float forgeport$damage(float amount, class_1282 source) {
        // When the hurt hook aborted, the amount becomes 0, onLivingDamage is not fired, and the
        // flag is reset for the next hit.
        if (forgeport$aborted) {
            forgeport$aborted = false;
            return 0;
        }
        // The hook gets the amount parameter as it stands after the first setAbsorptionAmount
        // call, and its return value replaces that parameter for the rest of actuallyHurt.
        return ForgeHooks.onLivingDamage(forgeport$self(), source, amount);
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void forgeport$die(class_1282 source, CallbackInfo ci) {
        // A true result cancels die, so its body does not run.
        if (ForgeHooks.onLivingDeath(forgeport$self(), source))
            ci.cancel();
    }

    @Inject(method = "knockback", at = @At("HEAD"), cancellable = true)
    private void forgeport$knockback(double strength, double x, double z, CallbackInfo ci, @Local(ordinal = 0, argsOnly = true) LocalDoubleRef _strength, @Local(ordinal = 1, argsOnly = true) LocalDoubleRef _x, @Local(ordinal = 2, argsOnly = true) LocalDoubleRef _z) {
        // Strength is narrowed to float for the hook; when not canceled, the event's values are
        // written into knockback's parameters, so the vanilla body uses the listener's strength
        // and direction.
        var event = ForgeHooks.onLivingKnockBack(forgeport$self(), (float) strength, x, z);
        if (event.isCanceled())
            ci.cancel();
        else {
            _strength.set(event.getStrength());
            _x.set(event.getRatioX());
            _z.set(event.getRatioZ());
        }
    }

    @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
    private void forgeport$fall(float distance, float damageMultiplier, class_1282 source, CallbackInfoReturnable<Boolean> cir, @Local(ordinal = 0, argsOnly = true) LocalFloatRef _distance, @Local(ordinal = 1, argsOnly = true) LocalFloatRef _multiplier) {
        // A null result cancels the fall and makes causeFallDamage return false; otherwise index 0
        // replaces the distance and index 1 the multiplier.
        var fallValues = ForgeHooks.onLivingFall(forgeport$self(), distance, damageMultiplier);
        if (fallValues == null)
            cir.setReturnValue(false);
        else {
            _distance.set(fallValues[0]);
            _multiplier.set(fallValues[1]);
        }
    }

    @Inject(method = "jumpFromGround", at = @At("TAIL"))
    private void forgeport$jump(CallbackInfo ci) {
        // Fired at TAIL with no cancel option, so listeners can only react to the jump, not stop
        // it.
        ForgeHooks.onLivingJump(forgeport$self());
    }

    @Inject(method = "heal", at = @At("HEAD"), cancellable = true)
    private void forgeport$heal(float healAmount, CallbackInfo ci, @Local(argsOnly = true) LocalFloatRef _healAmount) {
        // The hook's result is written back into heal's parameter; a result of 0 or less, e.g. 4.0
        // turned into -1, cancels heal entirely.
        var newAmount = ForgeHooks.onLivingHeal(forgeport$self(), _healAmount.get());
        _healAmount.set(newAmount);
        if (newAmount <= 0)
            ci.cancel();
    }

    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
    private void forgeport$applicable(class_1293 effectInstance, CallbackInfoReturnable<Boolean> cir) {
        var event = new MobEffectEvent.Applicable(forgeport$self(), effectInstance);
        MinecraftForge.EVENT_BUS.post(event);
        // DEFAULT leaves the vanilla check to decide; ALLOW forces true and any other non-default
        // result forces false.
        if (event.getResult() != Event.Result.DEFAULT)
            cir.setReturnValue(event.getResult() == Event.Result.ALLOW);
    }

    @Inject(method = "removeEffect", at = @At("HEAD"), cancellable = true)
    private void forgeport$remove(class_1291 type, CallbackInfoReturnable<Boolean> cir) {
        // A true post result means the event was canceled, which keeps the effect and makes
        // removeEffect return false.
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(forgeport$self(), type)))
            cir.setReturnValue(false);
    }

    /**
     * This runs before the first Map.get, so the lookup sees the map before the new instance is
     * merged. oldEffect is the existing value, or null if there is none.
     */
    @SuppressWarnings("ConstantConditions")
    @Inject(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At(value = "INVOKE", target = "Ljava/util/Map;get(Ljava/lang/Object;)Ljava/lang/Object;", ordinal = 0))
    private void forgeport$added(class_1293 effectInstance, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        var oldEffect = forgeport$self().method_6088().get(effectInstance.method_5579());
        // The post result is ignored, so Added cannot stop addEffect from continuing.
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(forgeport$self(), oldEffect, effectInstance, source));
    }

    @Inject(method = "removeAllEffects", at = @At(value = "INVOKE", target = "Ljava/util/Map;values()Ljava/util/Collection;"), cancellable = true)
    private void forgeport$removeAll(CallbackInfoReturnable<Boolean> cir) {
        // Because setReturnValue is always called, the vanilla loop never runs and only this loop
        // decides which effects are removed.
        boolean removed = false;
        var self = forgeport$self();
        var iterator = self.method_6088().values().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // Each effect gets its own Remove event; a canceled one stays in the map.
            if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(self, entry))) {
                ((LivingEntityInvoker) self).forgeport$onEffectRemoved(entry);
                // Removing through the iterator keeps iteration valid while the map shrinks; the
                // removal callback runs first, while the entry is still present.
                iterator.remove();
                removed = true;
            }
        }
        // True only if at least one effect was removed; an empty map or a veto on every effect
        // gives false.
        cir.setReturnValue(removed);
    }

    @WrapOperation(method = "tickEffects", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;remove()V"))
    private void forgeport$expire(Iterator<?> instance, Operation<Void> original, @Local class_1293 effectInstance) {
        // A canceled Expired event keeps the effect: the iterator removal is skipped and the flag
        // tells forgeport$expired to skip onEffectRemoved for the same effect.
        forgeport$keepExpired = MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(forgeport$self(), effectInstance));
        if (!forgeport$keepExpired)
            original.call(instance);
    }

    @WrapOperation(method = "tickEffects", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;onEffectRemoved(Lnet/minecraft/world/effect/MobEffectInstance;)V"))
    private void forgeport$expired(class_1309 instance, class_1293 effectInstance, Operation<Void> original) {
        // Clearing the flag confines the skip to the one effect whose removal was just vetoed.
        if (forgeport$keepExpired)
            forgeport$keepExpired = false;
        else
            original.call(instance, effectInstance);
    }

    @ModifyReturnValue(method = "getVisibilityPercent", at = @At("RETURN"))
    private double forgeport$visibility(double original, class_1297 lookingEntity) {
        // The hook receives the vanilla percentage and its result is returned instead, so
        // listeners can scale or replace it.
        return ForgeHooks.getEntityVisibilityMultiplier(forgeport$self(), lookingEntity, original);
    }
}
