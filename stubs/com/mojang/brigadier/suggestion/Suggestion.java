// Stand-in for Brigadier's Suggestion: text that replaces a span of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

/**
 * Carries no tooltip, unlike Brigadier's Suggestion.
 */
public record Suggestion(StringRange range, String text) {
    public StringRange getRange() { return range; }

    public String getText() { return text; }

    /** The same suggestion widened to cover {@code range} of {@code command}. */
    public Suggestion expand(String command, StringRange range) {
        if (range.equals(this.range)) return this;
        return new Suggestion(range, command.substring(range.getStart(), this.range.getStart()) + text
            + command.substring(this.range.getEnd(), range.getEnd()));
    }

    public int compareToIgnoreCase(Suggestion b) { return text.compareToIgnoreCase(b.text); }
}
