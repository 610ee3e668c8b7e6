// Stand-in for Minecraft's InputConstants (intermediary class_3675): keys by GLFW code and by name
// ("key.keyboard.r", "key.mouse.left"), and the stand-in's own table of keys held down (what GLFW would report).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    public static final int KEY_X = 88, KEY_Z = 90, KEY_K = 75;
    private static final Map<String, class_306> BY_NAME = new HashMap<>(), BY_CODE = new HashMap<>();
    /** GLFW key names and codes; letters and digits are added in the static block. */
    private static final String NAMES = "space 32 apostrophe 39 comma 44 minus 45 period 46 slash 47 semicolon 59 equal 61 "
            + "left.bracket 91 backslash 92 right.bracket 93 grave.accent 96 escape 256 enter 257 tab 258 backspace 259 "
            + "insert 260 delete 261 right 262 left 263 down 264 up 265 page.up 266 page.down 267 home 268 end 269 "
            + "caps.lock 280 left.shift 340 left.control 341 left.alt 342 left.win 343 right.shift 344 right.control 345 "
            + "right.alt 346 right.win 347 menu 348";
    /** Keys and mouse buttons held down, by type and code. */
    private static final Set<class_306> DOWN = new HashSet<>();
    public static final class_306 field_16237;

    static {
        String[] t = NAMES.split(" ");
        for (int i = 0; i < t.length; i += 2) class_307.KEYSYM.make(Integer.parseInt(t[i + 1]), "key.keyboard." + t[i]);
        for (char c = 'a'; c <= 'z'; c++) class_307.KEYSYM.make(c - 32, "key.keyboard." + c);
        for (char c = '0'; c <= '9'; c++) class_307.KEYSYM.make(c, "key.keyboard." + c);
        for (int i = 1; i <= 12; i++) class_307.KEYSYM.make(289 + i, "key.keyboard.f" + i);
        field_16237 = class_307.KEYSYM.make(-1, "key.keyboard.unknown");
    }

    /** Key by name: "key.keyboard.left.shift", or the short forms "left_shift", "r", or a key code. */
    public static class_306 m_84851_(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        // Bare codes and short forms such as "left_shift" or "r" are accepted in this stub,
        // whereas Minecraft's InputConstants.getKey expects full names such as "key.keyboard.r".
        if (n.matches("-?\\d+")) return class_307.KEYSYM.method_1447(Integer.parseInt(n));
        class_306 key = BY_NAME.get(n.startsWith("key.") ? n : "key.keyboard." + n.replace('_', '.'));
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return key;
    }

    public static class_306 m_84827_(int keysym, int scancode) {
        return keysym == -1 ? class_307.SCANCODE.method_1447(scancode) : class_307.KEYSYM.method_1447(keysym);
    }

    /**
     * The window is ignored and the stub's own DOWN set is read, whereas Minecraft asks GLFW for
     * the key's state in that window.
     */
    public static boolean m_84830_(long window, int key) { return DOWN.contains(class_307.KEYSYM.method_1447(key)); }

    /** The stand-in's input line sets this, as GLFW records a key's state before it calls the handlers. */
    public static void setDown(class_306 key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }

    public enum class_307 {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;

        class_307(String prefix) { this.prefix = prefix; }

        private class_306 make(int code, String name) {
            class_306 key = new class_306(name, this, code);
            BY_CODE.put(this + ":" + code, key);
            BY_NAME.put(name, key);
            return key;
        }

        public class_306 method_1447(int code) {
            class_306 key = BY_CODE.get(this + ":" + code);
            if (key != null) return key;
            String name = this == MOUSE ? (code < 3 ? prefix + "." + new String[] {"left", "right", "middle"}[code] : prefix + "." + (code + 1))
                    : prefix + "." + code;
            return make(code, name);
        }
    }

    public static final class class_306 {
        private final String name;
        private final class_307 type;
        private final int value;

        class_306(String name, class_307 type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public class_307 method_1442() { return type; }
        public class_307 m_84868_() { return method_1442(); }
        public int method_1444() { return value; }
        public int m_84873_() { return method_1444(); }

        /** Printable keys show their character, as GLFW names them; the rest show their translation key. */
        public class_2561 method_27445() {
            String last = name.substring(name.lastIndexOf('.') + 1);
            return type == class_307.KEYSYM && last.length() == 1 ? class_2561.method_43470(last) : class_2561.method_43471(name);
        }

        @Override
        public String toString() { return name; }
    }
}
