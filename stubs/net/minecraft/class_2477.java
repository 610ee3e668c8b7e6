// Stand-in for Minecraft's Language (intermediary class_2477): the translation table (key -> text), read on first use
// from assets/<mod id>/lang/en_us.json of every mod the loader found. Translatable components read it.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_2477 {
    private static final Map<String, String> TABLE = new HashMap<>();
    private static boolean loaded;

    public static synchronized String get(String key) {
        if (!loaded) {
            loaded = true;
            class_6861 assets = new class_6861(class_3264.field_14188);
            try {
                for (String id : FabricLoaderImpl.INSTANCE.mods.keySet()) {
                    for (class_3298 lang : assets.method_14489(new class_2960(id, "lang/en_us.json")))
                        try (Reader in = lang.method_43039()) {
                            JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
                            // Keeps %d and %f as written, while Minecraft's loader turns them into
                            // %s.
                            o.entrySet().forEach(e -> TABLE.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                        }
                }
            } catch (IOException | RuntimeException e) {
                // Minecraft logs a broken language file and goes on rather than throwing.
                throw new IllegalStateException("Could not read the language files", e);
            }
        }
        return TABLE.getOrDefault(key, key);
    }
}
