// Stand-in for Minecraft's EntityAccess (intermediary class_5568): what the entity section manager holds.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID m_20148_();
}
