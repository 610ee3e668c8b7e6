// Stand-in for Minecraft's SoundEngine (intermediary class_1140): there is no audio; a played sound prints one
// line, "[sound] <id>".
package net.minecraft;

public class class_1140 {
    private boolean field_5563 = true;

    public void play(class_1113 sound) {
        if (field_5563) System.out.println("[sound] " + sound.method_4775());
    }
}
