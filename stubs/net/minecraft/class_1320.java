// Stand-in for Minecraft's Attribute (intermediary class_1320): an entity attribute with its default value.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;

    protected class_1320(String descriptionId, double defaultValue) { this.defaultValue = defaultValue; }

    public double method_6169() { return defaultValue; }
    /**
     * Ignores the flag, where Minecraft stores it.
     */
    public class_1320 method_26829(boolean syncable) { return this; }
    public double method_6165(double value) { return value; }
}
