/*
 * A view of a registry of V that offers only lookups. Keys and values can be looked up in both
 * directions, while holders and resource keys come back as Optional. vanilla() exposes the
 * class_2378 behind the view, and being Iterable, the view can be used in a for-each over its
 * values.
 */
package com.rentevio.forgeport.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/** Forge's registry view; {@link VanillaRegistry} backs it with a vanilla registry. */
public interface IForgeRegistry<V> extends Iterable<V> {
    class_5321<class_2378<V>> getRegistryKey();

    class_2960 getRegistryName();

    boolean containsKey(class_2960 key);

    boolean containsValue(V value);

    boolean isEmpty();

    V getValue(class_2960 key);

    class_2960 getKey(V value);

    Optional<class_5321<V>> getResourceKey(V value);

    Set<class_2960> getKeys();

    Collection<V> getValues();

    Set<Map.Entry<class_5321<V>, V>> getEntries();

    Optional<class_6880<V>> getHolder(class_2960 key);

    Optional<class_6880<V>> getHolder(V value);

    class_2378<V> vanilla();
}
