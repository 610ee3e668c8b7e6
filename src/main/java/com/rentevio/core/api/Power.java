package com.rentevio.core.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_1657;

/**
 * The complete spec of one power: its moveset plus everything that surrounds it (bars,
 * styles, an optional skill tree). Built once.
 */
public final class Power {

    /** Cosmetic style variations within a power. */
    public record Style(String id, String name) {}

    public final class_2960 id;
    public final class_2561 name;
    public final int color;
    public final List<Slot> slots;
    public final List<ResourceBar> bars;
    @Nullable public final Predicate<class_1657> autoActive;
    private final Consumer<class_3222> onTick;
    @Nullable public final PowerLogic logic;
    @Nullable public final SkillTree skills;
    /** Per-slot skills wheels. */
    public final Map<Integer, Wheel> wheels;
    /** Wheels used instead of {@link #wheels} while the form flag is set. */
    public final Map<Integer, Wheel> formWheels;
    @Nullable public final String formFlag;
    /** Per-slot key labels for an external power ({@link #logic} != null). */
    public final List<String> keys;
    public final List<Style> styles;
    /** False for powers that opt out of the generic vitals. */
    public final boolean vitals;

    /**
     * Keyed by move id over every slot, main and shift. A repeated id replaces the earlier entry
     * here, while slots still holds both.
     */
    private final Map<String, Move> moves = new LinkedHashMap<>();
    /**
     * A repeated bar id leaves the later bar as the one bar() returns.
     */
    private final Map<String, ResourceBar> barById = new LinkedHashMap<>();

    private Power(Builder b) {
        this.id = b.id;
        this.name = b.name;
        this.color = b.color;
        // Lists and maps are copied, so changing the builder never changes a built Power.
        // List.copyOf and Map.copyOf reject null elements, so a null label, style or wheel fails
        // here. Map.copyOf does not keep the builder's key order.
        this.slots = List.copyOf(b.slots);
        this.bars = List.copyOf(b.bars);
        this.autoActive = b.autoActive;
        this.onTick = b.onTick;
        this.logic = b.logic;
        this.skills = b.skills;
        this.wheels = Map.copyOf(b.wheels);
        this.formWheels = Map.copyOf(b.formWheels);
        this.formFlag = b.formFlag;
        this.keys = List.copyOf(b.keys);
        this.styles = List.copyOf(b.styles);
        this.vitals = b.vitals;
        // Fills the lookup from the copied slots, main before shift, keeping insertion order.
        for (Slot s : slots) {
            moves.put(s.main().id, s.main());
            if (s.shift() != null) moves.put(s.shift().id, s.shift());
        }
        for (ResourceBar bar : bars) barById.put(bar.id, bar);
    }

    /** Look a move up by id. Null if this power doesn't define it. */
    @Nullable public Move move(String id) { return moves.get(id); }
    /** True for powers that are driven by a {@link #logic} implementation rather than {@link #slots}. */
    public boolean external() { return logic != null; }
    /** How many activation keys this power exposes: the slots for a generic kit, the key
     *  labels for an external-logic power. */
    public int slotCount() { return external() ? keys.size() : slots.size(); }
    /** The skills wheel bound to one key, when the power has one there. */
    @Nullable public Wheel wheel(int slot) { return wheels.get(slot); }

    /** True while this power is in its form, per the player's flag. */
    public boolean inForm(@Nullable class_1657 player) {
        // Needs a form flag, a player and that flag set for this power id. A null player always
        // reads as out of form.
        return formFlag != null && player != null && RenteVioAPI.flagged(player, id, formFlag);
    }

    /** The wheel a key resolves to for the given player - form wheels replace the base
     *  per slot while the form is active. Null when the key has no wheel. */
    @Nullable public Wheel wheel(int slot, @Nullable class_1657 player) {
        // Falls back to the base wheel per slot, so a form may replace only some keys. For
        // example, a form wheel on slot 1 leaves slot 0 on its base wheel. A form wheel on a slot
        // with no base wheel still applies while in form.
        return inForm(player) && formWheels.containsKey(slot) ? formWheels.get(slot) : wheels.get(slot);
    }

    /**
     * Each id appears once, in slot order.
     */
    public Iterable<Move> moves() { return moves.values(); }
    /** Look a resource bar up by id. Null if this power doesn't have it. */
    @Nullable public ResourceBar bar(String id) { return barById.get(id); }
    /** Runs the power's per-tick callback for one wielder. */
    public void tick(class_3222 wielder) { onTick.accept(wielder); }

    public static Builder builder(class_2960 id) { return new Builder(id); }

    /** Fluent builder for {@link Power}. */
    public static final class Builder {
        private final class_2960 id;
        private class_2561 name;
        private int color = 0xF5C518;
        private final List<Slot> slots = new ArrayList<>();
        private final List<ResourceBar> bars = new ArrayList<>();
        private Predicate<class_1657> autoActive;
        private Consumer<class_3222> onTick = p -> {};
        private PowerLogic logic;
        private SkillTree skills;
        private final Map<Integer, Wheel> wheels = new LinkedHashMap<>();
        private final Map<Integer, Wheel> formWheels = new LinkedHashMap<>();
        private String formFlag;
        private final List<String> keys = new ArrayList<>();
        private final List<Style> styles = new ArrayList<>();
        private boolean vitals = true;

        private Builder(class_2960 id) {
            this.id = id;
            this.name = class_2561.m_237113_(id.m_135815_());
        }

        public Builder name(String name) { this.name = class_2561.m_237113_(name); return this; }
        public Builder name(class_2561 name) { this.name = name; return this; }
        public Builder color(int rgb) { this.color = rgb; return this; }
        /** Add a slot with no shift variant. */
        public Builder slot(Move main) { return slot(main, null); }
        /**
         * shift may be null; Slot.pick then falls back to main.
         */
        public Builder slot(Move main, @Nullable Move shift) {
            slots.add(new Slot(main, shift));
            return this;
        }
        public Builder bar(ResourceBar bar) { bars.add(bar); return this; }
        /** Make this power logic-driven. See {@link PowerLogic}. */
        public Builder logic(PowerLogic logic) { this.logic = logic; return this; }

        /** Key label for an external-logic power, bound in order. */
        public Builder key(String label) { keys.add(label); return this; }

        /** Bind a skills wheel to the next free key. */
        public Builder key(String label, Wheel wheel) {
            // The wheel takes the index the label is about to get, so this must run before
            // key(label) grows the list. For example, key("a") followed by key("b", w) binds w to
            // slot 1.
            wheels.put(keys.size(), wheel);
            return key(label);
        }

        /** Gate {@link #formWheel}s behind a form flag. */
        public Builder formFlag(String flag) { this.formFlag = flag; return this; }

        /** A wheel that replaces the base one on a key while the form flag is set. */
        public Builder formWheel(int slot, Wheel wheel) { this.formWheels.put(slot, wheel); return this; }
        /**
         * Kept as given and exposed through the skills field.
         */
        public Builder skills(SkillTree skills) { this.skills = skills; return this; }
        public Builder style(String id, String name) { styles.add(new Style(id, name)); return this; }

        /** False to opt out of the generic vitals. */
        public Builder vitals(boolean on) { this.vitals = on; return this; }

        /** A predicate that returns true when the power should be auto-active. */
        public Builder autoActive(Predicate<class_1657> pred) { this.autoActive = pred; return this; }

        /** Per-tick callback for every wielder. */
        public Builder onTick(Consumer<class_3222> onTick) { this.onTick = onTick; return this; }
        public Power build() { return new Power(this); }
    }
}
