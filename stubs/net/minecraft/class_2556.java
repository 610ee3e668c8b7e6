// Stand-in for Minecraft's ChatType (intermediary class_2556) and ChatType.Bound (class_7602).
package net.minecraft;

public record class_2556(class_7463 comp_915, class_7463 comp_916) {
    public class_7602 method_44835(class_2561 name) { return new class_7602(this, name); }

    public record class_7602(class_2556 comp_919, class_2561 comp_920) {
    }
}
