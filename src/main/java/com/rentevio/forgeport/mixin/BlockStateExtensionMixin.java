/*
 * Makes class_2680 implement IForgeBlockState, so its instances can be used through that
 * interface.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeBlockState;

import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2680.class)
public abstract class BlockStateExtensionMixin implements IForgeBlockState {
}
