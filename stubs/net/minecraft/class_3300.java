// Stand-in for Minecraft's ResourceManager (intermediary class_3300): resources by location, from every pack.
package net.minecraft;

import java.util.List;


public interface class_3300 extends class_5912 {
    List<class_3298> method_14489(class_2960 location);
}
