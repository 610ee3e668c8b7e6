// Stand-in for Minecraft's BossEvent (intermediary class_1259): a boss bar.
package net.minecraft;

import java.util.UUID;


public abstract class class_1259 {
    protected class_2561 field_5773;

    /**
     * The id is dropped, where Minecraft's BossEvent keeps it.
     */
    public class_1259(UUID id, class_2561 name) { this.field_5773 = name; }

    public class_2561 method_5414() { return field_5773; }
}
