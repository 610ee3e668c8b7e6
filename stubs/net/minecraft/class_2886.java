// Stand-in for Minecraft's ServerboundUseItemPacket (intermediary class_2886): use the item in a hand.
package net.minecraft;

public class class_2886 implements class_2596<Object> {
    private final class_1268 hand;
    private final int sequence;

    public class_2886(class_1268 hand, int sequence) { this.hand = hand; this.sequence = sequence; }

    public class_1268 method_12551() { return hand; }
    public int method_42080() { return sequence; }
}
