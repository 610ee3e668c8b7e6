/*
 * Before a mob's setTarget runs, posts a LivingChangeTargetEvent of type MOB_TARGET carrying the
 * requested target; canceling it skips setTarget entirely.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.living.LivingChangeTargetEvent;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Posts a target change event when a mob sets its target.
 */
@Mixin(class_1308.class)
public abstract class MobTargetMixin {

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void forgeport$target(class_1309 livingEntity, CallbackInfo ci, @Local(argsOnly = true) LocalRef<class_1309> _livingEntity) {
        var event = new LivingChangeTargetEvent((class_1308) (Object) this, livingEntity, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (MinecraftForge.EVENT_BUS.post(event))
            ci.cancel();
        else
            _livingEntity.set(event.getNewTarget());
    }
}
