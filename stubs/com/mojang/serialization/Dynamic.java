// Stand-in for DataFixerUpper's Dynamic: a serialized value together with the ops that read it.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    /** The member {@code key} (a Dynamic of null when there is none); the real one returns an OptionalDynamic. */
    public Dynamic<T> get(String key) { return new Dynamic<>(ops, value == null ? null : ops.get(value, key).result().orElse(null)); }

    /**
     * Only numbers count here, so a JSON true gives def; DataFixerUpper also reads booleans.
     */
    public boolean asBoolean(boolean def) { return value == null ? def : ops.getNumberValue(value).result().map(n -> n.intValue() != 0).orElse(def); }
}
