// Stand-in for Minecraft's GameTestHelper (intermediary class_4516): what a game test function is handed.
package net.minecraft;

public class class_4516 {
}
