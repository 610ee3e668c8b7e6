// Stand-in for Minecraft's MouseHandler (intermediary class_312): takes mouse buttons, moves and scrolls as GLFW
// delivers them (positions in window pixels) and hands them to the open screen (in GUI units) or the key mappings.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    private double field_1795, field_1794;
    private boolean field_1791, field_1790, field_1788;
    private int activeButton = -1;

    public class_312(class_310 minecraft) { this.field_1779 = minecraft; }

    public double method_1603() { return field_1795; }
    public double method_1604() { return field_1794; }

    private double guiX() { return field_1795 * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480(); }
    private double guiY() { return field_1794 * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507(); }

    public void onPress(long window, int button, int action, int mods) {
        if (window != field_1779.method_22683().method_4490()) return;
        boolean press = action == 1;
        if (button == 0) field_1791 = press;
        else if (button == 2) field_1790 = press;
        else if (button == 1) field_1788 = press;
        activeButton = press ? button : -1;
        boolean handled = false;
        if (field_1779.getOverlay() == null && field_1779.field_1755 != null) {
            handled = press ? field_1779.field_1755.m_6375_(guiX(), guiY(), button) : field_1779.field_1755.m_6348_(guiX(), guiY(), button);
        }
        if (!handled && field_1779.field_1755 == null && field_1779.getOverlay() == null) {
            class_3675.class_306 key = class_3675.class_307.MOUSE.method_1447(button);
            class_304.set(key, press);
            if (press) class_304.click(key);
        }
    }

    public void onMove(long window, double x, double y) {
        if (window != field_1779.method_22683().method_4490()) return;
        double dx = (x - field_1795) * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480();
        double dy = (y - field_1794) * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507();
        field_1795 = x;
        field_1794 = y;
        class_437 screen = field_1779.field_1755;
        // With no screen the game would also turn the player's view by the movement; here the move
        // only updates the stored position.
        if (screen == null || field_1779.getOverlay() != null) return;
        screen.m_94757_(guiX(), guiY());
        if (activeButton != -1) screen.m_7979_(guiX(), guiY(), activeButton, dx, dy);
    }

    public void onScroll(long window, double xOffset, double yOffset) {
        if (window != field_1779.method_22683().method_4490()) return;
        // The game scales the offset by the scroll-sensitivity option, and uses only its sign when
        // discrete scrolling is on; here yOffset passes unchanged.
        double scroll = yOffset;
        if (field_1779.getOverlay() != null) return;
        if (field_1779.field_1755 != null) {
            field_1779.field_1755.m_6050_(guiX(), guiY(), scroll);
        } else if (field_1779.field_1724 != null && field_1779.field_1724.method_7325()) {
            // a spectator's scroll would page the spectator menu; the stand-in has none, nor a hotbar inventory
        }
    }
}
