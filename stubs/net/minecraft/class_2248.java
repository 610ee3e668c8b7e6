// Stand-in for Minecraft's Block (intermediary class_2248): only what the project calls.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() { return defaultState; }
    /**
     * Always true; Minecraft's checks the block's required features.
     */
    public boolean method_45382(class_7699 features) { return true; }
    @Override public class_1792 method_8389() { return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this)); }
    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
