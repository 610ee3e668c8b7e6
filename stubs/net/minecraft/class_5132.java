// Stand-in for Minecraft's AttributeSupplier (intermediary class_5132) and its Builder (class_5133): default attribute values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;


public class class_5132 {
    private final Map<class_1320, Double> defaults;

    class_5132(Map<class_1320, Double> defaults) { this.defaults = Map.copyOf(defaults); }

    public Map<class_1320, Double> defaults() { return defaults; }

    public static class class_5133 {
        private final Map<class_1320, Double> defaults = new LinkedHashMap<>();

        public class_5133 method_26867(class_1320 attribute) { return method_26868(attribute, attribute.method_6169()); }
        /**
         * Still accepts values after method_26866 has built a supplier, where Minecraft's builder
         * throws once built.
         */
        public class_5133 method_26868(class_1320 attribute, double base) { defaults.put(attribute, base); return this; }
        public class_5132 method_26866() { return new class_5132(defaults); }
    }
}
