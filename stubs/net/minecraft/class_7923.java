// Stand-in for Minecraft's BuiltInRegistries (intermediary class_7923): the game's registries, all in REGISTRY.
package net.minecraft;

/**
 * Registers only these thirteen registries under the root, where Minecraft's root also holds
 * others, such as the fluid and recipe_type registries whose keys class_7924 defines, so a lookup
 * of those finds nothing here.
 */
public class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2378<>(class_5321.method_29180(new class_2960("root")), null);
    public static final class_2378<class_2248> field_41175 = reg(class_7924.field_41254, "air");
    public static final class_2378<class_1792> field_41178 = reg(class_7924.field_41197, "air");
    public static final class_2378<class_3414> field_41172 = reg(class_7924.field_41225, null);
    public static final class_2378<class_1299<?>> field_41177 = reg(class_7924.field_41266, "pig");
    public static final class_2378<class_1291> field_41174 = reg(class_7924.field_41208, null);
    public static final class_2378<class_1842> field_41179 = reg(class_7924.field_41215, "empty");
    public static final class_2378<class_1887> field_41176 = reg(class_7924.field_41265, null);
    public static final class_2378<class_2591<?>> field_41181 = reg(class_7924.field_41255, null);
    public static final class_2378<class_2396<?>> field_41180 = reg(class_7924.field_41210, null);
    public static final class_2378<class_3917<?>> field_41187 = reg(class_7924.field_41207, null);
    public static final class_2378<class_1865<?>> field_41189 = reg(class_7924.field_41216, null);
    public static final class_2378<class_1320> field_41190 = reg(class_7924.field_41251, null);
    public static final class_2378<class_1761> field_44687 = reg(class_7924.field_44688, null);

    private static <T> class_2378<T> reg(class_5321<class_2378<T>> key, String defaultId) {
        return class_2378.method_10230(field_41167, key.method_29177(), new class_2378<>(key, defaultId == null ? null : new class_2960(defaultId)));
    }
}
