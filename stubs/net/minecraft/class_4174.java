// Stand-in for Minecraft's FoodProperties (intermediary class_4174): nutrition and saturation of a food item.
package net.minecraft;

public class class_4174 {
    private final int nutrition;
    private final float saturation;

    public class_4174(int nutrition, float saturation) { this.nutrition = nutrition; this.saturation = saturation; }

    public int method_19230() { return nutrition; }
    public float method_19231() { return saturation; }
}
