// Stand-in for Minecraft's ClientGamePacketListener (intermediary class_2602): only a type here.
package net.minecraft;

public interface class_2602 {
}
