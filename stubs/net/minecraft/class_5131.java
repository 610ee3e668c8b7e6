// Stand-in for Minecraft's AttributeMap (intermediary class_5131): an entity's attribute instances, made from its supplier.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;


public class class_5131 {
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    /**
     * Builds every instance up front, where Minecraft's AttributeMap makes each one on first
     * lookup.
     */
    public class_5131(class_5132 supplier) {
        supplier.defaults().forEach((a, v) -> { class_1324 i = new class_1324(a); i.method_6192(v); instances.put(a, i); });
    }

    public class_1324 method_26842(class_1320 attribute) { return instances.get(attribute); }
    public double method_26852(class_1320 attribute) {
        class_1324 i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + class_7923.field_41190.method_10221(attribute));
        return i.method_6194();
    }
}
