// Stand-in for Minecraft's FireBlock (intermediary class_2358): burn and ignite odds per block state (no block here is flammable).
package net.minecraft;

public class class_2358 extends class_2248 {
    /**
     * Both odds are always 0, unlike Minecraft's per-block table.
     */
    public int method_10190(class_2680 state) { return 0; }
    public int method_10191(class_2680 state) { return 0; }
}
