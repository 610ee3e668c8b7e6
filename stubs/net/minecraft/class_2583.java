// Stand-in for Minecraft's Style (intermediary class_2583): colour and font of a text component.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);
    private final Integer color;
    private final class_2960 font;

    private class_2583(Integer color, class_2960 font) { this.color = color; this.font = font; }

    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, font); }
    public class_2583 m_178520_(int rgb) { return method_36139(rgb); }
    public class_2583 method_27704(class_2960 font) { return new class_2583(color, font); }
    public class_2583 m_131150_(class_2960 font) { return method_27704(font); }
    /**
     * Bold, italic and the like leave the style unchanged here; Minecraft sets the matching flag.
     */
    public class_2583 method_27707(class_124 f) { return f.method_543() ? method_36139(f.method_532()) : f == class_124.RESET ? field_24360 : this; }
}
