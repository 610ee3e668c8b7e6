// Stand-in for Minecraft's Explosion (intermediary class_1927): an explosion's centre, size and the blocks it breaks.
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeExplosion;
import java.util.ArrayList;
import java.util.List;


public class class_1927 implements IForgeExplosion {
    private final double field_9195, field_9192, field_9189;
    private final List<class_2338> toBlow = new ArrayList<>();

    /**
     * Drops level, source and radius, which Minecraft's explosion keeps.
     */
    public class_1927(class_1937 level, class_1297 source, double x, double y, double z, float radius) {
        this.field_9195 = x; this.field_9192 = y; this.field_9189 = z;
    }

    public List<class_2338> method_8346() { return toBlow; }
}
