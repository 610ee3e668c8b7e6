package com.rentevio.forgeport.registries;

import java.util.Iterator;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/** {@link IForgeRegistry} proxy around a vanilla {@code class_2378}. */
final class VanillaRegistry<V> implements IForgeRegistry<V> {
    /**
     * The registry itself, read live by every method.
     */
    final class_2378<V> registry;

    VanillaRegistry(class_2378<V> registry) {
        this.registry = registry;
    }

    @Override
    public class_5321<class_2378<V>> getRegistryKey() {
        return registry.method_30517();
    }

    @Override
    public class_2960 getRegistryName() {
        return registry.method_30517().method_29177();
    }

    @Override
    public boolean containsKey(class_2960 key) {
        return registry.method_10250(key);
    }

    @Override
    public boolean containsValue(V value) {
        // A value counts as present when the registry has a resource key for it, which an
        // unregistered value never has. getKey is not used: a defaulted registry gives its default
        // id for any value.
        return registry.method_29113(value).isPresent();
    }

    @Override
    public boolean isEmpty() {
        // Based on the key set.
        return registry.method_10235().isEmpty();
    }

    @Override
    public V getValue(class_2960 key) {
        return registry.method_10223(key);
    }

    @Override
    public class_2960 getKey(V value) {
        return registry.method_10221(value);
    }

    @Override
    public java.util.Optional<class_5321<V>> getResourceKey(V value) {
        return registry.method_29113(value);
    }

    @Override
    public java.util.Set<class_2960> getKeys() {
        return registry.method_10235();
    }

    @Override
    public java.util.Collection<V> getValues() {
        // Collected into a new list, so entries registered later are not in it.
        return registry.method_10220().collect(java.util.stream.Collectors.toList());
    }

    @Override
    public java.util.Set<java.util.Map.Entry<class_5321<V>, V>> getEntries() {
        return registry.method_29722();
    }

    @Override
    public java.util.Optional<class_6880<V>> getHolder(class_2960 key) {
        // map widens the holder type to class_6880<V>
        return registry.method_40264(class_5321.method_29179(registry.method_30517(), key)).map(holder -> holder);
    }

    @Override
    public java.util.Optional<class_6880<V>> getHolder(V value) {
        // Empty when the value has no resource key in this registry.
        return registry.method_29113(value).flatMap(registry::method_40264);
    }

    @Override
    public class_2378<V> vanilla() {
        return registry;
    }

    @Override
    public Iterator<V> iterator() {
        return registry.iterator();
    }
}
