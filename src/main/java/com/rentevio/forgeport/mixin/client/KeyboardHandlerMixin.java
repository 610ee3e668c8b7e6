/*
 * After class_309 finishes handling a key press, posts an InputEvent.Key carrying the raw key,
 * scancode, action and modifier values to MinecraftForge.EVENT_BUS.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.client.event.InputEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public abstract class KeyboardHandlerMixin {

	@Shadow
	@Final
	private class_310 field_1678;

	@Inject(method = "keyPress", at = @At("TAIL"))
	private void forgeport$key(long handle, int key, int scancode, int action, int mods, CallbackInfo ci) {
		// Only presses whose handle equals the window handle held through field_1678 post an
		// event; any other handle posts nothing.
		if (handle == field_1678.method_22683().method_4490()) {
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scancode, action, mods));
		}
	}

}
