/*
 * Exposes the shadowed field_40539 of class_7764 through getOriginalImage, returning the stored
 * reference as it is.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.extensions.IForgeSpriteContents;

import net.minecraft.class_1011;
import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_7764.class)
public abstract class SpriteContentsMixin implements IForgeSpriteContents {

	@Shadow
	@Final
	private class_1011 field_40539;

	@Override
	public class_1011 getOriginalImage() {
		return field_40539;
	}

}
