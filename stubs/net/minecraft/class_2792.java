// Stand-in for Minecraft's ServerGamePacketListener (intermediary class_2792): what a packet to the server is for.
package net.minecraft;

public interface class_2792 {
}
