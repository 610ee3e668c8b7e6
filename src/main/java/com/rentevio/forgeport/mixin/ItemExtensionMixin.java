/*
 * Makes class_1792 implement IForgeItem so its instances can be used through that interface.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeItem;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1792.class)
public abstract class ItemExtensionMixin implements IForgeItem {
}
