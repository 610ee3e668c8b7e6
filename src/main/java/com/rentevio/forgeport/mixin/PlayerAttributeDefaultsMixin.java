/*
 * Adds the two attributes from ForgeMod.BLOCK_REACH and ENTITY_REACH to the builder returned by
 * the player's createAttributes, so attribute sets built from it include them. It runs at RETURN,
 * after the vanilla entries are in place.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.ForgeMod;

import net.minecraft.class_1657;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the block and entity reach attributes to the player's default attributes.
 */
@Mixin(class_1657.class)
public abstract class PlayerAttributeDefaultsMixin {

    @Inject(method = "createAttributes", at = @At("RETURN"))
    private static void forgeport$attributes(CallbackInfoReturnable<class_5132.class_5133> cir) {
        cir.getReturnValue().method_26867(ForgeMod.BLOCK_REACH.get()).method_26867(ForgeMod.ENTITY_REACH.get());
    }
}
