// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the sounds the project plays, registered.
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_15015 = holder("ui.button.click");
    public static final class_6880.class_6883<class_3414> f_12490_ = field_15015;
    public static final class_3414 field_14709 = reg("entity.player.levelup");
    public static final class_3414 f_12275_ = field_14709;

    private static class_3414 reg(String id) { return class_2378.method_10230(class_7923.field_41172, new class_2960(id), class_3414.method_47908(new class_2960(id))); }
    private static class_6880.class_6883<class_3414> holder(String id) {
        reg(id);
        return class_7923.field_41172.method_40264(class_5321.method_29179(class_7924.field_41225, new class_2960(id))).orElseThrow();
    }
}
