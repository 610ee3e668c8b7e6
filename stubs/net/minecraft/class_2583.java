// Stand-in for Minecraft's Style (intermediary class_2583): colour, bold/italic and font of a text component.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, false, false, null);
    public static final class_2583 f_131099_ = field_24360;
    private final class_5251 color;
    private final boolean bold, italic;
    private final class_2960 font;

    private class_2583(class_5251 color, boolean bold, boolean italic, class_2960 font) {
        this.color = color; this.bold = bold; this.italic = italic; this.font = font;
    }

    public class_5251 method_10973() { return color; }
    public boolean method_10984() { return bold; }
    public boolean method_10966() { return italic; }
    public class_2960 method_27708() { return font; }

    public class_2583 method_36139(int rgb) { return new class_2583(new class_5251(rgb), bold, italic, font); }
    public class_2583 m_178520_(int rgb) { return method_36139(rgb); }
    public class_2583 method_27704(class_2960 font) { return new class_2583(color, bold, italic, font); }
    public class_2583 m_131150_(class_2960 font) { return method_27704(font); }
    public class_2583 method_10982(Boolean b) { return new class_2583(color, b != null && b, italic, font); }
    public class_2583 method_27707(class_124 f) {
        if (f.method_543()) return new class_2583(new class_5251(f.method_532()), bold, italic, font);
        return f == class_124.BOLD ? new class_2583(color, true, italic, font) : f == class_124.ITALIC ? new class_2583(color, bold, true, font)
                : f == class_124.RESET ? field_24360 : this;
    }
}
