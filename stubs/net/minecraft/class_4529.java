// Stand-in for Minecraft's TestFunction (intermediary class_4529): a registered game test.
package net.minecraft;

import java.util.function.Consumer;


public class class_4529 {
    private final String batch, testName, structureName;
    private final class_2470 rotation;
    private final int maxTicks, requiredSuccesses, maxAttempts;
    private final long setupTicks;
    private final boolean required;
    private final Consumer<class_4516> function;

    public class_4529(String batch, String testName, String structureName, class_2470 rotation, int maxTicks, long setupTicks,
                      boolean required, int requiredSuccesses, int maxAttempts, Consumer<class_4516> function) {
        this.batch = batch; this.testName = testName; this.structureName = structureName; this.rotation = rotation;
        this.maxTicks = maxTicks; this.setupTicks = setupTicks; this.required = required;
        this.requiredSuccesses = requiredSuccesses; this.maxAttempts = maxAttempts; this.function = function;
    }

    public String getTestName() { return testName; }
    public String getStructureName() { return structureName; }
    public String getBatchName() { return batch; }
    public void run(class_4516 helper) { function.accept(helper); }
    @Override public String toString() { return testName; }
}
