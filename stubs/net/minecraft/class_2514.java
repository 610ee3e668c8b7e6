// Stand-in for Minecraft's numeric NBT tags (NumericTag, intermediary class_2514; one class for byte, short, int,
// long, float and double tags, told apart by the type id).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    public class_2514(int type, Number value) { this.type = (byte) type; this.value = value; }

    /**
     * For float and double tags, this and the long getter truncate toward zero, so -1.5 gives -1,
     * while Minecraft floors it to -2.
     */
    public int method_10701() { return value.intValue(); }
    public long method_10699() { return value.longValue(); }
    public float method_10700() { return value.floatValue(); }
    public double method_10697() { return value.doubleValue(); }

    @Override public byte method_10711() { return type; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String method_10714() { return toString(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }
    @Override public String toString() { return value + (type == 1 ? "b" : type == 2 ? "s" : type == 4 ? "L" : type == 5 ? "f" : type == 6 ? "d" : ""); }
    @Override public boolean equals(Object o) { return o instanceof class_2514 t && t.type == type && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
