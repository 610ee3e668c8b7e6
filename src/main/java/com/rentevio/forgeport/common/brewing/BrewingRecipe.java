/*
 * Matches a potion slot and an ingredient slot with two class_1856 predicates. When both match, it
 * returns method_7972 of one fixed output stack, so the stored output itself is not handed out.
 */
package com.rentevio.forgeport.common.brewing;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

/** A brewing recipe from two ingredients to a fixed output stack. */
public class BrewingRecipe implements IBrewingRecipe {
    private final class_1856 input;
    private final class_1856 ingredient;
    private final class_1799 output;

    public BrewingRecipe(class_1856 input, class_1856 ingredient, class_1799 output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(class_1799 stack) {
        // Also usable on its own, by a caller deciding whether a stack may go into the input slot.
        return input.test(stack);
    }

    @Override
    public boolean isIngredient(class_1799 stack) {
        return ingredient.test(stack);
    }

    /** A copy of the output, so the caller may change it; empty when either stack does not match. */
    @Override
    public class_1799 getOutput(class_1799 input, class_1799 ingredient) {
        // Both checks must pass. A matching input with a wrong ingredient returns
        // class_1799.field_8037, not null.
        return isInput(input) && isIngredient(ingredient) ? output.method_7972() : class_1799.field_8037;
    }
}
