/*
 * Maps a class_1921 to the one used for entities or for moving blocks, by reference comparison
 * against class_1921.method_23583().
 */
package com.rentevio.forgeport.client;

import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4722;

public final class RenderTypeHelper {
    private RenderTypeHelper() {
    }

    public static class_1921 getEntityRenderType(class_1921 renderType, boolean outline) {
        if (renderType != class_1921.method_23583())
            return class_4722.method_24074();

        // Reached only for method_23583(): outline, or a false class_310.method_29611(), gives
        // method_24076(); otherwise the result is method_29382().
        if (outline || !class_310.method_29611())
            return class_4722.method_24076();

        return class_4722.method_29382();
    }

    public static class_1921 getMovingBlockRenderType(class_1921 renderType) {
        // Only the exact method_23583() instance is swapped, for method_29380(); any other value
        // comes back unchanged.
        if (renderType == class_1921.method_23583())
            return class_1921.method_29380();

        return renderType;
    }
}
