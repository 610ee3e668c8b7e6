// Stand-in for Minecraft's Packet (intermediary class_2596): a game packet (in one process packets are handed over as objects).
package net.minecraft;

public interface class_2596<T> {
}
