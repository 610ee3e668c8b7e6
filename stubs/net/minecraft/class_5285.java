// Stand-in for Minecraft's WorldOptions (intermediary class_5285): only a type here.
package net.minecraft;

public class class_5285 {
}
