// Stand-in for Minecraft's Fluid (intermediary class_3611): only what the project calls.
package net.minecraft;

public class class_3611 {
    public class_3610 method_15785() { return new class_3610(this); }
}
