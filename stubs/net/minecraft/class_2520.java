// Stand-in for Minecraft's NBT Tag (intermediary class_2520): type id, copy, text, binary write.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();
    class_2520 method_10707();
    String method_10714();
    void method_10713(DataOutput out) throws IOException;

    default class_2520 m_6426_() { return method_10707(); }
    default String m_7916_() { return method_10714(); }
}
