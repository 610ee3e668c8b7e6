// Stand-in for Minecraft's FoodData (intermediary class_1702): a player's food and saturation levels.
package net.minecraft;

public class class_1702 {
    int foodLevel = 20;
    float saturationLevel = 5.0F;

    public int method_7586() { return foodLevel; }
    public int m_38702_() { return method_7586(); }
    public float method_7589() { return saturationLevel; }
    public float m_38722_() { return method_7589(); }
}
