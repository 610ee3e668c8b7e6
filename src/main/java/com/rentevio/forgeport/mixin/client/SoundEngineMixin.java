/*
 * When field_5563 is true, posts a PlaySoundEvent at the start of play so listeners can replace or
 * drop the sound. A null sound afterwards cancels play; any other value is written back through
 * LocalRef, so the rest of play uses the event's sound.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.rentevio.forgeport.client.event.sound.PlaySoundEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public abstract class SoundEngineMixin {

	@Shadow
	private boolean field_5563;

	@Inject(method = "play", at = @At("HEAD"), cancellable = true)
	private void forgeport$play(class_1113 sound, CallbackInfo ci, @Local(argsOnly = true) LocalRef<class_1113> ref) {
		// With field_5563 false no event is posted and play runs unchanged.
		if (!field_5563) return;

		PlaySoundEvent event = new PlaySoundEvent((class_1140) (Object) this, ref.get());
		MinecraftForge.EVENT_BUS.post(event);

		if (event.getSound() == null) {
			ci.cancel();
			return;
		}

		ref.set(event.getSound());
	}

}
