// Stand-in for Minecraft's FluidState (intermediary class_3610): a fluid at a position.
package net.minecraft;

public class class_3610 {
    public class_3610(class_3611 fluid) {}

    /**
     * Always air in this stub, whatever the fluid, whereas Minecraft gives the fluid's own block.
     */
    public class_2680 method_15759() { return class_2246.field_10124.method_9564(); }
}
