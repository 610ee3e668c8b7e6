/*
 * Adds the swim speed and step height addition attributes from ForgeMod to the attribute builder
 * that createLivingAttributes returns. Types built from that builder then carry both attributes by
 * default.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.ForgeMod;

import net.minecraft.class_1309;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class AttributeDefaultsMixin {
    /**
     * Runs at RETURN so it edits the finished builder rather than replacing it.
     */
    @Inject(method = "createLivingAttributes", at = @At("RETURN"))
    private static void forgeport$attributes(
            final CallbackInfoReturnable<class_5132.class_5133> returnable
    ) {
        // The ForgeMod suppliers are resolved with get() only when createLivingAttributes returns.
        // The second call is made on what the first method_26867 call returns.
        returnable.getReturnValue()
                .method_26867(ForgeMod.SWIM_SPEED.get())
                .method_26867(ForgeMod.STEP_HEIGHT_ADDITION.get());
    }
}
