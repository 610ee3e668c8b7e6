// Stand-in for Minecraft's ProfilerFiller (intermediary class_3695): sections pushed and popped; the stand-in records nothing.
package net.minecraft;

public interface class_3695 {
    /**
     * Empty default bodies in this stub, whereas these methods are abstract in Minecraft's
     * ProfilerFiller.
     */
    default void method_15396(String name) {}
    default void method_15407() {}
}
