/*
 * Fixed tag keys in the forge namespace, grouped by registry into nested classes whose fields are
 * built when each class is first used. Blocks and Items each define a key with the path ores; they
 * stay distinct because each is tied to its own registry key, field_41254 or field_41197.
 */
package com.rentevio.forgeport.common;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class Tags {
    private Tags() {
    }

    public static final class Blocks {
        public static final class_6862<class_2248> ORES = tag("ores");
        public static final class_6862<class_2248> GLASS = tag("glass");
        public static final class_6862<class_2248> GLASS_PANES = tag("glass_panes");

        private Blocks() {
        }

        private static class_6862<class_2248> tag(String path) {
            return class_6862.method_40092(class_7924.field_41254, new class_2960("forge", path));
        }
    }

    public static final class Items {
        public static final class_6862<class_1792> ORES = tag("ores");

        private Items() {
        }

        private static class_6862<class_1792> tag(String path) {
            return class_6862.method_40092(class_7924.field_41197, new class_2960("forge", path));
        }
    }

    public static final class EntityTypes {
        /**
         * Built inline rather than through a helper, with registry key field_41266 and path
         * bosses.
         */
        public static final class_6862<class_1299<?>> BOSSES = class_6862.method_40092(class_7924.field_41266, new class_2960("forge", "bosses"));

        private EntityTypes() {
        }
    }
}
