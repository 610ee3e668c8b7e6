// Stand-in for Minecraft's MobEffect (intermediary class_1291): an effect type.
package net.minecraft;

public class class_1291 {
}
