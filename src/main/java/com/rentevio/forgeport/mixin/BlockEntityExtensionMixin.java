/*
 * Makes class_2586 implement IForgeBlockEntity, so its instances can be used through that
 * interface.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeBlockEntity;

import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2586.class)
public abstract class BlockEntityExtensionMixin implements IForgeBlockEntity {
}
