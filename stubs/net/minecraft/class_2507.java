// Stand-in for Minecraft's NbtIo (intermediary class_2507): gzip-compressed NBT files, written and read for real.
package net.minecraft;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_10634(class_2487 tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(10);
            out.writeUTF("");
            tag.method_10713(out);
        }
    }
    public static void m_128944_(class_2487 tag, File file) throws IOException { method_10634(tag, file); }

    public static class_2487 method_10633(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return (class_2487) read(10, in);
        }
    }

    /**
     * Nests with no depth limit, while Minecraft stops past 512 levels.
     */
    private static class_2520 read(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2514(1, in.readByte());
            case 2: return new class_2514(2, in.readShort());
            case 3: return new class_2514(3, in.readInt());
            case 4: return new class_2514(4, in.readLong());
            case 5: return new class_2514(5, in.readFloat());
            case 6: return new class_2514(6, in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                int t = in.readByte(), n = in.readInt();
                class_2499 l = new class_2499();
                for (int i = 0; i < n; i++) l.add(read(t, in));
                return l;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (int t; (t = in.readByte()) != 0; ) { String k = in.readUTF(); c.method_10566(k, read(t, in)); }
                return c;
            }
            case 12: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new class_2501(a);
            }
            // Byte arrays (7) and int arrays (11) end here, while Minecraft reads both.
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
