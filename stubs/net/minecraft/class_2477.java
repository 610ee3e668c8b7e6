// Stand-in for Minecraft's Language (intermediary class_2477): the current translation table (key -> text); the
// client fills it from lang JSON files. Translatable components read it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    public static final Map<String, String> TABLE = new HashMap<>();

    public static String get(String key) { return TABLE.getOrDefault(key, key); }
}
