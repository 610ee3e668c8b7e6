// Stand-in for DataFixerUpper's Lifecycle: whether data/settings are stable or experimental (compared by identity).
package com.mojang.serialization;

public final class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("Stable");

    private final String name;

    private Lifecycle(String name) { this.name = name; }

    public static Lifecycle stable() { return STABLE; }

    @Override public String toString() { return name; }
}
