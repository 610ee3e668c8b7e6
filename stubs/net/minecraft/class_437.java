// Stand-in for Minecraft's Screen (intermediary class_437): a full-window GUI page with buttons; gets the mouse and
// keys while open (Esc closes it) and is ticked and drawn over the HUD.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    public class_310 f_96541_;
    public int f_96543_, f_96544_;
    public class_327 f_96547_;
    private final List<class_4185> widgets = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 m_96636_() { return title; }

    public final void m_6575_(class_310 minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.field_1772;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {}
    public void m_86600_() {}
    public boolean m_7043_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_169413_() { widgets.clear(); }

    protected <T extends class_4185> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(class_332 g, int mx, int my, float partialTick) {
        for (class_4185 w : widgets) w.render(g, f_96547_, mx, my);
    }

    public void m_280273_(class_332 g) { g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }

    public boolean m_6375_(double x, double y, int button) {
        for (class_4185 w : List.copyOf(widgets)) if (w.click(x, y, button)) return true;
        return false;
    }

    public boolean m_6348_(double x, double y, int button) { return false; }
    public boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }
    public boolean m_6050_(double x, double y, double delta) { return false; }
    public void m_94757_(double x, double y) {}

    public boolean m_7933_(int key, int scancode, int mods) {
        // Esc closes the screen even when m_7043_ returns false, whereas Minecraft's Screen checks
        // shouldCloseOnEsc first, so class_418 overrides this method to keep Esc from closing it.
        if (key != 256) return false;
        m_7379_();
        return true;
    }

    public boolean m_7920_(int key, int scancode, int mods) { return false; }
}
