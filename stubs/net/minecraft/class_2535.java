// Stand-in for Minecraft's Connection (intermediary class_2535): only a type here.
package net.minecraft;

public class class_2535 {
}
