// Stand-in for Minecraft's CompoundTag (intermediary class_2487): named tags, getters with Minecraft's defaults.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, while Minecraft keeps its tags in a hash map, so its write and text
     * order can differ.
     */
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    /**
     * Takes a null tag, while Minecraft throws IllegalArgumentException for one.
     */
    public class_2520 method_10566(String key, class_2520 tag) { return tags.put(key, tag); }
    public class_2520 m_128365_(String key, class_2520 tag) { return method_10566(key, tag); }
    public class_2520 method_10580(String key) { return tags.get(key); }
    public class_2520 m_128423_(String key) { return method_10580(key); }
    public boolean method_10545(String key) { return tags.containsKey(key); }
    public boolean m_128441_(String key) { return method_10545(key); }
    public void method_10551(String key) { tags.remove(key); }
    public void m_128473_(String key) { method_10551(key); }
    public Set<String> method_10541() { return tags.keySet(); }
    public Set<String> m_128431_() { return method_10541(); }
    public byte method_10540(String key) { class_2520 t = tags.get(key); return t == null ? 0 : t.method_10711(); }
    public byte m_128435_(String key) { return method_10540(key); }
    public boolean method_10573(String key, int type) {
        int t = method_10540(key);
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    private class_2514 num(String key) { return tags.get(key) instanceof class_2514 n ? n : new class_2514(3, 0); }

    public void method_10556(String key, boolean v) { tags.put(key, new class_2514(1, (byte) (v ? 1 : 0))); }
    public void method_10569(String key, int v) { tags.put(key, new class_2514(3, v)); }
    public void m_128405_(String key, int v) { method_10569(key, v); }
    public int method_10550(String key) { return num(key).method_10701(); }
    public int m_128451_(String key) { return method_10550(key); }
    public void method_10544(String key, long v) { tags.put(key, new class_2514(4, v)); }
    public void m_128356_(String key, long v) { method_10544(key, v); }
    public long method_10537(String key) { return num(key).method_10699(); }
    public long m_128454_(String key) { return method_10537(key); }
    public void method_10548(String key, float v) { tags.put(key, new class_2514(5, v)); }
    public void m_128350_(String key, float v) { method_10548(key, v); }
    public float method_10583(String key) { return num(key).method_10700(); }
    public float m_128457_(String key) { return method_10583(key); }
    public void method_10582(String key, String v) { tags.put(key, class_2519.method_23256(v)); }
    public String method_10558(String key) { return tags.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public String m_128461_(String key) { return method_10558(key); }
    public void method_10564(String key, long[] v) { tags.put(key, new class_2501(v)); }
    public void m_128388_(String key, long[] v) { method_10564(key, v); }
    public long[] method_10565(String key) { return tags.get(key) instanceof class_2501 a ? a.method_10615() : new long[0]; }
    public long[] m_128467_(String key) { return method_10565(key); }
    public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2487 m_128469_(String key) { return method_10562(key); }
    public class_2499 method_10554(String key, int type) {
        if (tags.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }
    public class_2499 m_128437_(String key, int type) { return method_10554(key, type); }

    @Override public byte method_10711() { return 10; }
    @Override public class_2487 method_10707() {
        class_2487 c = new class_2487();
        tags.forEach((k, v) -> c.tags.put(k, v.method_10707()));
        return c;
    }
    public class_2487 m_6426_() { return method_10707(); }
    @Override public String method_10714() { return toString(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Keys go in unquoted, while Minecraft quotes any key with a character outside letters,
        // digits and ._+-.
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
