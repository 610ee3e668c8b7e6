// Stand-in for Minecraft's RangedAttribute (intermediary class_1329): an attribute clamped to a range.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double min, max;

    public class_1329(String descriptionId, double defaultValue, double min, double max) { super(descriptionId, defaultValue); this.min = min; this.max = max; }

    @Override public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
