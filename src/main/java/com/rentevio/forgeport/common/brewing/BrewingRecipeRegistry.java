/*
 * Keeps one static, append-only list of brewing recipes and answers every lookup by scanning it in
 * registration order, so the first matching recipe wins. The addRecipe overloads append to the
 * list, and getOutput, hasOutput, isValidIngredient and isValidInput all read that same list.
 */
package com.rentevio.forgeport.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

/** Registry of brewing recipes, queried in registration order. */
public final class BrewingRecipeRegistry {

    /**
     * Nothing removes entries, so registering the same recipe twice keeps both copies.
     */
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    private BrewingRecipeRegistry() {}

    public static boolean addRecipe(class_1856 input, class_1856 ingredient, class_1799 output) {
        return addRecipe(new BrewingRecipe(input, ingredient, output));
    }

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return RECIPES.add(recipe);
    }

    /** Unmodifiable live view of all registered brewing recipes. */
    public static List<IBrewingRecipe> getRecipes() {
        return Collections.unmodifiableList(RECIPES);
    }

    public static class_1799 getOutput(class_1799 input, class_1799 ingredient) {
        // Checked before any scan: an input failing method_7960, an input whose method_7947 is not
        // exactly 1, or an ingredient failing method_7960 all give class_1799.field_8037.
        if (input.method_7960() || input.method_7947() != 1 || ingredient.method_7960()) return class_1799.field_8037;
        for (IBrewingRecipe recipe : RECIPES) {
            class_1799 out = recipe.getOutput(input, ingredient);
            // The first output that passes this check ends the scan, so an earlier recipe
            // overrides later ones for the same pair.
            if (!out.method_7960()) return out;
        }
        return class_1799.field_8037;
    }

    public static boolean hasOutput(class_1799 input, class_1799 ingredient) {
        // Delegates to getOutput, so the same count-of-1 rule on the input applies here.
        return !getOutput(input, ingredient).method_7960();
    }

    public static boolean isValidIngredient(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (IBrewingRecipe recipe : RECIPES) if (recipe.isIngredient(stack)) return true;
        return false;
    }

    public static boolean isValidInput(class_1799 stack) {
        // Unlike isValidIngredient, the only check before the scan is on method_7947.
        if (stack.method_7947() != 1) return false;
        for (IBrewingRecipe recipe : RECIPES) if (recipe.isInput(stack)) return true;
        return false;
    }
}
