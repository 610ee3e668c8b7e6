// Stand-in for Minecraft's LongArrayTag (intermediary class_2501).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class class_2501 implements class_2520 {
    private final long[] data;

    public class_2501(long[] data) { this.data = data; }

    public long[] method_10615() { return data; }

    @Override public byte method_10711() { return 12; }
    @Override public class_2520 method_10707() { return new class_2501(data.clone()); }
    @Override public String method_10714() { return toString(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (long l : data) out.writeLong(l);
    }
    /**
     * Gives [L;1, 2] for {1, 2}, while Minecraft writes [L;1L,2L].
     */
    @Override public String toString() { return Arrays.toString(data).replace("[", "[L;"); }
    @Override public boolean equals(Object o) { return o instanceof class_2501 t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
