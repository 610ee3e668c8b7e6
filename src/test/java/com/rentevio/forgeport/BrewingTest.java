/*
 * Checks the brewing recipe registry directly, without a running game. Two recipes share the same
 * ingredient: one has a strict tag-matching input, the other matches the input item alone.
 * getOutput, hasOutput, isValidIngredient and isValidInput are then queried. The results show that
 * recipes are tried in the order they were added, that the strict input rejects a stack with an
 * extra tag entry, and that an input stack with a count above one matches nothing.
 */
package com.rentevio.forgeport;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentevio.forgeport.common.brewing.BrewingRecipe;
import com.rentevio.forgeport.common.brewing.BrewingRecipeRegistry;
import com.rentevio.forgeport.common.crafting.StrictNBTIngredient;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

/** The brewing registry as a Forge mod uses it (the stand-in has no brewing stand to consult it). */
class BrewingTest {
    /**
     * Each call makes a new class_1792, so identity comparisons tell the items apart and these
     * recipes cannot match items registered elsewhere in the static registry.
     */
    static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }

    /**
     * Builds a class_1799 of the given class_1792 and attaches a new class_2487 holding the
     * "Potion" entry. A separate call with the same arguments must still satisfy the strict input,
     * so that input compares content, not identity.
     */
    static class_1799 potion(class_1792 item, String potion) {
        class_1799 stack = new class_1799(item);
        class_2487 tag = new class_2487();
        tag.method_10582("Potion", potion);
        stack.method_7980(tag);
        return stack;
    }

    @Test
    void firstMatchingRecipeWithStrictNbtInput() {
        class_1792 bottle = item(), wart = item(), awkward = item(), thick = item();
        class_1799 output = new class_1799(awkward);
        // Registered first, so for a plain water stack it wins over the bottle-only recipe below,
        // even though both match.
        BrewingRecipeRegistry.addRecipe(StrictNBTIngredient.of(potion(bottle, "water")), new class_1856(s -> s.method_7909() == wart), output);
        BrewingRecipeRegistry.addRecipe(new BrewingRecipe(new class_1856(s -> s.method_7909() == bottle), new class_1856(s -> s.method_7909() == wart), new class_1799(thick)));
        // Five wart still brew, so the ingredient's count is not checked the way the input's count
        // is.
        class_1799 water = potion(bottle, "water"), brewed = BrewingRecipeRegistry.getOutput(water, new class_1799(wart, 5));
        assertSame(awkward, brewed.method_7909());
        // The registered output object itself is not what getOutput hands back.
        assertNotSame(output, brewed);
        class_1799 extra = potion(bottle, "water");
        extra.method_7969().method_10582("Extra", "x");
        // One extra tag entry makes the strict input fail, so the second recipe answers.
        assertSame(thick, BrewingRecipeRegistry.getOutput(extra, new class_1799(wart)).method_7909());
        assertSame(thick, BrewingRecipeRegistry.getOutput(new class_1799(bottle), new class_1799(wart)).method_7909());
        // A count of 2 in the input matches nothing, although the bottle-only recipe accepts a
        // single bottle.
        assertFalse(BrewingRecipeRegistry.hasOutput(new class_1799(bottle, 2), new class_1799(wart)));
        // thick is not the ingredient of any recipe.
        assertFalse(BrewingRecipeRegistry.hasOutput(water, new class_1799(thick)));
        assertTrue(BrewingRecipeRegistry.isValidIngredient(new class_1799(wart)) && BrewingRecipeRegistry.isValidInput(water));
        assertFalse(BrewingRecipeRegistry.isValidInput(new class_1799(bottle, 2)));
    }
}
