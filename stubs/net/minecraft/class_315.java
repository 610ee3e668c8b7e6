// Stand-in for Minecraft's Options (intermediary class_315): the game's key mappings (vanilla ones and those mods
// registered through Fabric's KeyBindingHelper before the options were made), rebound by the key lines of
// run/options.txt, and the few options read by callers.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;

public class class_315 {
    /** Vanilla bindings: name, key (mouse buttons as m0..m2, unbound as -1), category. */
    private static final String VANILLA = "forward 87 movement,left 65 movement,back 83 movement,right 68 movement,"
            + "jump 32 movement,sneak 340 movement,sprint 341 movement,inventory 69 inventory,swapOffhand 70 inventory,"
            + "drop 81 inventory,use m1 gameplay,attack m0 gameplay,pickItem m2 gameplay,chat 84 multiplayer,"
            + "playerlist 258 multiplayer,command 47 multiplayer,socialInteractions 80 multiplayer,screenshot 291 misc,"
            + "togglePerspective 294 misc,smoothCamera -1 misc,fullscreen 300 misc,spectatorOutlines -1 misc,"
            + "advancements 76 misc,saveToolbarActivator 67 creative,loadToolbarActivator 88 creative";
    public final class_304[] f_92059_;
    public final class_304 f_92090_, f_92092_, f_92057_, f_92058_;
    public boolean f_92062_, f_92063_;
    private final class_7172<Boolean> hideMatchedNames = new class_7172<>(true);

    public class_315() {
        String[] v = VANILLA.split(",");
        class_304[] keys = new class_304[v.length + 9];
        for (int i = 0; i < v.length; i++) {
            String[] p = v[i].split(" ");
            keys[i] = p[1].startsWith("m") ? new class_304("key." + p[0], class_3675.class_307.MOUSE, p[1].charAt(1) - '0', "key.categories." + p[2])
                    : new class_304("key." + p[0], class_3675.class_307.KEYSYM, Integer.parseInt(p[1]), "key.categories." + p[2]);
        }
        for (int i = 0; i < 9; i++) keys[v.length + i] = new class_304("key.hotbar." + (i + 1), class_3675.class_307.KEYSYM, 49 + i, "key.categories.inventory");
        f_92090_ = keys[5];
        f_92092_ = keys[7];
        f_92057_ = keys[23];
        f_92058_ = keys[24];
        f_92059_ = KeyBindingHelper.process(keys);
        load(FabricLoader.getInstance().getGameDir().resolve("options.txt"));
        class_304.resetMapping();
    }

    /** The key lines of options.txt ("key_key.jump:key.keyboard.space"), as the game reads them at start. */
    private void load(Path file) {
        try {
            // Only key_ lines are taken; the game's Options reads every option in this file and
            // writes it back when options change, which nothing here does.
            for (String line : Files.readAllLines(file)) {
                int colon = line.indexOf(':');
                if (line.startsWith("key_") && colon > 0)
                    for (class_304 k : f_92059_) if (k.m_90860_().equals(line.substring(4, colon))) k.method_1422(class_3675.m_84851_(line.substring(colon + 1)));
            }
        } catch (IOException e) {
            // no options.txt: the defaults stay
        }
    }

    public class_7172<Boolean> method_42451() { return hideMatchedNames; }
}
