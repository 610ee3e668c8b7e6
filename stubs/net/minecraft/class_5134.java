// Stand-in for Minecraft's Attributes (intermediary class_5134): the game's attributes, registered.
package net.minecraft;

/**
 * Only six of Minecraft's attributes exist here.
 */
public class class_5134 {
    public static final class_1320 field_23716 = reg("generic.max_health", new class_1329("attribute.name.generic.max_health", 20, 1, 1024).method_26829(true));
    public static final class_1320 field_23718 = reg("generic.knockback_resistance", new class_1329("attribute.name.generic.knockback_resistance", 0, 0, 1));
    public static final class_1320 field_23719 = reg("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0, 1024).method_26829(true));
    public static final class_1320 field_23721 = reg("generic.attack_damage", new class_1329("attribute.name.generic.attack_damage", 2, 0, 2048));
    public static final class_1320 field_23724 = reg("generic.armor", new class_1329("attribute.name.generic.armor", 0, 0, 30).method_26829(true));
    public static final class_1320 field_23725 = reg("generic.armor_toughness", new class_1329("attribute.name.generic.armor_toughness", 0, 0, 20).method_26829(true));

    private static class_1320 reg(String id, class_1320 a) { return class_2378.method_10230(class_7923.field_41190, new class_2960(id), a); }
}
