/*
 * enableStencil throws by default while isStencilEnabled answers false, so a target that overrides
 * neither never reports a stencil.
 */
package com.rentevio.forgeport.extensions;

public interface IForgeRenderTarget {
    default void enableStencil() {
        throw new IllegalStateException("RenderTarget extension not injected");
    }

    default boolean isStencilEnabled() {
        return false;
    }
}
