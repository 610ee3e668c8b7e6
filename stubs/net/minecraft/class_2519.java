// Stand-in for Minecraft's StringTag (intermediary class_2519).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    private final String data;

    private class_2519(String data) { this.data = data; }

    public static class_2519 method_23256(String s) { return new class_2519(s); }
    public static class_2519 m_129297_(String s) { return method_23256(s); }

    @Override public byte method_10711() { return 8; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String method_10714() { return data; }
    @Override public void method_10713(DataOutput out) throws IOException { out.writeUTF(data); }
    /**
     * Always quotes with a double quote, while Minecraft switches to single quotes when the text's
     * first quote character is a double quote.
     */
    @Override public String toString() { return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    @Override public boolean equals(Object o) { return o instanceof class_2519 t && t.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
}
