package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.serialization.Lifecycle;

import net.minecraft.class_31;
import net.minecraft.class_437;
import net.minecraft.class_5219;
import net.minecraft.class_7196;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_7196.class)
public abstract class WorldOpenFlowsMixin {

	/**
	 * If class_31 data has already confirmed the warning, a non-stable lifecycle reads as stable.
	 * Otherwise, on the reopen after the user accepted the warning (canAskForBackup is false
	 * there, true on the first open), withConfirmedWarning(true) is called, but the real
	 * lifecycle is still returned this time.
	 */
	@WrapOperation(method = {"doLoadLevel"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/storage/WorldData;worldGenSettingsLifecycle()Lcom/mojang/serialization/Lifecycle;"))
	private Lifecycle forgeport$confirmed(class_5219 worldData, Operation<Lifecycle> original, class_437 screen, String levelId, boolean safeMode, boolean canAskForBackup) {
		Lifecycle lifecycle = original.call(worldData);

		if (lifecycle != Lifecycle.stable()) {
			if (worldData instanceof class_31 settings) {
				if (settings.hasConfirmedExperimentalWarning()) {
					return Lifecycle.stable();
				}

				if (!canAskForBackup) {
					settings.withConfirmedWarning(true);
				}

				return lifecycle;
			}
		}

		return lifecycle;
	}

}
