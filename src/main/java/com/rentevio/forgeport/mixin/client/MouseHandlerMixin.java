/*
 * Forwards mouse button and scroll input to MinecraftForge.EVENT_BUS. A button press posts a
 * cancellable Pre event just before the first getOverlay call in onPress and a Post event at its
 * end; scrolling posts a cancellable MouseScrollingEvent just before the isSpectator call in
 * onScroll. A true result from post cancels the rest of the original method.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.rentevio.forgeport.client.event.InputEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerMixin {

	@Shadow
	@Final
	private class_310 field_1779;

	@Shadow
	private double field_1795;

	@Shadow
	private double field_1794;

	@Shadow
	private boolean field_1791;

	@Shadow
	private boolean field_1790;

	@Shadow
	private boolean field_1788;

	@Inject(method = "onPress", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;getOverlay()Lnet/minecraft/client/gui/screens/Overlay;", ordinal = 0), cancellable = true)
	private void forgeport$pre(long handle, int pressedButton, int action, int mods, CallbackInfo ci, @Local(argsOnly = true, ordinal = 0) int button) {
		// Unlike Post, Pre is posted without checking the window handle.
		if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, mods))) {
			ci.cancel();
		}
	}

	@Inject(method = "onPress", at = @At("TAIL"))
	private void forgeport$post(long handle, int pressedButton, int action, int mods, CallbackInfo ci, @Local(argsOnly = true, ordinal = 0) int button) {
		if (handle == field_1779.method_22683().method_4490()) {
			MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, mods));
		}
	}

	@Inject(method = "onScroll", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;isSpectator()Z"), cancellable = true)
	private void forgeport$scroll(long handle, double xOffset, double yOffset, CallbackInfo ci, @Local(ordinal = 2) double scroll) {
		class_1041 window = field_1779.method_22683();
		// Multiplies by method_4486 and divides by method_4480; with 800, 400 and 800 that gives
		// 800 * 400 / 800 = 400.
		double ms_x = field_1795 * window.method_4486() / window.method_4480();
		double ms_y = field_1794 * window.method_4502() / window.method_4507();
		// The three booleans are passed as they stand on the handler.
		if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(scroll, field_1791, field_1790, field_1788, ms_x, ms_y))) {
			ci.cancel();
		}
	}

}
