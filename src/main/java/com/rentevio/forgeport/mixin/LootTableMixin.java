package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.extensions.IForgeLootTable;

import net.minecraft.class_2960;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Holds the id that LootDataManagerMixin gives each loot table.
 */
@Mixin(class_52.class)
public abstract class LootTableMixin implements IForgeLootTable {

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
}
