// Stand-in for Minecraft's FoodProperties (intermediary class_4174): only a type here.
package net.minecraft;

public class class_4174 {
}
