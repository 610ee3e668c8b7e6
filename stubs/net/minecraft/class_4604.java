// Stand-in for Minecraft's Frustum (intermediary class_4604): the visible volume; only its type is used.
package net.minecraft;

public class class_4604 {
}
