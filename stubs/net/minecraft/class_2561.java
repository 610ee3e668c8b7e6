// Stand-in for Minecraft's Component (intermediary class_2561): chat text (literal or translated), style, siblings.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends class_5348, Message {
    class_2583 method_10866();
    List<class_2561> method_10855();
    class_5250 method_27661();

    default class_2583 m_7383_() { return method_10866(); }
    default List<class_2561> m_7360_() { return method_10855(); }
    default class_5250 m_6881_() { return method_27661(); }
    default class_5481 method_30937() { return class_5481.of(getString()); }
    default class_5481 m_7532_() { return method_30937(); }

    static class_5250 method_43470(String text) { return new class_5250(text == null ? "" : text, null, new Object[0]); }
    static class_5250 m_237113_(String text) { return method_43470(text); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 m_237115_(String key) { return method_43471(key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
    static class_5250 m_237110_(String key, Object... args) { return method_43469(key, args); }
    static class_5250 method_43473() { return method_43470(""); }
    static class_5250 m_237119_() { return method_43473(); }
}
