// Stand-in for Minecraft's AbstractArrow (intermediary class_1665): a projectile that may pierce entities.
package net.minecraft;

public class class_1665 extends class_1676 {
    public class_1665(class_1937 level) { super(level); }

    /**
     * The level is ignored; Minecraft's arrow stores it.
     */
    public void method_7451(byte pierceLevel) {}
}
