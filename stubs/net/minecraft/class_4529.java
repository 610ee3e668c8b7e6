// Stand-in for Minecraft's TestFunction (intermediary class_4529): a registered game test.
package net.minecraft;

import java.util.function.Consumer;


public class class_4529 {
    private final String testName, structureName;
    private final Consumer<class_4516> function;

    /**
     * Batch, rotation, tick limits and attempt counts are ignored here, whereas Minecraft's
     * TestFunction stores them.
     */
    public class_4529(String batch, String testName, String structureName, class_2470 rotation, int maxTicks, long setupTicks,
                      boolean required, int requiredSuccesses, int maxAttempts, Consumer<class_4516> function) {
        this.testName = testName;
        this.structureName = structureName;
        this.function = function;
    }

    public void run(class_4516 helper) { function.accept(helper); }
    public String method_23651() { return structureName; }
    @Override public String toString() { return testName; }
}
