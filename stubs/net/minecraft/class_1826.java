// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826): an egg per entity type, with its two colours; used on
// a block, its entity appears next to the face that was clicked.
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
    /**
     * Ignores the tag; Minecraft's takes the entity id from its EntityTag.
     */
    public class_1299<?> method_8015(class_2487 tag) { return defaultType; }
    public class_7699 method_45322() { return defaultType.method_45322(); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 level)) return class_1269.field_5812;
        class_1799 stack = context.method_8041();
        // Always spawns beside the clicked face; Minecraft's also sets spawner blocks, and spawns
        // in the clicked block itself when it has no collision shape.
        method_8015(stack.method_7969()).method_5894(level, stack, context.method_8036(), context.method_8037().method_10093(context.method_8038()), class_3730.field_16465, true, false);
        stack.method_7934(1);
        return class_1269.field_21466;
    }
}
