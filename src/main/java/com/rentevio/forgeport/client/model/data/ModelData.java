/*
 * Stateless marker; the private constructor leaves EMPTY as the only instance.
 */
package com.rentevio.forgeport.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
