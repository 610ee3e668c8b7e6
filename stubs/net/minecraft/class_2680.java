// Stand-in for Minecraft's BlockState (intermediary class_2680): a block plus property values.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeBlockState;
import java.util.HashMap;
import java.util.Map;


public class class_2680 implements IForgeBlockState {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values = new HashMap<>();

    public class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        T v = (T) values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return v;
    }
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        class_2680 s = new class_2680(block);
        s.values.putAll(values);
        s.values.put(property, value);
        return s;
    }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public void attack(class_1937 level, class_2338 pos, class_1657 player) {}
    public float getDestroyProgress(class_1657 player, class_1922 level, class_2338 pos) { return 1.0f; }
    @Override public String toString() { return block + values.toString(); }
}
