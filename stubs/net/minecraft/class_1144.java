// Stand-in for Minecraft's SoundManager (intermediary class_1144): hands sounds to the sound engine.
package net.minecraft;

public class class_1144 {
    private final class_1140 engine = new class_1140();

    public void m_120367_(class_1113 sound) { engine.play(sound); }
}
