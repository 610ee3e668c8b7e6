// Stand-in for Fabric API's DefaultCustomIngredients: an ingredient matching an item and its NBT.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

import java.util.Objects;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

public final class DefaultCustomIngredients {
    public static class_1856 nbt(class_1799 stack, boolean strict) {
        // Non-strict with NBT needs equal NBT here; Fabric accepts stacks whose NBT contains it.
        return new class_1856(s -> s.method_7909() == stack.method_7909()
                && (!strict && stack.method_7969() == null || Objects.equals(s.method_7969(), stack.method_7969())));
    }
}
