// Stand-in for Minecraft's AttributeInstance (intermediary class_1324): an entity's value of one attribute.
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double base;

    public class_1324(class_1320 attribute) { this.attribute = attribute; this.base = attribute.method_6169(); }

    public void method_6192(double base) { this.base = base; }
    /**
     * No modifiers are applied, only the sanitized base.
     */
    public double method_6194() { return attribute.method_6165(base); }
}
