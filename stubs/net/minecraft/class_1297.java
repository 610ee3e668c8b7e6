// Stand-in for Minecraft's Entity (intermediary class_1297): id, UUID, level, position, tick count and NBT save/load;
// only what the project calls. getPersistentData comes from IForgeEntity (its body from a mixin).
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeEntity;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public class class_1297 implements class_5568, IForgeEntity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected class_1937 level;
    protected double x, y, z;
    protected float yRot, xRot;
    protected boolean removed;
    public int f_19797_;
    public int field_6008;
    class_1299<?> type;

    public class_1297(class_1937 level) { this.level = level; }

    public int method_5628() { return id; }
    public int m_19879_() { return method_5628(); }
    void setId(int id) { this.id = id; }
    public class_1299<?> method_5864() { return type; }
    @Override public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public class_1937 method_37908() { return level; }
    public class_1937 m_9236_() { return method_37908(); }
    public MinecraftServer method_5682() { return level.method_8503(); }
    public class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public class_2338 m_20183_() { return method_24515(); }
    /**
     * The eye is always 1.62 above the feet for every entity, and partialTick is ignored;
     * Minecraft uses each entity's own eye height.
     */
    public class_243 method_5836(float partialTick) { return new class_243(x, y + 1.62, z); }
    public class_243 method_5828(float partialTick) {
        double f = Math.toRadians(xRot), g = Math.toRadians(-yRot);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }
    /**
     * A fixed 0.6 by 1.8 box for every entity, where Minecraft sizes it from the entity's
     * dimensions.
     */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public float method_49476() { return 0.6F; }
    public class_1297 m_20202_() { return null; }
    public int method_5669() { return 300; }
    public int method_5748() { return 300; }
    public boolean method_5777(class_6862<class_3611> fluid) { return false; }
    public boolean m_146890_() { return false; }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }
    public boolean isSecondaryUseActive() { return false; }
    public boolean m_6084_() { return !removed; }

    /**
     * Only counts ticks; Minecraft's tick also runs the base entity update.
     */
    public void tick() { f_19797_++; }
    public void gameEvent(class_5712 event) { level.method_33596(this, event, method_24515()); }
    public void kill() { method_31472(); }
    /** Drops the stack here as an item entity. */
    public class_1542 method_5775(class_1799 stack) {
        class_1542 item = new class_1542(level, x, y, z, stack);
        ((class_3218) level).method_8649(item);
        return item;
    }
    public void method_31472() { removed = true; }

    /**
     * Writes only Pos and the subclass's data; Minecraft also saves motion, rotation, UUID and
     * more.
     */
    public class_2487 saveWithoutId(class_2487 tag) {
        class_2499 pos = new class_2499();
        for (double d : new double[] {x, y, z}) pos.add(new class_2514(6, d));
        tag.method_10566("Pos", pos);
        addAdditionalSaveData(tag);
        return tag;
    }
    public class_2487 m_20240_(class_2487 tag) { return saveWithoutId(tag); }

    public void load(class_2487 tag) {
        class_2499 pos = tag.method_10554("Pos", 6);
        if (pos.size() == 3) setPos(((class_2514) pos.get(0)).method_10697(), ((class_2514) pos.get(1)).method_10697(), ((class_2514) pos.get(2)).method_10697());
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(class_2487 tag) {}
    protected void readAdditionalSaveData(class_2487 tag) {}
}
