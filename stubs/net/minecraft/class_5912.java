// Stand-in for Minecraft's ResourceProvider (intermediary class_5912): finds a resource by location.
package net.minecraft;

import java.util.Optional;


public interface class_5912 {
    Optional<class_3298> method_14486(class_2960 location);
}
