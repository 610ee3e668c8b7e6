// Stand-in for Minecraft's RegistryAccess (intermediary class_5455): finds a registry by key (the built-in ones).
package net.minecraft;

public interface class_5455 {
    class_5455 BUILTIN = new class_5455() {};

    @SuppressWarnings("unchecked")
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<E> r = (class_2378<E>) class_7923.field_41167.method_10223(key.method_29177());
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return r;
    }
}
