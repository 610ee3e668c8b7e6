// Stand-in for Minecraft's ServerboundUseItemPacket (intermediary class_2886): use the item in a hand.
package net.minecraft;

public class class_2886 implements class_2596<Object> {
    public class_2886(class_1268 hand, int sequence) {}
}
