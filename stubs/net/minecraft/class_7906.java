// Stand-in for Minecraft's MemoryAccessor (intermediary class_7906): one slot of a mob's brain memory.
package net.minecraft;

public class class_7906<F, V> {
    /**
     * The body is empty, so nothing is stored, unlike Minecraft's MemoryAccessor.
     */
    public void set(V value) {}
}
