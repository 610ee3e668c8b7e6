// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826): an egg per entity type, with its two colours.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;


public class class_1826 extends class_1792 {
    public static final Map<class_1299<? extends class_1308>, class_1826> field_8914 = new IdentityHashMap<>();
    private final class_1299<?> defaultType;
    private final int backgroundColor, highlightColor;

    public class_1826(class_1299<? extends class_1308> type, int backgroundColor, int highlightColor, class_1793 properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        field_8914.put(type, this);
    }

    public int method_8016(int layer) { return layer == 0 ? backgroundColor : highlightColor; }
    public class_1299<?> method_8015(class_2487 tag) { return defaultType; }
    public class_7699 method_45322() { return defaultType.method_45322(); }
}
