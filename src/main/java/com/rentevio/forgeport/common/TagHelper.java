/*
 * Builds class_6862 tag keys from a caller-given id for three registries, field_41254, field_41197
 * and field_41266, by passing the registry key and id to method_40092; Tags builds its fixed keys
 * the same way.
 */
package com.rentevio.forgeport.common;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class TagHelper {
    private TagHelper() {
    }

    public static class_6862<class_2248> block(class_2960 id) {
        return class_6862.method_40092(class_7924.field_41254, id);
    }

    public static class_6862<class_1792> item(class_2960 id) {
        return class_6862.method_40092(class_7924.field_41197, id);
    }

    public static class_6862<class_1299<?>> entity(class_2960 id) {
        return class_6862.method_40092(class_7924.field_41266, id);
    }
}
