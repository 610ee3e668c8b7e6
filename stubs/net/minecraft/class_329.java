// Stand-in for Minecraft's Gui (intermediary class_329): the in-game HUD's parts that forgeport's ForgeGui draws (the
// crosshair, hotbar, hearts, action bar and recent chat, as plain fills and text); prints chat and action-bar text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    protected static final class_2960 field_44654 = new class_2960("textures/gui/icons.png");
    protected final class_310 field_2035;
    protected final class_5819 field_2034 = class_5819.method_43047();
    protected int field_2042, field_2014, field_2033;
    protected long field_2012, field_2032;
    private final class_337 bossOverlay;
    private final List<Object[]> chat = new ArrayList<>();
    private class_2561 overlayMessage;
    private int overlayTime;

    public class_329(class_310 minecraft, class_918 itemRenderer) {
        this.field_2035 = minecraft;
        this.bossOverlay = new class_337(minecraft);
    }

    public class_327 method_1756() { return field_2035.field_1772; }

    protected class_1657 method_1737() { return field_2035.method_1560() instanceof class_1657 p ? p : null; }

    protected class_1309 method_1734() {
        class_1657 p = method_1737();
        return p != null && p.m_20202_() instanceof class_1309 v ? v : null;
    }

    protected int method_1744(class_1309 vehicle) { return vehicle == null ? 0 : Math.min(30, (int) (vehicle.m_21233_() + 0.5F) / 2); }

    public void method_1758(class_2561 message, boolean animate) {
        System.out.println("[actionbar] " + message.getString());
        overlayMessage = message;
        overlayTime = 60;
    }

    /** Adds a line to the chat. */
    public void chat(class_2561 message) {
        System.out.println("[chat] " + message.getString());
        chat.add(0, new Object[] {message.getString(), field_2042});
    }

    public void tick() {
        field_2042++;
        // The game's tick also counts down titles and the held-item name; only the chat clock and
        // action-bar timer move here.
        if (overlayTime > 0) overlayTime--;
    }

    /** Gui.render: the GUI is always forgeport's ForgeGui, which draws the parts below one by one. */
    public void method_1753(class_332 g, float partialTick) {}

    public class_337 method_1740() { return bossOverlay; }

    protected void method_1736(class_332 g) {
        int w = g.method_51421(), h = g.method_51443();
        g.m_280509_(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
        g.m_280509_(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
    }

    protected void method_1759(float partialTick, class_332 g) {
        int h = g.method_51443(), x = g.method_51421() / 2 - 91;
        g.m_280509_(x, h - 22, x + 182, h, 0x90000000);
        for (int i = 0; i < 9; i++) g.m_280509_(x + 2 + i * 20, h - 20, x + 20 + i * 20, h - 2, 0x40FFFFFF);
        g.m_280509_(x, h - 23, x + 22, h, 0xFFFFFFFF);
        g.m_280509_(x + 1, h - 22, x + 21, h - 1, 0xFF8B8B8B);
    }

    /** The action bar. */
    protected void renderOverlayMessage(class_332 g) {
        // Drawn at full strength until the timer runs out; the game fades the action bar over its
        // last ticks.
        if (overlayMessage != null && overlayTime > 0)
            g.method_25300(method_1756(), overlayMessage.getString(), g.method_51421() / 2, g.method_51443() - 68, 0xFFFFFF);
    }

    protected void renderChat(class_332 g) {
        int h = g.method_51443();
        class_327 font = method_1756();
        // At most ten lines, each dropped after 200 ticks with no fade, while the game fades old
        // lines and fits as many as the chat height allows.
        for (int i = 0; i < chat.size() && i < 10; i++) {
            Object[] line = chat.get(i);
            if (field_2042 - (int) line[1] >= 200) break;
            g.m_280509_(2, h - 49 - i * 9, 322, h - 40 - i * 9, 0x80000000);
            g.m_280056_(font, (String) line[0], 4, h - 48 - i * 9, 0xFFFFFF, true);
        }
    }

    /** Hearts, ten to a row from (x, y) upwards: red health, gold absorption, over dark containers. */
    protected void method_37298(class_332 g, class_1657 player, int x, int y, int rowHeight, int regenIndex, float maxHealth,
                                int health, int displayHealth, int absorption, boolean blink) {
        int hearts = class_3532.method_15386(maxHealth / 2.0F), total = hearts + class_3532.method_15386(absorption / 2.0F);
        for (int i = total - 1; i >= 0; i--) {
            int hx = x + i % 10 * 8, hy = y - i / 10 * rowHeight - (i == regenIndex ? 2 : 0);
            g.m_280509_(hx, hy, hx + 9, hy + 9, blink ? 0xFFFFFFFF : 0xFF2A0000);
            int half = i < hearts ? i * 2 : (i - hearts) * 2, value = i < hearts ? health : absorption;
            if (half < value)
                g.m_280509_(hx + 1, hy + 1, hx + (half + 1 == value ? 5 : 8), hy + 8, i < hearts ? 0xFFDB1E1E : 0xFFE8C020);
        }
    }
}
