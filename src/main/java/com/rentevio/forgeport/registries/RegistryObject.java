package com.rentevio.forgeport.registries;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Lazy reference to a registry entry. The value is looked up in {@link DeferredRegister#CUSTOM} for
 * custom registries, otherwise in the vanilla registry, and cached once found.
 */
public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    final class_2960 name;
    final class_5321<? extends class_2378<?>> registryKey;
    /**
     * Cached once found. Null means not found yet, so later calls look again.
     */
    T value;

    /**
     * Outside the package, create and of build instances.
     */
    RegistryObject(class_2960 name, class_5321<? extends class_2378<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    /**
     * Registry Object Creation Function from a forge.api registry
     * @param name Registry Object name
     * @param registry Registry
     * @return Registry Object
     */
    public static <T, U extends T> RegistryObject<U> create(class_2960 name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    /**
     * Registry Object Creation Function from a registry resource key
     * @param name Registry Object name
     * @param registryKey Registry key
     * @param ignored ignored parameter
     * @return Registry Object
     */
    public static <T, U extends T> RegistryObject<U> create(class_2960 name, class_5321<? extends class_2378<T>> registryKey, String ignored) {
        // The string argument is never read.
        return new RegistryObject<>(name, registryKey);
    }

    /**
     * Optional Registry Object Creation Function from a registry resource key
     * @param name Registry Object name
     * @param registryKey Registry key
     * @param ignored ignored parameter
     * @return Registry Object
     */
    public static <T, U extends T> RegistryObject<U> createOptional(class_2960 name, class_5321<? extends class_2378<T>> registryKey, String ignored) {
        // Same as create, with nothing optional about it.
        return new RegistryObject<>(name, registryKey);
    }

    /**
     * Registry Object Creation Function from a registry name
     * @param name Registry Object name
     * @param registryKey Registry name
     * @param ignored ignored parameter
     * @return Registry Object
     */
    public static <T, U extends T> RegistryObject<U> create(class_2960 name, class_2960 registryKey, String ignored) {
        return new RegistryObject<>(name, class_5321.method_29180(registryKey));
    }

    /** Creates a RegistryObject already bound to the given value. */
    @SuppressWarnings("unchecked")
    public static <T> RegistryObject<T> of(class_2960 name, class_5321<? extends class_2378<T>> registryKey, T value) {
        // Pre-bound, so lookup returns this value without consulting any registry.
        RegistryObject<T> ro = new RegistryObject<>(name, registryKey);
        ro.value = value;
        return ro;
    }

    @SuppressWarnings("unchecked")
    T lookup() {
        // A cached value is returned even if the registry has changed since.
        if (value != null) {
            return value;
        }
        // custom (forge-created) registries
        var custom = DeferredRegister.CUSTOM.get(registryKey.method_29177());
        // Once a custom map exists for this registry name, the vanilla registry is never
        // consulted. A missing name returns null uncached.
        if (custom != null) {
            value = (T) custom.get(name);
            return value;
        }
        class_2378<?> vanilla = class_7923.field_41167.method_10223(registryKey.method_29177());
        if (vanilla == null) {
            return null;
        }
        // Only names the registry contains are cached.
        if (vanilla.method_10250(name)) {
            value = (T) vanilla.method_10223(name);
        }
        return value;
    }

    @Override
    public T get() {
        // Throws NullPointerException naming the entry instead of returning null.
        return java.util.Objects.requireNonNull(lookup(), () -> "Registry Object not present: " + name);
    }

    /**
     * Called by DeferredRegister.apply right after the value is registered.
     */
    void bind(T v) {
        this.value = v;
    }

    public class_2960 getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public class_5321<T> getKey() {
        return class_5321.method_29179((class_5321<? extends class_2378<T>>) registryKey, name);
    }

    /**
     * Triggers a lookup and caches any value it finds.
     */
    public boolean isPresent() {
        return lookup() != null;
    }

    public void ifPresent(java.util.function.Consumer<? super T> consumer) {
        if (isPresent()) {
            // The second lookup hits the cache filled by isPresent.
            consumer.accept(get());
        }
    }

    public java.util.stream.Stream<T> stream() {
        return isPresent() ? java.util.stream.Stream.of(get()) : java.util.stream.Stream.empty();
    }

    public T orElse(T other) {
        return isPresent() ? get() : other;
    }

    public T orElseGet(java.util.function.Supplier<? extends T> other) {
        return isPresent() ? get() : other.get();
    }

    @SuppressWarnings("unchecked")
    public java.util.Optional<class_6880<T>> getHolder() {
        class_2378<?> vanilla = class_7923.field_41167.method_10223(registryKey.method_29177());
        if (vanilla == null) {
            return java.util.Optional.empty();
        }
        // map widens the holder type to class_6880<T>
        return ((class_2378<T>) vanilla).method_40264((class_5321<T>) class_5321.method_29179(vanilla.method_30517(), name))
                .map(holder -> holder);
    }

    @Override
    public boolean equals(Object other) {
        // Value is ignored, so DeferredRegister.entries treats same name and registry as one
        // entry.
        return other instanceof RegistryObject<?> o && o.name.equals(name) && o.registryKey.equals(registryKey);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, registryKey);
    }
}
