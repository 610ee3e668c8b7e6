/*
 * Factory methods that build a class_304 from a name, input type, key code and category, attach
 * the given conflict context, and return it.
 */
package com.rentevio.forgeport.client.settings;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyMappings {
    private KeyMappings() {
    }

    public static class_304 create(String name, IKeyConflictContext context, class_3675.class_307 type, int keyCode, String category) {
        class_304 mapping = new class_304(name, type, keyCode, category);
        mapping.setKeyConflictContext(context);
        return mapping;
    }

    public static class_304 create(String name, IKeyConflictContext context, class_3675.class_306 input, String category) {
        // Here the input type and key code come from the class_306 through method_1442 and
        // method_1444.
        class_304 mapping = new class_304(name, input.method_1442(), input.method_1444(), category);
        mapping.setKeyConflictContext(context);
        return mapping;
    }
}
