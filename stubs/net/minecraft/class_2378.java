// Stand-in for Minecraft's Registry (intermediary class_2378): ids to values and back, in registration order.
// A registry made with a default id behaves like Minecraft's defaulted registries (ITEM, BLOCK, ENTITY_TYPE):
// getKey of an unknown value gives the default id, get of an unknown id the default value.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<class_2378<T>> key, class_2960 defaultId) { this.key = key; this.defaultId = defaultId; }

    /**
     * Never refuses a write, while Minecraft's registries throw once frozen.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public class_5321<class_2378<T>> method_30517() { return key; }
    public T method_10223(class_2960 id) {
        T v = id == null ? null : byId.get(id);
        return v == null && defaultId != null ? byId.get(defaultId) : v;
    }
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    public class_2960 method_10221(T value) { return byValue.getOrDefault(value, defaultId); }
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }
    public Optional<class_5321<T>> method_29113(T value) { return Optional.ofNullable(byValue.get(value)).map(id -> class_5321.method_29179(key, id)); }
    public Stream<T> method_10220() { return byId.values().stream(); }
    /**
     * Returns a fresh modifiable copy, as does the key set below, while Minecraft gives
     * unmodifiable views.
     */
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Map<class_5321<T>, T> m = new LinkedHashMap<>();
        byId.forEach((id, v) -> m.put(class_5321.method_29179(key, id), v));
        return m.entrySet();
    }
    public Set<class_5321<T>> method_42021() {
        Set<class_5321<T>> s = new LinkedHashSet<>();
        for (class_2960 id : byId.keySet()) s.add(class_5321.method_29179(key, id));
        return s;
    }
    /**
     * Matches on the location alone, so another registry's key can hit, while Minecraft matches
     * the whole key.
     */
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) {
        T v = byId.get(k.method_29177());
        return v == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>(k, v));
    }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
