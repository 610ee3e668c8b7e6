// Stand-in for Minecraft's MobEffects (intermediary class_1294): the effects the project names, registered.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5924 = reg("regeneration"), f_19605_ = field_5924;
    public static final class_1291 field_5903 = reg("hunger"), f_19612_ = field_5903;
    public static final class_1291 f_19614_ = reg("poison");
    public static final class_1291 f_19615_ = reg("wither");

    private static class_1291 reg(String id) { return class_2378.method_10230(class_7923.field_41174, new class_2960(id), new class_1291()); }
}
