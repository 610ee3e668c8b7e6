// Stand-in for Minecraft's Projectile (intermediary class_1676): an entity fired by another.
package net.minecraft;

public class class_1676 extends class_1297 {
    public class_1676(class_1937 level) { super(level); }
}
