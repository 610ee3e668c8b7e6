// Stand-in for Minecraft's GameEvent (intermediary class_5712): a game event.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28738 = new class_5712("entity_place");
    public static final class_5712 ENTITY_DIE = new class_5712("entity_die");

    /**
     * Name dropped; Minecraft stores it.
     */
    public class_5712(String name) {}
}
