// Stand-in for Minecraft's Holder (intermediary class_6880) and Holder.Reference (class_6883): a registry entry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    default T m_203334_() { return comp_349(); }

    class class_6883<T> implements class_6880<T> {
        private final T value;

        /**
         * The key argument is dropped here; Minecraft's Holder.Reference keeps it as the entry's
         * key.
         */
        public class_6883(class_5321<T> key, T value) { this.value = value; }

        @Override public T comp_349() { return value; }
    }
}
