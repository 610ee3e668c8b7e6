// Stand-in for Minecraft's ChatFormatting (intermediary class_124): the text colours and formats.
package net.minecraft;

public enum class_124 {
    /**
     * Only these five of Minecraft's values exist, so valueOf with any other name throws.
     */
    GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA), GREEN('a', 0x55FF55), RED('c', 0xFF5555), RESET('r', null);

    private final char code;
    private final Integer color;

    class_124(char code, Integer color) { this.code = code; this.color = color; }

    public boolean method_543() { return color != null; }
    public Integer method_532() { return color; }
    @Override public String toString() { return "\u00a7" + code; }
}
