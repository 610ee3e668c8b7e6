// Stand-in for Minecraft's BlockState (intermediary class_2680): a block in one of its states (the stand-in's blocks have no properties).
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeBlockState;


public class class_2680 implements IForgeBlockState {
    private final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
    }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public void attack(class_1937 level, class_2338 pos, class_1657 player) {}
    /**
     * Fixed at 1 here, so any block breaks at once; Minecraft derives it from hardness and the
     * player's tool.
     */
    public float getDestroyProgress(class_1657 player, class_1922 level, class_2338 pos) { return 1.0f; }
    @Override public String toString() { return block.toString(); }
}
