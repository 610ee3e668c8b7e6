// Stand-in for Minecraft's NbtOps (intermediary class_2509): reads NBT through DataFixerUpper's DynamicOps.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;


public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    @Override public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string");
    }
    @Override public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number");
    }
    @Override public DataResult<class_2520> get(class_2520 input, String key) {
        class_2520 t = input instanceof class_2487 c ? c.method_10580(key) : null;
        return t != null ? DataResult.success(t) : DataResult.error(() -> "No key " + key + " in " + input);
    }
}
