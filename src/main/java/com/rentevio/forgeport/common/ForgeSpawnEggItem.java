/*
 * Spawn egg whose entity type comes from a supplier, so the type can be resolved after the item is
 * built. Every instance is recorded in EGGS at construction; bind, which needs every supplier to
 * resolve, maps each egg in class_1826.field_8914 under its resolved type and gives it the
 * DISPENSE behavior. With null passed as the parent type, method_8015 falls back to the supplier
 * whenever the parent resolves nothing.
 */
package com.rentevio.forgeport.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_5712;
import net.minecraft.class_7699;

public class ForgeSpawnEggItem extends class_1826 {
    static final List<ForgeSpawnEggItem> EGGS = new ArrayList<>();
    private final Supplier<? extends class_1299<? extends class_1308>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends class_1299<? extends class_1308>> typeSupplier, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(null, primaryColor, secondaryColor, settings);
        this.typeSupplier = typeSupplier;
        EGGS.add(this);
    }

    public static List<ForgeSpawnEggItem> forgeEggs() {
        // Returns the live list, not a copy, so eggs built later show up in it.
        return EGGS;
    }

    @Override
    public class_1299<?> method_8015(class_2487 nbt) {
        class_1299<?> resolved = super.method_8015(nbt);
        return resolved != null ? resolved : this.getDefaultType();
    }

    protected class_1299<?> getDefaultType() {
        return this.typeSupplier.get();
    }

    public class_7699 method_45322() {
        return this.getDefaultType().method_45322();
    }

    public static void bind() {
        Map<class_1299<? extends class_1308>, class_1826> eggMap = class_1826.field_8914;
        for (ForgeSpawnEggItem egg : EGGS) {
            // Drops one existing entry pointing at this egg, so a repeated bind does not leave the
            // egg under an old key.
            eggMap.values().remove(egg);
            eggMap.put(egg.typeSupplier.get(), egg);
            class_2315.method_10009(egg, DISPENSE);
        }
    }

    static final class_2347 DISPENSE = new class_2347() {
        protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
            class_2350 facing = pointer.method_10120().method_11654(class_2315.field_10918);
            // Resolves the type from the stack's nbt through its item, with the same fallback as
            // method_8015; the item must be a class_1826.
            class_1299<?> entityType = ((class_1826) stack.method_7909()).method_8015(stack.method_7969());
            try {
                entityType.method_5894(pointer.method_10207(), stack, null, pointer.method_10122().method_10093(facing), class_3730.field_16470, facing != class_2350.field_11036, false);
            } catch (Exception ex) {
                // On any exception during spawning, the stack is returned unshrunk, so the
                // dispenser keeps its eggs.
                return stack;
            }
            // One egg is used and the world event sent only after the spawn call returned
            // normally.
            stack.method_7934(1);
            pointer.method_10207().method_33596(null, class_5712.field_28738, pointer.method_10122());
            return stack;
        }
    };
}
