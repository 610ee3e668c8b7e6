package com.rentevio.core.api;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A skills wheel: the entries available on one key, chosen from a ring instead of bound to
 * a slot. Built with {@link #builder}.
 */
public record Wheel(String title, List<Entry> entries) {

    /** One position on the ring, with an optional skill. */
    public record Entry(String id, String name, String hint, @Nullable String skill) {}

    @Nullable
    public Entry entry(String id) {
        // Linear scan. With repeated ids the first match wins; with no match the result is null.
        for (Entry e : entries) if (e.id().equals(id)) return e;
        return null;
    }

    public static Builder builder(String title) { return new Builder(title); }

    public static final class Builder {
        private final String title;
        private final List<Entry> entries = new ArrayList<>();

        private Builder(String title) { this.title = title; }

        public Builder entry(String id, String name, String hint) {
            // An entry with no skill stores null.
            return entry(id, name, hint, null);
        }

        public Builder entry(String id, String name, String hint, @Nullable String skill) {
            entries.add(new Entry(id, name, hint, skill));
            return this;
        }

        /**
         * Copies the entries, so later builder calls don't change a built wheel.
         */
        public Wheel build() { return new Wheel(title, List.copyOf(entries)); }
    }
}
