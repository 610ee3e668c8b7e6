/*
 * Adds a confirmed-experimental-settings flag to the level data, read and written through
 * IForgeLevelData and saved under the key confirmedExperimentalSettings. parse sets the flag on
 * the object it returns by reading that key from the dynamic level data, and setTagData writes it
 * at its tail into the same compound tag that holds the rest of the data.
 */
package com.rentevio.forgeport.mixin;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.Lifecycle;
import com.rentevio.forgeport.extensions.IForgeLevelData;

import net.minecraft.class_1940;
import net.minecraft.class_2487;
import net.minecraft.class_31;
import net.minecraft.class_5285;
import net.minecraft.class_5315;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Implementation for {@link IForgeLevelData}.
 */
@Mixin(class_31.class)
public abstract class PrimaryLevelDataMixin implements IForgeLevelData {

    @Unique
    private boolean forgeport$confirmed;

    @Override
    public boolean hasConfirmedExperimentalWarning() {
        return forgeport$confirmed;
    }

    @Override
    public void withConfirmedWarning(boolean confirmed) {
        forgeport$confirmed = confirmed;
    }

    @Inject(method = "parse", at = @At("RETURN"))
    private static <T> void forgeport$read(Dynamic<T> levelData, DataFixer fixerUpper, int version, class_2487 playerData, class_1940 levelSettings, class_5315 levelVersion, class_31.class_7729 specialWorldProperty, class_5285 worldOptions, Lifecycle lifecycle, CallbackInfoReturnable<class_31> cir) {
        // A missing or unreadable key reads as false, so data without it loads unconfirmed.
        cir.getReturnValue().withConfirmedWarning(levelData.get("confirmedExperimentalSettings").asBoolean(false));
    }

    @Inject(method = "setTagData", at = @At("TAIL"))
    private void forgeport$write(class_5455 registryAccess, class_2487 compoundTag, class_2487 playerNBTTag, CallbackInfo ci) {
        // Uses the same key that parse reads, so the flag survives a save and load round trip.
        compoundTag.method_10556("confirmedExperimentalSettings", forgeport$confirmed);
    }
}
