/*
 * Builds a class_5944 from a resource provider, a name and a vertex format, and passes on any
 * IOException the constructor throws.
 */
package com.rentevio.forgeport.client;

import java.io.IOException;

import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5912;
import net.minecraft.class_5944;

public final class Shaders {
    private Shaders() {
    }

    public static class_5944 create(class_5912 resourceProvider, class_2960 id, class_293 vertexFormat) throws IOException {
        // The class_2960 is reduced to its toString() form, so both overloads reach the same
        // constructor.
        return new class_5944(resourceProvider, id.toString(), vertexFormat);
    }

    public static class_5944 create(class_5912 resourceProvider, String name, class_293 vertexFormat) throws IOException {
        return new class_5944(resourceProvider, name, vertexFormat);
    }
}
