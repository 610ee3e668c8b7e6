// Stand-in for Minecraft's Mob (intermediary class_1308): a living entity with a target.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1937 level) { super(level, createLivingAttributes().method_26866()); }
    public class_1308(class_1299<? extends class_1308> type, class_1937 level) { super(type, level); }

    /**
     * Does nothing; the target is not stored.
     */
    public void setTarget(class_1309 target) {}
}
