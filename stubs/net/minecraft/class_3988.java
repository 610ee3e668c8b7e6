// Stand-in for Minecraft's AbstractVillager (intermediary class_3988): a mob that trades with its trading player.
package net.minecraft;

public class class_3988 extends class_1308 {
    private class_1657 field_17722;

    public class_3988(class_1937 level) { super(level); }

    /**
     * Does nothing here, whereas Minecraft's notifyTrade also rewards trade experience.
     */
    public void notifyTrade(class_1914 offer) {}
}
