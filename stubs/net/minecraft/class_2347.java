// Stand-in for Minecraft's DefaultDispenseItemBehavior (intermediary class_2347): dispense runs execute.
package net.minecraft;

public class class_2347 implements class_2357 {
    @Override public final class_1799 method_10197(class_2342 source, class_1799 stack) { return method_10135(source, stack); }
    /**
     * Only shrinks the stack, while Minecraft's version also spawns the item.
     */
    protected class_1799 method_10135(class_2342 source, class_1799 stack) { stack.method_7934(1); return stack; }
}
