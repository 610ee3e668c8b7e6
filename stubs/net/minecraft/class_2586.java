// Stand-in for Minecraft's BlockEntity (intermediary class_2586): only what the project calls.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeBlockEntity;


public class class_2586 implements IForgeBlockEntity {
    private class_2487 data = new class_2487();

    public class_2596<class_2602> method_38235() { return null; }
    /**
     * Copies the loaded tag; Minecraft's default is an empty tag.
     */
    public class_2487 method_38244() { return data.method_10707(); }
    public void method_11014(class_2487 tag) { data = tag.method_10707(); }
}
