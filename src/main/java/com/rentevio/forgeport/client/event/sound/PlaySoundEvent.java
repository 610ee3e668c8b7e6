/*
 * Carries a sound both as first given and as a replaceable current value: the current value starts
 * equal to the original, setSound swaps it, and getSound returns whatever was set last.
 */
package com.rentevio.forgeport.client.event.sound;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

public class PlaySoundEvent extends SoundEvent {
    /**
     * Computed once in the constructor from originalSound, so it keeps describing the original
     * even after setSound replaces the current sound.
     */
    private final String name;
    private final class_1113 originalSound;
    private class_1113 sound;

    public PlaySoundEvent(class_1140 engine, class_1113 originalSound) {
        super(engine);
        this.originalSound = originalSound;
        this.name = originalSound.method_4775().method_12832();
        this.sound = originalSound;
    }

    public String getName() {
        return this.name;
    }

    public class_1113 getOriginalSound() {
        return this.originalSound;
    }

    public class_1113 getSound() {
        return this.sound;
    }

    public void setSound(class_1113 sound) {
        this.sound = sound;
    }
}
