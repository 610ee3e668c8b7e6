// Stand-in for Minecraft's SoundSource (intermediary class_3419): the sound volume categories.
package net.minecraft;

public enum class_3419 {
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient"), VOICE("voice");

    private final String name;

    class_3419(String name) { this.name = name; }

    public String method_14840() { return name; }
}
