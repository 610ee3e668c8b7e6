// Stand-in for Minecraft's Component (intermediary class_2561): chat text (literal or translated), style, siblings.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends class_5348, Message {
    static class_5250 method_43470(String text) { return new class_5250(text == null ? "" : text, null); }
    static class_5250 m_237113_(String text) { return method_43470(text); }
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
    static class_5250 m_237115_(String key) { return method_43471(key); }
    static class_5250 method_43473() { return method_43470(""); }
    static class_5250 m_237119_() { return method_43473(); }
}
