// Stand-in for Minecraft's Level (intermediary class_1937): dimension, side, game time and the blocks set in it
// (air elsewhere); only what the project calls.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, new class_2960("the_nether"));
    private static final class_3610 EMPTY_FLUID = new class_3611().method_15785();
    private static final class_7699 FEATURES = new class_7699();
    private final class_5321<class_1937> dimension;
    public final boolean field_9236, f_46443_;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected long gameTime;

    protected class_1937(class_5321<class_1937> dimension, boolean clientSide) {
        this.dimension = dimension;
        field_9236 = f_46443_ = clientSide;
    }

    public class_5321<class_1937> method_27983() { return dimension; }
    public long m_46467_() { return gameTime; }
    public MinecraftServer method_8503() { return null; }
    public class_5455 method_30349() { return class_5455.BUILTIN; }
    public class_7699 method_45162() { return FEATURES; }
    public abstract List<? extends class_1657> method_18456();
    public abstract class_1297 method_8469(int id);

    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    /**
     * Ignores flags, sends no updates and always returns true; Minecraft's setBlock returns false
     * when nothing changed or the position is out of bounds.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }
    /**
     * Always null here, and fluids always empty, where Minecraft reads both from the chunk.
     */
    @Override public class_2586 method_8321(class_2338 pos) { return null; }
    @Override public class_3610 method_8316(class_2338 pos) { return EMPTY_FLUID; }

    public void m_5594_(class_1657 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {}
    public void method_33596(class_1297 entity, class_5712 event, class_2338 pos) {}
}
