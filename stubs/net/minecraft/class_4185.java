// Stand-in for Minecraft's Button (intermediary class_4185, with its Builder and OnPress): a labelled box that runs
// its action when clicked with the left button (playing the click sound).
package net.minecraft;

public class class_4185 {
    public boolean f_93623_ = true, f_93624_ = true;
    private final int x, y, width, height;
    private class_2561 message;
    private final class_4241 onPress;

    class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 m_253074_(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public void m_93666_(class_2561 message) { this.message = message; }

    /**
     * Draws flat rectangles, whereas Minecraft's Button draws its sprites.
     */
    void render(class_332 g, class_327 font, int mx, int my) {
        if (!f_93624_) return;
        boolean hover = f_93623_ && mx >= x && my >= y && mx < x + width && my < y + height;
        g.m_280509_(x, y, x + width, y + height, hover ? 0xFFFFFFFF : 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, f_93623_ ? 0xFF6F6F6F : 0xFF2C2C2C);
        g.method_25300(font, message.getString(), x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    boolean click(double mx, double my, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        class_310.method_1551().m_91106_().m_120367_(class_1109.m_119752_(class_3417.field_15015.comp_349(), 1.0F));
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 m_252987_(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 m_253136_() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
