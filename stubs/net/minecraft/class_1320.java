// Stand-in for Minecraft's Attribute (intermediary class_1320): an entity attribute with its default value.
package net.minecraft;

public class class_1320 {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected class_1320(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    public double method_6169() { return defaultValue; }
    public String method_26830() { return descriptionId; }
    public boolean method_26834() { return syncable; }
    public class_1320 method_26829(boolean syncable) { this.syncable = syncable; return this; }
    public double method_6165(double value) { return value; }
}
