/*
 * UNIVERSAL is always active; GUI is active while field_1755 of the method_1551 instance is
 * non-null and IN_GAME while it is null, so exactly one of those two is active at any moment.
 */
package com.rentevio.forgeport.client.settings;

import net.minecraft.class_310;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    GUI {
        @Override
        public boolean isActive() {
            return class_310.method_1551().field_1755 != null;
        }
    },
    IN_GAME {
        @Override
        public boolean isActive() {
            return class_310.method_1551().field_1755 == null;
        }
    };

    @Override
    public boolean conflicts(IKeyConflictContext other) {
        // Equal contexts clash and UNIVERSAL clashes with every context, so GUI and IN_GAME never
        // clash with each other.
        return this == other || this == UNIVERSAL || other == UNIVERSAL;
    }
}
