// Stand-in for Minecraft's Registries (intermediary class_7924): the registry keys.
package net.minecraft;

/**
 * Defines only these fifteen registry keys, where Minecraft's Registries defines many more.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = k("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = k("item");
    public static final class_5321<class_2378<class_3414>> field_41225 = k("sound_event");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = k("entity_type");
    public static final class_5321<class_2378<class_1291>> field_41208 = k("mob_effect");
    public static final class_5321<class_2378<class_1842>> field_41215 = k("potion");
    public static final class_5321<class_2378<class_1761>> field_44688 = k("creative_mode_tab");
    public static final class_5321<class_2378<class_1320>> field_41251 = k("attribute");
    public static final class_5321<class_2378<class_3611>> field_41270 = k("fluid");
    public static final class_5321<class_2378<class_1887>> field_41265 = k("enchantment");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = k("block_entity_type");
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = k("particle_type");
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = k("menu");
    public static final class_5321<class_2378<class_3956<?>>> field_41217 = k("recipe_type");
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = k("recipe_serializer");

    private static <T> class_5321<class_2378<T>> k(String name) { return class_5321.method_29180(new class_2960(name)); }
}
