package com.rentevio.forgeport.registries;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Posted on the mod bus for each registry during a flush. Registering pushes entries into the
 * vanilla registry; registries without one keep their entries in {@link DeferredRegister#CUSTOM}.
 */
public class RegisterEvent extends Event {
    /**
     * register(key, consumer) compares against this key with equals, not by location.
     */
    final class_5321<? extends class_2378<?>> key;

    public RegisterEvent(class_5321<? extends class_2378<?>> key) {
        this.key = key;
    }

    public class_5321<? extends class_2378<?>> getRegistryKey() {
        return key;
    }

    /** Vanilla registry if there is one, null otherwise. */
    public <T> class_2378<T> getVanillaRegistry() {
        // Looked up by name on each call.
        return (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(class_2960 name, T value);

        default void register(String name, T value) {
            register(new class_2960(ModLoading.currentModId(), name), value);
        }
    }

    public <T> void register(class_5321<? extends class_2378<T>> registry, Consumer<RegisterHelper<T>> consumer) {
        // Calls for any other registry are ignored, so a handler may call this on every event.
        if (!registry.equals(key)) {
            return;
        }
        // Resolved once per call, not once per entry.
        class_2378<T> vanilla = getVanillaRegistry();
        consumer.accept((name, value) -> {
            if (vanilla != null) {
                class_2378.method_10230(vanilla, name, value);
            } else {
                // Same storage DeferredRegister.apply writes to. A repeated name overwrites the
                // earlier value.
                DeferredRegister.CUSTOM.computeIfAbsent(key.method_29177(), k -> new LinkedHashMap<>()).put(name, value);
            }
        });
    }

    /** Convenience: registers a single entry under registry {@code registry} with the given name and supplier. */
    public <T> void register(class_5321<? extends class_2378<T>> registry, class_2960 name, Supplier<T> supplier) {
        // The supplier runs only when the registry matches this event.
        register(registry, h -> h.register(name, supplier.get()));
    }
}
