// Stand-in for Minecraft's ServerboundPlayerActionPacket (intermediary class_2846): start/abort/stop breaking a block.
package net.minecraft;

public class class_2846 implements class_2596<Object> {
    private final class_2847 action;
    private final class_2338 pos;
    private final class_2350 direction;
    private final int sequence;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
        this.action = action; this.pos = pos; this.direction = direction; this.sequence = sequence;
    }

    public class_2847 method_12363() { return action; }
    public class_2338 method_12362() { return pos; }
    public class_2350 method_12360() { return direction; }
    public int method_42079() { return sequence; }

    public enum class_2847 { field_12968, field_12971, field_12973 }
}
