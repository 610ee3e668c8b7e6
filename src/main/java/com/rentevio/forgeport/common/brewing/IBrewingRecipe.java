package com.rentevio.forgeport.common.brewing;

import net.minecraft.class_1799;

/**
 * Forge {@code IBrewingRecipe}: matches a potion input and an ingredient and
 * produces the brewed output.
 */
public interface IBrewingRecipe {
    boolean isInput(class_1799 stack);

    boolean isIngredient(class_1799 stack);

    /**
     * Return a stack with method_7960 true when nothing matches, so the registry tries the next
     * recipe.
     */
    class_1799 getOutput(class_1799 input, class_1799 ingredient);
}
