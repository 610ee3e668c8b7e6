// Stand-in for Minecraft's ParticleType (intermediary class_2396): only a type here.
package net.minecraft;

public class class_2396<T> {
}
