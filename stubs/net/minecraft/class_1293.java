// Stand-in for Minecraft's MobEffectInstance (intermediary class_1293): an effect with its remaining duration.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    int duration;

    public class_1293(class_1291 effect, int duration) { this.effect = effect; this.duration = duration; }

    public class_1291 method_5579() { return effect; }
}
