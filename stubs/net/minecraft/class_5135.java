// Stand-in for Minecraft's DefaultAttributes (intermediary class_5135): the default attributes of each living entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    /**
     * Empty at start, unlike Minecraft's filled map.
     */
    static final Map<class_1299<?>, class_5132> SUPPLIERS = new HashMap<>();

    public static class_5132 method_26873(class_1299<? extends class_1309> type) { return SUPPLIERS.get(type); }
    /** What Fabric's FabricDefaultAttributeRegistry adds to. */
    public static void put(class_1299<?> type, class_5132 supplier) { SUPPLIERS.put(type, supplier); }
}
