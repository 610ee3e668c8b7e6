// Stand-in for Minecraft's Item (intermediary class_1792): only what the project calls.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeItem;


public class class_1792 implements class_1935, IForgeItem {
    /**
     * Ignores properties, so food is always null; Minecraft's item reads stack size, durability
     * and food from them.
     */
    public class_1792(class_1793 properties) {}

    @Override public class_1792 method_8389() { return this; }
    public boolean method_7885(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) { return true; }
    public class_4174 method_19264() { return null; }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
    }
}
