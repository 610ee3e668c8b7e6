// Stand-in for Minecraft's ShaderInstance (intermediary class_5944): a named shader; nothing is compiled here.
package net.minecraft;

import java.io.IOException;

public class class_5944 {
    /**
     * Never throws, unlike Minecraft's.
     */
    public class_5944(class_5912 provider, String name, class_293 format) throws IOException {}
}
