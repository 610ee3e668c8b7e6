// Stand-in for Minecraft's DirectionProperty (intermediary class_2753): a block-state property holding a Direction.
package net.minecraft;

public class class_2753 extends class_2769<class_2350> {
    public class_2753(String name) { super(name); }
}
