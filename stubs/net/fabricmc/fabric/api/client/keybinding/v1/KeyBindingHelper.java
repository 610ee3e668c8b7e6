// Stand-in for Fabric API's KeyBindingHelper: mods' key mappings wait in a list that the game's options take in
// when they are made; registering after that is refused, as in Fabric.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private static final List<class_304> PENDING = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 key) {
        class_310 mc = class_310.method_1551();
        if (mc != null && mc.field_1690 != null) throw new IllegalStateException("GameOptions has already been initialised");
        // A repeated mapping is added again here; Fabric throws IllegalArgumentException for it.
        PENDING.add(key);
        return key;
    }

    /** The options' key list: the vanilla mappings followed by the registered ones. */
    public static class_304[] process(class_304[] vanilla) {
        List<class_304> all = new ArrayList<>(List.of(vanilla));
        all.addAll(PENDING);
        return all.toArray(new class_304[0]);
    }
}
