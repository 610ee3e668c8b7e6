/*
 * Describes a file-backed configuration as typed values and binds them to a night-config
 * CommentedFileConfig. Builder records a stack of section names, a pending comment and each value
 * with its full path and validator; build copies those lists into a spec. load opens the file,
 * sets comments, writes a default wherever an entry is missing or fails validation, links every
 * value to the spec and saves. A value's get and set reach the shared config only after load.
 */
package com.rentevio.forgeport.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class ForgeConfigSpec {
    final List<ConfigValue<?>> values;
    final List<Section> sections;
    /**
     * Null until load finishes; isLoaded, save and each value's get and set test it.
     */
    CommentedFileConfig config;

    ForgeConfigSpec(List<ConfigValue<?>> values, List<Section> sections) {
        this.values = values;
        this.sections = sections;
    }

    public boolean isLoaded() {
        return config != null;
    }

    public synchronized void load(Path path) {
        // Creates missing parent directories so the save at the end of load can write the file.
        path.getParent().toFile().mkdirs();

        CommentedFileConfig loaded = CommentedFileConfig.builder(path)
                .sync()
                .preserveInsertionOrder()
                .build();

        try {
            // A file that fails to load is first copied to <name>.bak, so the user's settings are
            // kept, and is then replaced by a fresh, empty config for the same path. The save
            // below then overwrites it with defaults only. If the copy fails, load fails too.
            loaded.load();
        } catch (Exception ignored) {
            try {
                Files.copy(path, path.resolveSibling(path.getFileName() + ".bak"),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException copy) {
                throw new UncheckedIOException("Could not keep unreadable config " + path, copy);
            }
            loaded = CommentedFileConfig.builder(path)
                    .sync()
                    .preserveInsertionOrder()
                    .build();
        }

        for (Section section : this.sections) {
            if (section.comment == null || section.comment.isEmpty()) {
                continue;
            }
            loaded.setComment(section.path, section.comment);
        }

        for (ConfigValue<?> value : this.values) {
            Object current = loaded.get(value.path);
            // A missing entry reads as null and fails accepts; an IntValue with range 1 to 10 that
            // finds 12 fails too, and both get their default written back.
            if (!value.accepts(current)) {
                loaded.set(value.path, value.storeDefault());
            }

            if (value.comment != null && !value.comment.isEmpty()) {
                loaded.setComment(value.path, value.comment);
            }

            // A value object loaded by two specs stays linked to the last one loaded.
            value.spec = this;
        }

        // The file is rewritten on each load; config is assigned only after save returns, so a
        // failing save leaves the previous config, or none, in place.
        loaded.save();
        this.config = loaded;
    }

    public void save() {
        if (this.config != null) {
            this.config.save();
        }
    }

    /**
     * current is the open section path and comment is pending text that the next push or define
     * attaches and then clears; pop leaves the pending comment untouched.
     */
    public static final class Builder {
        final List<ConfigValue<?>> values = new ArrayList<>();
        final List<Section> sections = new ArrayList<>();
        final List<String> current = new ArrayList<>();
        String comment;

        public Builder comment(String... lines) {
            // Joins the lines with newlines, so comment(a, b) gives a, a newline, then b; an
            // unused earlier comment is replaced.
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String translationKey) {
            return this;
        }

        public Builder worldRestart() {
            return this;
        }

        public Builder push(String path) {
            // A dotted path opens several levels but records one Section: with current [x],
            // push("a.b") makes current [x, a, b], so closing it takes pop(2).
            this.current.addAll(java.util.Arrays.asList(path.split("\\.")));
            this.sections.add(new Section(new ArrayList<>(this.current), this.comment));
            this.comment = null;
            return this;
        }

        public Builder push(List<String> path) {
            // Each element is pushed on its own, so only the first receives the pending comment.
            for (String section : path) {
                this.push(section);
            }
            return this;
        }

        public Builder pop() {
            return this.pop(1);
        }

        public Builder pop(int depth) {
            for (int i = 0; i < depth; i++) {
                // Popping more levels than are open makes remove(-1) throw
                // IndexOutOfBoundsException; a depth of zero or less changes nothing.
                this.current.remove(this.current.size() - 1);
            }
            return this;
        }

        List<String> path(String name) {
            // With current [general] and name "a.b" the key path is [general, a, b], in a fresh
            // list that later pushes and pops cannot change.
            List<String> result = new ArrayList<>(this.current);
            result.addAll(java.util.Arrays.asList(name.split("\\.")));
            return result;
        }

        <V extends ConfigValue<?>> V add(V value) {
            this.values.add(value);
            this.comment = null;
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return this.add(new BooleanValue(this.path(path), defaultValue, this.comment));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            // Accepts only instances of the default's runtime class, so a String default rejects a
            // number found in the file and load replaces it.
            return this.add(new ConfigValue<>(this.path(path), defaultValue, value -> value != null && defaultValue.getClass().isInstance(value), this.comment));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, java.util.function.Predicate<Object> validator) {
            return this.add(new ConfigValue<>(this.path(path), defaultValue, validator, this.comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // min and max are captured by the validator, so an out-of-range entry is replaced at
            // load and ignored by get.
            return this.add(new IntValue(this.path(path), defaultValue, min, max, this.comment));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return this.add(new LongValue(this.path(path), defaultValue, min, max, this.comment));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return this.add(new DoubleValue(this.path(path), defaultValue, min, max, this.comment));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            // getDeclaringClass gives the enum type even for a constant with its own body, which
            // parse needs to list all constants.
            return this.add(new EnumValue<>(this.path(path), defaultValue, defaultValue.getDeclaringClass(), this.comment));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultList, java.util.function.Predicate<Object> elementValidator) {
            // An empty list passes because allMatch on an empty stream is true; one bad element
            // makes load replace the whole list with defaultList.
            return this.add(new ConfigValue<>(this.path(path), defaultList, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator), this.comment));
        }

        public ForgeConfigSpec build() {
            // Copies both lists so defining more values later leaves this spec unchanged; the
            // ConfigValue objects are shared with the builder.
            return new ForgeConfigSpec(new ArrayList<>(this.values), new ArrayList<>(this.sections));
        }
    }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final java.util.function.Predicate<Object> validator;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, java.util.function.Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        /**
         * Null is rejected before the validator runs, so validators never see it.
         */
        boolean accepts(Object raw) {
            return raw != null && this.validator.test(raw);
        }

        /**
         * Maps a typed value to the form written to the file: identity here, the constant name in
         * EnumValue; convert is its inverse, used only after accepts passes.
         */
        Object store(T value) {
            return value;
        }

        Object storeDefault() {
            return this.store(this.defaultValue);
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        @Override
        public T get() {
            // Reads the live config on every call, so a set is seen at once; an invalid entry
            // yields the default without being written back.
            if (this.spec == null || this.spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            Object value = this.spec.config.get(this.path);
            return this.accepts(value) ? this.convert(value) : this.defaultValue;
        }

        public T getDefault() {
            return this.defaultValue;
        }

        public List<String> getPath() {
            return this.path;
        }

        public void set(T value) {
            // Ignored before load; otherwise changes only the in-memory config until save writes
            // the file.
            if (this.spec == null || this.spec.config == null) {
                return;
            }
            this.spec.config.set(this.path, this.store(value));
        }

        public void save() {
            if (this.spec != null) {
                this.spec.save();
            }
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) {
            super(path, defaultValue, value -> value instanceof Boolean, comment);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, int min, int max, String comment) {
            // Whole numbers in range pass, compared as doubles: 3.0 passes and convert gives 3,
            // 3.5 fails, and with range 1 to 10 so does 11.
            super(path, defaultValue, value -> value instanceof Number p && p.doubleValue() == Math.rint(p.doubleValue()) && p.doubleValue() >= min && p.doubleValue() <= max, comment);
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static final class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, Long defaultValue, long min, long max, String comment) {
            // The range is tested on longValue, which drops any fraction: 2.9 passes a 0 to 5
            // range and convert returns 2.
            super(path, defaultValue, value -> value instanceof Number p && p.longValue() >= min && p.longValue() <= max, comment);
        }

        @Override
        Long convert(Object raw) {
            return ((Number) raw).longValue();
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, value -> value instanceof Number p && p.doubleValue() >= min && p.doubleValue() <= max, comment);
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static final class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        final Class<E> type;

        EnumValue(List<String> path, E defaultValue, Class<E> type, String comment) {
            super(path, defaultValue, value -> parse(type, value) != null, comment);
            this.type = type;
        }

        /**
         * Takes a constant of the type or a name matched ignoring case, so north finds NORTH;
         * anything else gives null, which the validator treats as invalid.
         */
        static <E extends Enum<E>> E parse(Class<E> type, Object raw) {
            if (type.isInstance(raw)) {
                return type.cast(raw);
            }
            if (raw instanceof String name) {
                for (E value : type.getEnumConstants()) {
                    if (value.name().equalsIgnoreCase(name)) {
                        return value;
                    }
                }
            }
            return null;
        }

        @Override
        Object store(E value) {
            return value.name();
        }

        @Override
        E convert(Object raw) {
            return parse(this.type, raw);
        }
    }

    /**
     * comment is whatever was pending at push, possibly null; load skips null and empty ones.
     */
    record Section(List<String> path, String comment) {
    }
}
