// Stand-in for Minecraft's FormattedCharSequence (intermediary class_5481): a line of text ready to draw, read as plain text.
package net.minecraft;

public interface class_5481 {
    String getString();

    static class_5481 of(String text) { return () -> text; }
}
