// Stand-in for Minecraft's ListTag (intermediary class_2499): a list of tags of one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> list = new ArrayList<>();
    private byte type;

    @Override public class_2520 get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public class_2520 set(int i, class_2520 t) { check(t); return list.set(i, t); }
    @Override public void add(int i, class_2520 t) { check(t); list.add(i, t); }
    @Override public class_2520 remove(int i) { class_2520 t = list.remove(i); if (list.isEmpty()) type = 0; return t; }

    private void check(class_2520 t) {
        if (type != 0 && t.method_10711() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.method_10711() + " to list of " + type);
        type = t.method_10711();
    }

    public byte method_10601() { return type; }
    public String method_10608(int i) { return i >= 0 && i < size() && get(i) instanceof class_2519 s ? s.method_10714() : ""; }
    public String m_128778_(int i) { return method_10608(i); }

    @Override public byte method_10711() { return 9; }
    @Override public class_2520 method_10707() { class_2499 l = new class_2499(); for (class_2520 t : list) l.add(t.method_10707()); return l; }
    /**
     * Uses AbstractList's text, with a space after each comma, while Minecraft writes none.
     */
    @Override public String method_10714() { return toString(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (class_2520 t : list) t.method_10713(out);
    }
}
