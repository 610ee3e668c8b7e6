/*
 * Collects named suppliers per registry key and mod id and hands back RegistryObject handles at
 * once, while nothing is built until flush runs for the owning mod. register(IEventBus) must be
 * called first, because it sets owner, and flush only picks registers whose owner matches. flush
 * gathers the mod's unapplied registers and builds a key set from the root registry plus their own
 * keys. It sorts that set by ORDER, then for each key posts a RegisterEvent and applies the
 * matching registers. apply calls every supplier, writes the value into the vanilla registry or
 * CUSTOM, and binds the handle.
 */
package com.rentevio.forgeport.registries;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Defers registration until a {@link RegisterEvent} for the registry has been posted, then puts the
 * entries into the matching vanilla registry, or into {@link #custom} storage when there is none.
 */
public class DeferredRegister<T> {
    // Registries without a vanilla class_2378 keep their entries here; RegistryObject reads from here.
    static final Map<class_2960, Map<class_2960, Object>> CUSTOM = new HashMap<>();

    // Every DeferredRegister created, applied or not.
    static final List<DeferredRegister<?>> ALL = new ArrayList<>();

    // Register events are posted in this order. Anything not listed comes after these, in the order
    // it was collected.
    static final List<class_5321<?>> ORDER = List.of(
            class_7924.field_41225,
            class_7924.field_41270,
            class_7924.field_41254,
            class_7924.field_41251,
            class_7924.field_41208,
            class_7924.field_41215,
            class_7924.field_41265,
            class_7924.field_41266,
            class_7924.field_41255,
            class_7924.field_41210,
            class_7924.field_41197,
            class_7924.field_44688,
            class_7924.field_41207,
            class_7924.field_41217,
            class_7924.field_41216
    );

    final class_5321<? extends class_2378<T>> key;
    final String modid;
    /**
     * Keeps insertion order, so apply pushes entries in the order register was called. Handles
     * compare by id and registry key, so a second register of the same name replaces the supplier
     * but keeps the first position.
     */
    final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    // Set by register(bus): the mod currently loading, or modid if none; flush(owner) applies this register.
    String owner;
    /**
     * Set by apply; once true, register throws and flush skips this register.
     */
    boolean done;

    DeferredRegister(class_5321<? extends class_2378<T>> key, String modid) {
        this.key = key;
        this.modid = modid;
        // ALL is a plain ArrayList shared by every constructor and by flush's scan, so both lock
        // it.
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Registers into the given registry for your mod id. */
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(class_5321<? extends class_2378<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public static <B> DeferredRegister<B> createOptional(class_5321<? extends class_2378<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public static <B> DeferredRegister<B> create(class_2960 registryName, String modid) {
        return new DeferredRegister<>(class_5321.method_29180(registryName), modid);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // Entries are pushed only once, so anything added after apply would never reach a
        // registry.
        if (done) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after it has been flushed");
        }
        // The id joins this register's modid with the name, e.g. modid "demo" and name "ore" give
        // demo:ore.
        RegistryObject<I> ref = new RegistryObject<>(new class_2960(modid, name), key);
        // Stored under the register's element type.
        entries.put((RegistryObject) ref, supplier);
        return ref;
    }

    public class_6862<T> createTagKey(String name) {
        return class_6862.method_40092(key, new class_2960(modid, name));
    }

    public class_6862<T> createTagKey(class_2960 name) {
        return class_6862.method_40092(key, name);
    }

    public void register(IEventBus modBus) {
        // A register never passed here keeps owner null, which fails the equals check in flush, so
        // it is never applied.
        owner = ModLoading.currentModId() != null ? ModLoading.currentModId() : modid;
    }

    public Collection<RegistryObject<T>> getEntries() {
        // Read-only view over the live key set, so later register calls show up in it.
        return Collections.unmodifiableSet(entries.keySet());
    }

    public class_5321<? extends class_2378<T>> getRegistryKey() {
        return key;
    }

    public class_2960 getRegistryName() {
        return key.method_29177();
    }

    void apply() {
        if (done) {
            return;
        }
        // Set before any supplier runs, so a supplier that calls register on this same register
        // throws, and a repeated apply returns early.
        done = true;
        // Null here means no vanilla registry by that name, which sends every entry to CUSTOM
        // instead.
        class_2378<T> vanilla = (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());
        for (var entry : entries.entrySet()) {
            T value = entry.getValue().get();
            if (vanilla != null) {
                class_2378.method_10230(vanilla, entry.getKey().getId(), value);
            } else {
                CUSTOM.computeIfAbsent(key.method_29177(), k -> new LinkedHashMap<>()).put(entry.getKey().getId(), value);
            }
            // The handle keeps the value, so its get returns without a lookup.
            entry.getKey().bind(value);
        }
    }

    /** Posts a RegisterEvent per registry to the mod and applies the mod's DeferredRegisters for it. */
    public static void flush(String modid) {
        // Matching registers are copied under the lock; events and suppliers then run outside it.
        List<DeferredRegister<?>> registers = new ArrayList<>();
        synchronized (ALL) {
            for (DeferredRegister<?> r : ALL) {
                if (!r.done && modid.equals(r.owner)) {
                    registers.add(r);
                }
            }
        }

        // The LinkedHashSet drops duplicates, so a register key that matches a root key keeps the
        // root's position.
        Set<class_5321<?>> keys = new LinkedHashSet<>();
        for (class_5321<?> k : class_7923.field_41167.method_42021()) {
            keys.add(class_5321.method_29180(k.method_29177()));
        }
        for (DeferredRegister<?> r : registers) {
            keys.add(r.key);
        }
        List<class_5321<?>> ordered = new ArrayList<>(keys);
        // List.sort is stable: with 15 keys in ORDER, every unlisted key ranks 15 and keeps its
        // collected order after all listed ones.
        ordered.sort((a, b) -> Integer.compare(rank(a), rank(b)));

        // Every key gets an event, even with no register for it, so handlers can register
        // directly.
        for (class_5321<?> key : ordered) {
            // The event is posted before apply, so entries added by handlers reach the registry
            // ahead of the deferred ones.
            ModLoading.postModBus(modid, new RegisterEvent((class_5321<? extends class_2378<?>>) key));
            for (DeferredRegister<?> r : registers) {
                // Matched by registry name rather than key object.
                if (r.key.method_29177().equals(key.method_29177())) {
                    r.apply();
                }
            }
        }
    }

    static int rank(class_5321<?> key) {
        int i = ORDER.indexOf(key);
        return i < 0 ? ORDER.size() : i;
    }

    public static Map<class_2960, Object> custom(class_2960 registryName) {
        // An unknown registry name gives an empty immutable map; a known one gives the live inner
        // map.
        return CUSTOM.getOrDefault(registryName, Map.of());
    }
}
