/*
 * Applied to two player classes. Every hurt call is reported to ForgeHooks.onPlayerAttack with the
 * player, damage source and amount before the original method runs.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.common.ForgeHooks;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_745;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_746.class, class_745.class})
public abstract class ClientPlayerAttackMixin {
    @Inject(method = "hurt", at = @At("HEAD"))
    private void forgeport$attack(class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Nothing here cancels the call, so the original hurt logic always runs afterwards.
        ForgeHooks.onPlayerAttack((class_1657) (Object) this, damageSource, amount);
    }
}
