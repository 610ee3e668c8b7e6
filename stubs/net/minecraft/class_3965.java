// Stand-in for Minecraft's BlockHitResult (intermediary class_3965): a block face that was hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 direction;
    private final class_2338 pos;
    private final boolean miss;

    /**
     * inside is ignored in this stub, whereas Minecraft's BlockHitResult keeps it for isInside.
     */
    public class_3965(class_243 location, class_2350 direction, class_2338 pos, boolean inside) { this(false, location, direction, pos); }
    private class_3965(boolean miss, class_243 location, class_2350 direction, class_2338 pos) {
        super(location);
        this.miss = miss; this.direction = direction; this.pos = pos;
    }

    public static class_3965 method_17778(class_243 location, class_2350 direction, class_2338 pos) { return new class_3965(true, location, direction, pos); }
    public class_2338 method_17777() { return pos; }
    public class_2350 method_17780() { return direction; }
    @Override public class_240 method_17783() { return miss ? class_240.field_1333 : class_240.field_1332; }
}
