/*
 * Picks the render types for a block model from its block state alone.
 */
package com.rentevio.forgeport.client;

import com.rentevio.forgeport.client.model.data.ModelData;

import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_4696;
import net.minecraft.class_5819;

public final class ModelHelper {
    private ModelHelper() {
    }

    public static List<class_1921> getRenderTypes(class_1087 model, class_2680 state, class_5819 random, ModelData data) {
        // model, random and data are unused; the result is a one-element unmodifiable List.of
        // holding class_4696.method_23679(state).
        return List.of(class_4696.method_23679(state));
    }
}
