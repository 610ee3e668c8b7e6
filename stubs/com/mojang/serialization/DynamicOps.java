// Stand-in for DataFixerUpper's DynamicOps: how a codec reads one serialized format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    /** The member {@code key} of a map-like {@code input}. */
    DataResult<T> get(T input, String key);
}
