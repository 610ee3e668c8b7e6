/*
 * Lets listeners veto or replace a target before the behavior in method_47123 stores it. The
 * inject posts a LivingChangeTargetEvent of type BEHAVIOR_TARGET just before the MemoryAccessor
 * set call, and cancellation makes the method return false and skip the set. Otherwise the event
 * is parked in a ThreadLocal, because both handlers are static. The wrapped set then takes it out
 * and stores the event's new target in place of the original value.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.living.LivingChangeTargetEvent;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4824;
import net.minecraft.class_7906;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4824.class)
public abstract class StartAttackingMixin {

    // Hands the posted event from the inject to the wrapped memory set
    @Unique
    private static final ThreadLocal<LivingChangeTargetEvent> forgeport$EVENT = new ThreadLocal<>();

    @Inject(
            method = "method_47123",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/behavior/declarative/MemoryAccessor;set(Ljava/lang/Object;)V", remap = true),
            cancellable = true,
            remap = false
    )
    private static void forgeport$target(CallbackInfoReturnable<Boolean> info, @Local class_1308 mob, @Local class_1309 target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(mob, target, LivingChangeTargetEvent.LivingTargetType.BEHAVIOR_TARGET);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            info.setReturnValue(false);
            return;
        }
        forgeport$EVENT.set(event);
    }

    @WrapOperation(
            method = "method_47123",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/behavior/declarative/MemoryAccessor;set(Ljava/lang/Object;)V", remap = true),
            remap = false
    )
    private static void forgeport$set(class_7906<?, ?> memoryAccessor, Object value, Operation<Void> original) {
        LivingChangeTargetEvent event = forgeport$EVENT.get();
        // Removed right after reading so a stale event cannot replace the value of a later set on
        // the same thread. With no event stored, the original value is used.
        forgeport$EVENT.remove();
        original.call(memoryAccessor, event != null ? event.getNewTarget() : value);
    }
}
