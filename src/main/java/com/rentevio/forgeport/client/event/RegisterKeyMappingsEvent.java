package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Event;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_315;

/**
 * Lets mods register key mappings, which are handed to Fabric's {@link KeyBindingHelper}.
 */
public class RegisterKeyMappingsEvent extends Event {
    private final class_315 options;

    public RegisterKeyMappingsEvent(class_315 options) {
        this.options = options;
    }

    /**
     * Registers a {@link class_304}
     */
    public void register(class_304 keyMapping) {
        // Registration goes straight to Fabric's helper. The options value is not used here and is
        // only exposed to listeners.
        KeyBindingHelper.registerKeyBinding(keyMapping);
    }

    public class_315 getOptions() {
        return options;
    }
}
