// Stand-in for Minecraft's GameType (intermediary class_1934): the game modes.
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    public int method_8379() { return ordinal(); }
    public String method_8381() { return name; }
    public boolean method_8387() { return this == field_9216 || this == field_9219; }
    public boolean method_8386() { return this == field_9220; }
    public static class_1934 method_8384(int id) { return id >= 0 && id < values().length ? values()[id] : field_9215; }
}
