package com.rentevio.forgeport.common.crafting;

import net.fabricmc.fabric.api.recipe.v1.ingredient.DefaultCustomIngredients;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

/** Forge {@code StrictNBTIngredient}: an ingredient matched on identical NBT. */
public final class StrictNBTIngredient {
    private StrictNBTIngredient() {}

    public static class_1856 of(class_1799 stack) {
        // True requires the stack's NBT to match exactly; stacks with extra tags do not match.
        return DefaultCustomIngredients.nbt(stack, true); // strict NBT
    }
}
