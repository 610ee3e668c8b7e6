// Stand-in for Minecraft's Font (intermediary class_327): fixed metrics, 6 GUI pixels per character and 9 per line;
// GuiGraphics draws the glyphs as plain java.awt text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int m_92895_(String text) { return text == null ? 0 : text.length() * 6; }
    public int method_27525(class_5348 text) { return m_92895_(text.getString()); }
    public int m_92852_(class_5348 text) { return method_27525(text); }
    public int m_92724_(class_5481 text) { return m_92895_(text.getString()); }

    /** Word-wraps the text into lines no wider than width (a word longer than a line is cut). */
    public List<class_5481> m_92923_(class_5348 text, int width) {
        List<class_5481> out = new ArrayList<>();
        int max = Math.max(1, width / 6);
        // Styles are lost: each line is rebuilt from plain text, whereas the game's splitter keeps
        // the style of every part.
        for (String para : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                for (; word.length() > max; word = word.substring(max)) {
                    if (!line.isEmpty()) out.add(class_5481.of(line));
                    line = "";
                    out.add(class_5481.of(word.substring(0, max)));
                }
                if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
                    out.add(class_5481.of(line));
                    line = word;
                } else line = line.isEmpty() ? word : line + " " + word;
            }
            out.add(class_5481.of(line));
        }
        return out;
    }
}
