/*
 * Reports whether a context is active now and whether two contexts clash.
 */
package com.rentevio.forgeport.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
    boolean conflicts(IKeyConflictContext other);
}
