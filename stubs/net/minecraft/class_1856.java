// Stand-in for Minecraft's Ingredient (intermediary class_1856): matches item stacks.
package net.minecraft;

import java.util.function.Predicate;


public class class_1856 implements Predicate<class_1799> {
    private final Predicate<class_1799> test;

    public class_1856(Predicate<class_1799> test) { this.test = test; }

    @Override public boolean test(class_1799 stack) { return stack != null && test.test(stack); }
}
