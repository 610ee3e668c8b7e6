// Stand-in for Minecraft's GameRenderer (intermediary class_757): draws a frame (the level as plain sky, the HUD,
// then the open screen) into the main render target, and works out what the player looks at.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;

public class class_757 {
    private static final class_5944 POSITION_TEX = shader("position_tex"), POSITION_COLOR = shader("position_color");
    final class_310 field_4015;
    private final class_4597.class_4598 buffers = new class_4597.class_4598();

    public class_757(class_310 minecraft) { this.field_4015 = minecraft; }

    private static class_5944 shader(String name) {
        try {
            return new class_5944(null, name, class_290.f_85815_);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class_5944 method_34542() { return POSITION_TEX; }
    public static class_5944 m_172811_() { return POSITION_COLOR; }

    public void render(float partialTick, long nanoTime, boolean renderLevel) {
        class_310 mc = field_4015;
        class_1041 w = mc.method_22683();
        Graphics2D canvas = mc.method_1522().image.createGraphics();
        canvas.setColor(mc.field_1687 == null || !renderLevel ? Color.BLACK : mc.field_1687.method_27983() == class_1937.field_25180 ? new Color(0x330808) : new Color(0x78A7FF));
        canvas.fillRect(0, 0, w.method_4480(), w.method_4507());
        canvas.dispose();
        int mx = (int) (mc.field_1729.method_1603() * w.method_4486() / w.method_4480());
        int my = (int) (mc.field_1729.method_1604() * w.method_4502() / w.method_4507());
        class_332 g = new class_332(mc, buffers);
        if (mc.field_1687 != null && !mc.field_1690.f_92062_) mc.field_1705.method_1753(g, partialTick);
        g.m_280262_();
        if (mc.field_1755 != null) mc.field_1755.m_88315_(g, mx, my, partialTick);
        g.m_280262_();
    }

    /** The block (none: the stand-in keeps no blocks, so a miss at reach) or entity in front of the camera. */
    public void pick(float partialTick) {
        class_310 mc = field_4015;
        class_1297 e = mc.method_1560();
        if (e == null || mc.field_1687 == null || mc.field_1761 == null) return;
        double range = mc.field_1761.method_2926() ? 6.0 : 3.0;
        class_243 eye = e.method_5836(partialTick), look = e.method_5828(1.0F), end = eye.method_1019(look.method_1021(mc.field_1761.getPickRange()));
        mc.field_1692 = null;
        // The miss always faces up here; Minecraft takes the direction nearest the view vector.
        mc.field_1765 = class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
        class_3966 hit = class_1675.method_18075(e, eye, eye.method_1019(look.method_1021(range)),
                e.method_5829().method_18804(look.method_1021(range)).method_1014(1.0), t -> !t.method_7325() && t.method_5863(), range * range);
        if (hit != null) {
            mc.field_1765 = hit;
            mc.field_1692 = hit.method_17782();
        }
    }
}
