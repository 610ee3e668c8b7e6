// Stand-in for Minecraft's ClientboundAddEntityPacket (intermediary class_2604): tells a client an entity appeared.
package net.minecraft;

public class class_2604 implements class_2596<class_2602> {
    public class_2604(class_1297 entity) {}
}
