// Stand-in for Minecraft's ResourceKey (intermediary class_5321): a registry name plus an entry location.
package net.minecraft;

public class class_5321<T> {
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    private final class_2960 registry, location;

    private class_5321(class_2960 registry, class_2960 location) { this.registry = registry; this.location = location; }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 name) { return new class_5321<>(ROOT, name); }
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_5321<>(registry.location, location);
    }

    public class_2960 method_29177() { return location; }

    /**
     * Equal by value only; Minecraft interns keys, so its equal keys are also the same object.
     */
    @Override public boolean equals(Object o) { return o instanceof class_5321<?> k && k.registry.equals(registry) && k.location.equals(location); }
    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
