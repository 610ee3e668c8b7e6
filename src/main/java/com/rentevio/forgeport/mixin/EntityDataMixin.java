/*
 * Adds a lazily created tag field to the entity class and hooks its save and load methods at their
 * start, so the tag written under "ForgeData" is read back into the same field.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeEntity;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every entity its persistent data, saved with the entity under "ForgeData".
 */
@Mixin(class_1297.class)
public abstract class EntityDataMixin implements IForgeEntity {

    @Unique
    private class_2487 forgeport$data;

    @Override
    public class_2487 getPersistentData() {
        // Created on first request, so an entity that never asked for data keeps null and writes
        // no key when saved.
        if (forgeport$data == null)
            forgeport$data = new class_2487();
        return forgeport$data;
    }

    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    private void forgeport$save(class_2487 tag, CallbackInfoReturnable<class_2487> info) {
        // Runs at the head of saveWithoutId, so the key is already in the tag before the rest of
        // the save writes to it.
        if (forgeport$data != null)
            tag.method_10566("ForgeData", forgeport$data.method_10707());
    }

    @Inject(method = "load", at = @At("HEAD"))
    private void forgeport$load(class_2487 tag, CallbackInfo info) {
        // The field is replaced only when the tag holds the key with type id 10; otherwise the
        // existing data, possibly null, stays.
        if (tag.method_10573("ForgeData", 10))
            forgeport$data = tag.method_10562("ForgeData");
    }
}
