/*
 * Key-mapping defaults: the key and conflict-context accessors throw IllegalStateException until
 * overridden, and the two checks are built on those accessors.
 */
package com.rentevio.forgeport.extensions;

import com.rentevio.forgeport.client.settings.IKeyConflictContext;

import net.minecraft.class_3675;

public interface IForgeKeyMapping {
    default class_3675.class_306 getKey() {
        throw new IllegalStateException("KeyMapping extension not injected");
    }

    default IKeyConflictContext getKeyConflictContext() {
        throw new IllegalStateException("KeyMapping extension not injected");
    }

    default void setKeyConflictContext(IKeyConflictContext context) {
        throw new IllegalStateException("KeyMapping extension not injected");
    }

    /**
     * A null context counts as active, so a mapping without a context is never blocked by one.
     */
    default boolean isConflictContextAndModifierActive() {
        IKeyConflictContext keyConflictContext = getKeyConflictContext();
        return keyConflictContext == null || keyConflictContext.isActive();
    }

    default boolean isActiveAndMatches(class_3675.class_306 key) {
        // The class_3675.field_16237 constant is rejected first, by reference, so it never matches
        // even if getKey returns it. A null key passes that test and then throws
        // NullPointerException at equals. On a match, the result follows the same null-or-active
        // rule as isConflictContextAndModifierActive.
        if (key != class_3675.field_16237 && key.equals(getKey())) {
            IKeyConflictContext keyConflictContext = getKeyConflictContext();
            return keyConflictContext == null || keyConflictContext.isActive();
        }
        return false;
    }
}
