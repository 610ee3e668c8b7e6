// Stand-in for Minecraft's SimpleSoundInstance (intermediary class_1109): a sound to play (no audio: volume and pitch are dropped).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 location;

    public class_1109(class_2960 location) { this.location = location; }

    public static class_1109 m_119752_(class_3414 sound, float pitch) { return m_119755_(sound, pitch, 0.25F); }

    public static class_1109 m_119755_(class_3414 sound, float pitch, float volume) { return new class_1109(sound.method_14833()); }

    @Override
    public class_2960 method_4775() { return location; }
}
