// Stand-in for Minecraft's KeyMapping (intermediary class_304): a named action bound to a key, with its held state and
// pending clicks; click/set reach every mapping bound to the key. IForgeKeyMapping is Forge's extension (bodies from
// the KeyMapping mixin).
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeKeyMapping;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 implements IForgeKeyMapping {
    private static final Map<String, class_304> field_1657 = new LinkedHashMap<>();
    private final String name;
    private class_3675.class_306 field_1655;
    private boolean field_1653;
    private int field_1661;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.field_1655 = type.method_1447(code);
        field_1657.put(name, this);
    }

    public static void click(class_3675.class_306 key) {
        for (class_304 m : field_1657.values()) if (m.field_1655 == key) m.field_1661++;
    }

    public static void set(class_3675.class_306 key, boolean down) {
        for (class_304 m : field_1657.values()) if (m.field_1655 == key) m.method_23481(down);
    }

    /** Rebuilds the key lookup after bindings changed; click and set read the bindings directly here. */
    public static void resetMapping() {}

    /** Releases every key (done when a screen opens). */
    public static void releaseAll() {
        // Pending clicks are kept here; Minecraft's release also zeroes the click count.
        for (class_304 m : field_1657.values()) m.field_1653 = false;
    }

    public boolean isDown() { return field_1653; }
    public boolean m_90857_() { return isDown(); }
    public void method_23481(boolean down) { field_1653 = down; }
    public void method_1422(class_3675.class_306 key) { field_1655 = key; }

    public boolean m_90859_() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }

    public String m_90860_() { return name; }
    public boolean m_90862_() { return field_1655 == class_3675.field_16237; }
    public boolean m_90850_(class_304 other) { return field_1655 == other.field_1655; }
    public class_2561 m_90863_() { return field_1655.method_27445(); }

    public boolean m_90832_(int keysym, int scancode) {
        return keysym == class_3675.field_16237.method_1444()
                ? field_1655.method_1442() == class_3675.class_307.SCANCODE && field_1655.method_1444() == scancode
                : field_1655.method_1442() == class_3675.class_307.KEYSYM && field_1655.method_1444() == keysym;
    }
}
