// Stand-in for Minecraft's MutableComponent (intermediary class_5250): the component the factories return.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Neither equals nor hashCode is overridden, so two components with the same text are unequal;
 * Minecraft's compare contents, style and siblings.
 */
public class class_5250 implements class_2561 {
    private final String text, key;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text, String key) { this.text = text; this.key = key; }

    public class_5250 method_10852(class_2561 c) { siblings.add(c); return this; }
    public class_5250 m_7220_(class_2561 c) { return method_10852(c); }
    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); }
    public class_5250 m_130946_(String s) { return method_27693(s); }
    public class_5250 method_10862(class_2583 s) { style = s; return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    public class_5250 m_130938_(UnaryOperator<class_2583> op) { return method_27694(op); }
    public class_5250 method_27692(class_124 f) { return method_10862(style.method_27707(f)); }
    public class_5250 m_130940_(class_124 f) { return method_27692(f); }

    @Override public String getString() {
        StringBuilder b = new StringBuilder(key == null ? text : class_2477.get(key));
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }
    @Override public String toString() { return getString(); }
}
