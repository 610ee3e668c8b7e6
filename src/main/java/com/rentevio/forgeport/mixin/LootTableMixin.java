/*
 * Mixes an id field with its getter and setter into the loot table class. It also wraps
 * getRandomItems so that the list it returns goes through GlobalLootModifiers.modifyLoot together
 * with that id and the loot context.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.loot.GlobalLootModifiers;
import com.rentevio.forgeport.extensions.IForgeLootTable;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Holds the id that LootDataManagerMixin gives each loot table, and passes the loot it generates through the global
 * loot modifiers.
 */
@Mixin(class_52.class)
public abstract class LootTableMixin implements IForgeLootTable {

    /**
     * Null until setLootTableId is called; the value goes to modifyLoot as it is, null included.
     */
    @Unique
    private class_2960 forgeport$id;

    @Override
    public class_2960 getLootTableId() {
        return forgeport$id;
    }

    @Override
    public void setLootTableId(class_2960 lootTableId) {
        forgeport$id = lootTableId;
    }

    @Inject(method = "getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;", at = @At("RETURN"), cancellable = true)
    private void forgeport$modify(class_47 context, CallbackInfoReturnable<ObjectArrayList<class_1799>> cir) {
        // Runs at RETURN and replaces the return value with whatever modifyLoot gives back, so
        // callers get the modified list rather than the one first built.
        cir.setReturnValue(GlobalLootModifiers.modifyLoot(forgeport$id, cir.getReturnValue(), context));
    }
}
