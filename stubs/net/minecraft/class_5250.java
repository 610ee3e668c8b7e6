// Stand-in for Minecraft's MutableComponent (intermediary class_5250): the component the factories return.
package net.minecraft;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String text, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public class_5250 method_10852(class_2561 c) { siblings.add(c); return this; }
    public class_5250 m_7220_(class_2561 c) { return method_10852(c); }
    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); }
    public class_5250 m_130946_(String s) { return method_27693(s); }
    public class_5250 method_10862(class_2583 s) { style = s; return this; }
    public class_5250 m_6270_(class_2583 s) { return method_10862(s); }
    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    public class_5250 m_130938_(UnaryOperator<class_2583> op) { return method_27694(op); }
    public class_5250 method_27692(class_124 f) { return method_10862(style.method_27707(f)); }
    public class_5250 m_130940_(class_124 f) { return method_27692(f); }
    public class_5250 method_27695(class_124... fs) { for (class_124 f : fs) method_27692(f); return this; }
    public class_5250 m_130944_(class_124... fs) { return method_27695(fs); }

    @Override public class_2583 method_10866() { return style; }
    @Override public List<class_2561> method_10855() { return siblings; }
    @Override public class_5250 method_27661() {
        class_5250 c = new class_5250(text, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /** The text of this component alone, without siblings (translated through the language table). */
    public String own() {
        if (key == null) return text;
        String f = class_2477.get(key);
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof class_2561 c ? c.getString() : args[i];
        try { return String.format(f, a); } catch (IllegalFormatException e) { return f; }
    }

    @Override public String getString() {
        StringBuilder b = new StringBuilder(own());
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }
    @Override public String toString() { return getString(); }
}
