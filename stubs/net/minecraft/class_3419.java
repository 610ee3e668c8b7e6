// Stand-in for Minecraft's SoundSource (intermediary class_3419): the sound volume categories.
package net.minecraft;

/**
 * Only PLAYERS exists here, whereas Minecraft's SoundSource has more categories, such as MASTER
 * and MUSIC.
 */
public enum class_3419 { PLAYERS }
