// Stand-in for Minecraft's KeyboardHandler (intermediary class_309): takes key events as GLFW delivers them and hands
// them to the open screen, or to the key mappings (Esc with no screen opens the game menu).
package net.minecraft;

public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 minecraft) { this.field_1678 = minecraft; }

    public void keyPress(long window, int key, int scancode, int action, int mods) {
        if (window != field_1678.method_22683().method_4490()) return;
        class_3675.class_306 k = class_3675.m_84827_(key, scancode);
        class_437 screen = field_1678.field_1755;
        if (screen != null && (action == 0 ? screen.m_7920_(key, scancode, mods) : screen.m_7933_(key, scancode, mods))) return;
        // Unlike Minecraft, there is no F3, F2 or F11 handling; only the mappings and Esc react.
        if (action == 0) {
            class_304.set(k, false);
        } else if (field_1678.field_1755 == null) {
            if (key == 256) field_1678.method_20539(false);
            class_304.set(k, true);
            class_304.click(k);
        }
    }
}
