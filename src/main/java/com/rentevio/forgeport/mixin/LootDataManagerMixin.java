/*
 * Tags each loot table returned by getElement with the location from the requested id, so later
 * code can tell which table it is.
 */
package com.rentevio.forgeport.mixin;

import net.minecraft.class_52;
import net.minecraft.class_60;
import net.minecraft.class_8488;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marks LootTables with their location/registry name.
 */
@Mixin(class_60.class)
public abstract class LootDataManagerMixin {

    @SuppressWarnings("unchecked")
    @Inject(method = "getElement", at = @At("RETURN"))
    private <T> void forgeport$tableId(class_8488<T> id, CallbackInfoReturnable<T> cir) {
        // The shared field_948 instance is skipped, so one static table is not tagged with
        // whichever id last returned it.
        if (cir.getReturnValue() instanceof class_52 table && table != class_52.field_948)
            table.setLootTableId(id.comp_1475());
    }
}
