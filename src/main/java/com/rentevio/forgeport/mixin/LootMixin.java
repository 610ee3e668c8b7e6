/*
 * Adds a stored loot-table id to the loot context through IForgeLootContext; the setter ignores
 * null, so an id once set is never cleared, and the getter falls back to
 * LootTableIdCondition.UNKNOWN_LOOT_TABLE until one is set.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.loot.LootTableIdCondition;
import com.rentevio.forgeport.extensions.IForgeLootContext;

import net.minecraft.class_2960;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Records the id of the loot table currently being queried.
 */
@Mixin(class_47.class)
public abstract class LootMixin implements IForgeLootContext {

    @Unique
    private class_2960 forgeport$queried;

    @Override
    public class_2960 getQueriedLootTableId() {
        return forgeport$queried == null ? LootTableIdCondition.UNKNOWN_LOOT_TABLE : forgeport$queried;
    }

    @Override
    public void setQueriedLootTableId(class_2960 id) {
        if (id != null)
            forgeport$queried = id;
    }
}
