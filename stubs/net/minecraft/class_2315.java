// Stand-in for Minecraft's DispenserBlock (intermediary class_2315): the dispense behaviour per item.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;


public class class_2315 extends class_2248 {
    public static final class_2753 field_10918 = new class_2753("facing");
    /**
     * Unknown items get null, not Minecraft's default behaviour.
     */
    public static final Map<class_1792, class_2357> field_10919 = new IdentityHashMap<>();

    public static void method_10009(class_1935 item, class_2357 behavior) { field_10919.put(item.method_8389(), behavior); }
}
