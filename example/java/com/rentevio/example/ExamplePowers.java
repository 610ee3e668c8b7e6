/*
 * Registers three powers with RenteVioAPI when the mod initialises: a move kit on a heat bar with
 * a skill tree, an aura that switches itself on from the first power's skill state, and a power
 * whose keys, wheel picks and HUD are handled by its own PowerLogic. The builders only describe
 * the powers. The only runtime state is in Shifter, which keeps each player's picked technique and
 * cooldown end in weak maps and reads skills, flags and game time back through RenteVioAPI. aura()
 * and Shifter look up EMBER and SHIFTER by id, so those ids must match what ember() and shifter()
 * register.
 */
package com.rentevio.example;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.PowerLogic;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.api.SkillTree;
import com.rentevio.core.api.View;
import com.rentevio.core.api.Wheel;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** An addon that registers three powers through the zemobakicore API; it shows the API, nothing more. */
public final class ExamplePowers implements ModInitializer {
    /**
     * All three ids share the namespace from id(). SHIFTER is also looked up at runtime by
     * Shifter.wheel, so renaming it changes both places.
     */
    public static final class_2960 EMBER = id("ember"), AURA = id("ember_aura"), SHIFTER = id("shifter");

    static class_2960 id(String path) { return new class_2960("zemobaki_example", path); }

    @Override
    public void onInitialize() {
        RenteVioAPI.register(ember());
        RenteVioAPI.register(aura());
        RenteVioAPI.register(shifter());
    }

    /** A move kit: one move of each kind on a heat bar, a skill tree and two styles. */
    static Power ember() {
        // Nova's cooldown is replaced on stop by 200 times the charge. A minimum half charge gives
        // round(100) = 100 ticks and a full one gives 200. Fire Stream stops itself once c.ticks
        // reaches 60. The tree needs 30 + 10 × level XP, so 30 at level 0 and 50 at level 2. The
        // node id "flare" must equal the string in Flare's condition, or the move never unlocks.
        return Power.builder(EMBER).name("Ember").color(0xFF8C2A)
                .bar(ResourceBar.builder("heat", "Heat").color(0xFF6A1F).max(100).regen(0.5f, 40).build())
                .slot(Move.instant("spark", "Spark").cost("heat", 10).cooldown(20)
                                .onUse(c -> RenteVioAPI.gainSkillXp(c.player, EMBER, 5)).build(),
                        // Shift + key: only once the skill is learned.
                        Move.instant("flare", "Flare").cost("heat", 30).cooldown(100)
                                .condition(c -> RenteVioAPI.unlocked(c.player, EMBER, "flare")).build())
                .slot(Move.toggle("blaze", "Blaze").cost("heat", 0.4f).needs(20).cooldown(40).build())
                .slot(Move.hold("stream", "Fire Stream").cost("heat", 1).needs(15)
                        .onTick(c -> { if (c.ticks >= 60) c.stop(); }).build())
                .slot(Move.charge("nova", "Nova").cost("heat", 40).chargeTime(40).minCharge(0.5f).cooldown(200)
                        // A fuller charge waits longer.
                        .onStop(c -> c.cooldown(Math.round(200 * c.charge))).build())
                // The tree shares the power's id: the skill data is kept per power.
                .skills(SkillTree.builder(EMBER, "Ember Mastery").xpName("Heat XP").color(0xFF8C2A)
                        .background(new class_2960("minecraft", "textures/block/nether_bricks.png"))
                        .need(level -> 30 + 10 * level)
                        .branch("Fire", 0).branch("Control", 3)
                        .node("kindle", "Kindle", "Where it starts.", 0, 0, 0)
                        .node("flare", "Flare", "Shift + Spark throws a flare.", 1, 0, 2, "kindle")
                        .node("wildfire", "Wildfire", "An ember aura follows you.", 2, 0, 4, "flare")
                        .node("focus", "Focus", "Steadier Nova.", 2, 3, 2, "kindle")
                        .build())
                .style("classic", "Classic").style("blue", "Blue Flame")
                .build();
    }

    /** Comes by itself to an Ember wielder who learned Wildfire. */
    static Power aura() {
        // autoActive is checked against live API state, so the aura needs both the Ember power and
        // its "wildfire" node. That string must match the node id in ember()'s tree.
        return Power.builder(AURA).name("Ember Aura").color(0xFFB347).vitals(false)
                .autoActive(p -> RenteVioAPI.has(p, EMBER) && RenteVioAPI.unlocked(p, EMBER, "wildfire"))
                .slot(Move.instant("pulse", "Heat Pulse").cooldown(60).build())
                .build();
    }

    /** Driven by its own logic: a technique wheel on the first key, a form on the second. */
    static Power shifter() {
        // The lunge entry carries skill "lunge", matching the tree's only node, which
        // Shifter.locked uses to lock the entry until it is learned. The formFlag name "form" is
        // the same flag that Shifter.key toggles on slot 1.
        return Power.builder(SHIFTER).name("Shifter").color(0x7FD35B)
                .logic(new Shifter())
                .key("Strike", Wheel.builder("Techniques")
                        .entry("jab", "Jab", "A quick strike.")
                        .entry("sweep", "Sweep", "Hits all around you.")
                        .entry("lunge", "Lunge", "Dash forward.", "lunge").build())
                .key("Shift Form")
                .formFlag("form")
                .formWheel(0, Wheel.builder("Beast Techniques")
                        .entry("maul", "Maul", "A heavy claw.")
                        .entry("roar", "Roar", "Scares foes away.").build())
                .skills(SkillTree.builder(SHIFTER, "Shifter").node("lunge", "Lunge", "Adds Lunge to the wheel.", 1, 0, 0).build())
                .build();
    }

    /**
     * Per-player state is kept in weak maps keyed by the player object, so entries go away with
     * the player instances; nothing here removes them. ready holds the game time at which the
     * strike can be used again.
     */
    static final class Shifter implements PowerLogic {
        static final int COOLDOWN = 40;
        final Map<class_3222, String> equipped = new WeakHashMap<>();
        final Map<class_3222, Long> ready = new WeakHashMap<>();

        /**
         * Looked up afresh on every call, so equipped() and view() always follow this player's
         * current wheel for slot 0.
         */
        static Wheel wheel(class_3222 p) { return RenteVioAPI.get(SHIFTER).wheel(0, p); }

        /**
         * Entries without a skill are always open; the others need their skill unlocked in the
         * SHIFTER tree. e must be non-null, since e.skill() is called on it.
         */
        static boolean locked(class_3222 p, Wheel.Entry e) {
            return e.skill() != null && !RenteVioAPI.unlocked(p, SHIFTER, e.skill());
        }

        /** The equipped technique of the wheel in use; the first one when none of it is. */
        Wheel.Entry equipped(class_3222 p) {
            // A player who never picked uses the default "". That id, or any id the current wheel
            // does not know, gives a null entry, and the first entry of the wheel is used instead.
            Wheel.Entry e = wheel(p).entry(equipped.getOrDefault(p, ""));
            return e != null ? e : wheel(p).entries().get(0);
        }

        /**
         * Ticks left on the strike cooldown: ready minus the current game time, clamped at 0. For
         * example, ready 1040 at time 1010 gives 30. A player with no entry gets the default 0 and
         * so 0 ticks left. The cast to int happens after clamping.
         */
        int left(class_3222 p) { return (int) Math.max(0, ready.getOrDefault(p, 0L) - RenteVioAPI.gameTime(p)); }

        @Override
        public void key(class_3222 p, int slot, boolean down, boolean sneak) {
            // Only presses act; releases return at once.
            if (!down) return;
            // Slot 1 flips the form flag. Every other slot is the strike, gated by the shared
            // cooldown.
            if (slot == 1) RenteVioAPI.setFlag(p, SHIFTER, "form", !RenteVioAPI.flagged(p, SHIFTER, "form"));
            else if (left(p) == 0) {
                // At time 1000 the strike becomes ready again at 1040, and only a successful
                // strike grants XP.
                ready.put(p, RenteVioAPI.gameTime(p) + COOLDOWN);
                RenteVioAPI.gainSkillXp(p, SHIFTER, 10);
            }
        }

        @Override
        public void pick(class_3222 p, int slot, String moveId) {
            // A locked entry is refused, so equipped only holds ids that were unlocked when they
            // were picked.
            if (!locked(p, wheel(p).entry(moveId))) equipped.put(p, moveId);
        }

        @Override
        public void view(class_3222 p, View v) {
            Wheel.Entry eq = equipped(p);
            boolean form = RenteVioAPI.flagged(p, SHIFTER, "form");
            v.line(0, eq.name(), left(p), COOLDOWN);
            v.line(1, form ? "Beast Form" : "Shift Form", 0, 0, form ? View.RUNNING : View.READY, 0f, form ? "on" : "");
            // Only the equipped entry shows the remaining cooldown, because all techniques share
            // one cooldown. The other entries show 0.
            for (Wheel.Entry e : wheel(p).entries())
                v.option(0, e.id(), e == eq ? left(p) : 0, COOLDOWN, locked(p, e), false);
            v.equipped(0, eq.id());
        }
    }
}
