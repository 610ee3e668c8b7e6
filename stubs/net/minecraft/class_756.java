// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer (intermediary class_756): draws items with a built-in model
// (the stand-in draws no items).
package net.minecraft;

public class class_756 {
    public void method_3166(class_1799 stack, class_811 context, class_4587 pose, class_4597 buffers, int light, int overlay) {}
}
