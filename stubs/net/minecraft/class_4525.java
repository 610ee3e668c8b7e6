// Stand-in for Minecraft's StructureUtils (intermediary class_4525): only what the project calls.
package net.minecraft;

public class class_4525 {
    public static class_2470 method_29408(int steps) {
        if (steps < 0 || steps > 3) throw new IllegalArgumentException("rotationSteps must be a value from 0-3. Got value " + steps);
        return class_2470.values()[steps];
    }
}
