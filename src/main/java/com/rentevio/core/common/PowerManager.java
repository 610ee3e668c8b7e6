/*
 * Keeps each player's owned powers, selection and per-power flags in a UUID-keyed cache, mirrored
 * into the player's getPersistentData() compound under fixed keys, and drives move input, ticking
 * and client sync from that cache. Key and pick input goes through press and finish, which check
 * cooldown, resource and condition, and report each outcome as a MoveEventPacket code through
 * Net.event. On each END-phase server player tick, autos runs first, then tickPower for every
 * non-external power in view order, then sync, which throttles full lists, external views and
 * engine state. Ownership changes call changed, which saves and marks a broadcast, and persist
 * then queues a file write on the server thread. Lifecycle events reset the sync markers, copy
 * tags across clones and evict cache entries for players the server list no longer finds.
 */
package com.rentevio.core.common;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.MoveContext;
import com.rentevio.core.api.MoveKind;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.api.View;
import com.rentevio.core.api.Wheel;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.MoveEventPacket;
import com.rentevio.core.network.Net;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_1657;
import net.minecraft.class_5218;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.LogicalSide;
import com.rentevio.forgeport.fml.common.Mod;

/** Server runtime for player powers. */
@Mod.EventBusSubscriber(modid = "zemobakicore")
public final class PowerManager {
    /**
     * Legacy single-power key: load moves its value into the owned list and deletes it, and save
     * never writes it back.
     */
    static final String TAG = "zemobakicore_power";
    static final String LIST = "zemobakicore_powers";
    static final String SELECTED = "zemobakicore_selected";
    static final String FLAGS = "zemobakicore_flags";

    /**
     * Cache of loaded state per UUID. Entries are evicted on logout, on clone, by the 600-tick
     * sweep and by stopped.
     */
    private static final Map<UUID, PlayerPowers> PLAYERS = new HashMap<>();
    /**
     * UUIDs that already have a queued file write. The add in persist returns false for a repeat,
     * so several changes before the task runs collapse into one write.
     */
    static final Set<UUID> PERSIST = new HashSet<>();
    /**
     * Per-UUID pair of {window index, packets counted in that window}, used by allow.
     */
    private static final Map<UUID, int[]> BUDGET = new HashMap<>();
    /**
     * Cap per window in allow. The 81st call inside one window is refused.
     */
    private static final int PACKETS_PER_SECOND = 80;

    private PowerManager() {}

    /** Returns loaded player powers. */
    public static PlayerPowers powers(class_3222 player) {
        // When m_36316_() is null, a fresh blank set marked loaded is returned. It is never put in
        // PLAYERS and never loaded, so its source stays null.
        if (player.m_36316_() == null) {
            PlayerPowers blank = new PlayerPowers();
            blank.loaded = true;
            return blank;
        }
        // FakePlayers, and players for which m_9232_() holds, reuse a cached entry only if it was
        // read from this exact compound. Otherwise they get a newly loaded set that is kept out of
        // PLAYERS, so a live player's entry is never replaced by theirs.
        if (player instanceof com.rentevio.forgeport.common.util.FakePlayer || player.m_9232_()) {
            PlayerPowers stored = PLAYERS.get(player.m_20148_());
            if (stored != null && stored.source == player.getPersistentData()) return stored;
            PlayerPowers fresh = new PlayerPowers();
            load(player, fresh);
            return fresh;
        }
        PlayerPowers ps = PLAYERS.computeIfAbsent(player.m_20148_(), k -> new PlayerPowers());
        // Reloads when the entry is new or when getPersistentData() now returns a different
        // compound object than the one it was read from. The comparison is by identity, not
        // content.
        if (!ps.loaded || ps.source != player.getPersistentData()) load(player, ps);
        return ps;
    }

    /** Reads powers from persistent data. */
    static void load(class_3222 p, PlayerPowers ps) {
        // Resets the entry before reading: owned and engine states are cleared, a broadcast is
        // forced, and viewHash is set to Long.MIN_VALUE so the next external view hash compares
        // unequal.
        ps.loaded = true;
        class_2487 data = p.getPersistentData();
        ps.source = data;
        ps.owned.clear();
        ps.engines.clear();
        ps.broadcast = true;
        ps.viewHash = Long.MIN_VALUE;

        if (data.m_128441_(TAG)) {
            String old = data.m_128461_(TAG);
            if (!old.isEmpty()) ps.owned.add(new class_2960(old));
            data.m_128473_(TAG);
        }
        // Duplicates are skipped, including a repeat of the legacy entry, so owned stays unique in
        // first-seen order.
        for (class_2520 t : data.m_128437_(LIST, 8)) {
            class_2960 id = new class_2960(t.m_7916_());
            if (!ps.owned.contains(id)) ps.owned.add(id);
        }
        ps.invalidate();
        // The selection index is restored as stored, without being clamped to the owned count.
        ps.selected = data.m_128451_(SELECTED);
        ps.flags.clear();
        // FLAGS is a nested compound of power id, then key, then float value, rebuilt into fresh
        // maps here.
        class_2487 flags = data.m_128469_(FLAGS);
        for (String powerKey : flags.m_128431_()) {
            Map<String, Float> values = new HashMap<>();
            class_2487 nested = flags.m_128469_(powerKey);
            for (String key : nested.m_128431_()) values.put(key, nested.m_128457_(key));
            ps.flags.put(new class_2960(powerKey), values);
        }
        // Writes back at once, so a migrated legacy power lands in LIST and the compound matches
        // the cache.
        save(p, ps);
    }

    /** Writes powers to persistent data. */
    static void save(class_3222 p, PlayerPowers ps) {
        // Rebuilds LIST and FLAGS from scratch on each call, so removed powers and flags vanish
        // from the compound. Other keys are left as they are.
        class_2487 data = p.getPersistentData();
        class_2499 list = new class_2499();
        for (class_2960 id : ps.owned) list.add(class_2519.m_129297_(id.toString()));
        data.m_128365_(LIST, list);
        data.m_128405_(SELECTED, ps.selected);
        class_2487 flags = new class_2487();
        ps.flags.forEach((id, values) -> {
            class_2487 nested = new class_2487();
            values.forEach(nested::m_128350_);
            flags.m_128365_(id.toString(), nested);
        });
        data.m_128365_(FLAGS, flags);
    }

    /** Returns selected power state. */
    @Nullable
    public static PowerState state(class_3222 player) {
        // Returns null when nothing is selected or when the selected power is external. External
        // powers are served through logic.view in sync, not through an engine state.
        PlayerPowers powers = powers(player);
        Power selected = powers.selectedPower();
        return selected == null || selected.external() ? null : powers.engine(selected);
    }

    /** Returns engine state for an owned power. */
    @Nullable
    public static PowerState state(class_3222 player, class_2960 power) {
        Power p = RenteVioAPI.get(power);
        // The registry is checked first, so an unknown id returns null. Ownership is also required
        // before an engine state is handed out.
        return p == null || p.external() || !powers(player).has(power) ? null : powers(player).engine(p);
    }

    /** Checks power ownership. */
    public static boolean has(class_3222 player, class_2960 power) {
        return powers(player).has(power);
    }

    /** Adds a power. */
    public static void give(class_3222 player, class_2960 power) {
        Power data = RenteVioAPI.get(power);
        PlayerPowers powers = powers(player);
        // Unknown ids and already-owned powers are ignored, so a repeated give never runs granted
        // twice.
        if (data == null || powers.owned.contains(power)) return;
        powers.owned.add(power);
        powers.invalidate();
        // Selects the new power at its position in view(), which invalidate has just marked for
        // rebuilding. If view() lacks the id, indexOf gives -1.
        powers.selected = powers.view().indexOf(power);
        changed(player, powers);
        // granted runs after changed has saved and selected the power. persist is queued after it
        // in every case.
        if (data.logic != null) Guard.run(power, "granted", () -> data.logic.granted(player));
        persist(player);
    }

    /** Schedules a save of the player file on the server thread. */
    static void persist(class_3222 player) {
        // Returns early with no server reference, for FakePlayers, or when a write is already
        // queued for this UUID.
        if (player.f_8924_ == null || player instanceof com.rentevio.forgeport.common.util.FakePlayer
                || !PERSIST.add(player.m_20148_())) return;
        player.f_8924_.execute(() -> {
            // Cleared before the checks, so a later change can queue a new write even when this
            // one is skipped.
            PERSIST.remove(player.m_20148_());
            // Skipped when m_9232_() holds, or when the m_6846_() list no longer maps this UUID to
            // this same object. This keeps a stale entity from overwriting the current one's file.
            if (player.m_9232_()
                    || player.f_8924_.m_6846_().m_11259_(player.m_20148_()) != player) return;
            Guard.run("player save", () -> write(player));
        });
    }

    /** Forces the current player data to the player world save. */
    static void write(class_3222 player) {
        try {
            // Serializes the full m_20240_ snapshot into a temp file in the same directory. The
            // target, temp and .dat_old paths are then passed to class_156.m_137462_, so the named
            // file is not written in place.
            File dir = player.f_8924_.m_129843_(class_5218.f_78176_).toFile();
            dir.mkdirs();
            class_2487 data = player.m_20240_(new class_2487());
            File tmp = File.createTempFile(player.m_20149_() + "-", ".dat", dir);
            net.minecraft.class_2507.m_128944_(data, tmp);
            net.minecraft.class_156.m_137462_(
                    new File(dir, player.m_20149_() + ".dat"), tmp,
                    new File(dir, player.m_20149_() + ".dat_old"));
        } catch (IOException error) {
            // Rethrown unchecked. persist runs write inside Guard.run.
            throw new java.io.UncheckedIOException(error);
        }
    }

    /** Applies packet budget. */
    public static boolean allow(class_3222 player) {
        // The window index is m_129921_()/20, or 0 when there is no server. Values 0 to 19 share
        // window 0 and 20 to 39 share window 1. The count restarts when the index changes, and
        // refused calls still increment it.
        int window = player.f_8924_ == null ? 0 : player.f_8924_.m_129921_() / 20;
        int[] budget = BUDGET.computeIfAbsent(player.m_20148_(), k -> new int[] {window, 0});
        if (budget[0] != window) {
            budget[0] = window;
            budget[1] = 0;
        }
        return ++budget[1] <= PACKETS_PER_SECOND;
    }

    /** Removes a power. */
    public static void take(class_3222 player, class_2960 power) {
        PlayerPowers powers = powers(player);
        // A false result means the power was not owned: nothing else runs, so removed never fires
        // for an unowned power.
        if (!powers.owned.remove(power)) return;
        powers.invalidate();
        Power data = RenteVioAPI.get(power);
        PowerState state = powers.engines.remove(power);
        if (state != null) {
            // Stops each running move through a copy of the values, so changes to running during
            // stop cannot break the loop. The state is already detached, so no cooldown or event
            // follows.
            for (MoveContext ctx : new ArrayList<>(state.running.values()))
                Guard.run(ctx.move.id, "stop", () -> ctx.move.stop(ctx));
        }
        // Dropping the flags here means the FLAGS rebuild in changed also drops them from the
        // compound.
        powers.flags.remove(power);
        changed(player, powers);
        if (data != null && data.logic != null) {
            Guard.run(power, "removed", () -> data.logic.removed(player));
        }
        persist(player);
    }

    /** Removes all powers. */
    public static void clear(class_3222 player) {
        // Iterates a copy because take removes from owned. Each take queues a save, and persist
        // merges these into one write.
        for (class_2960 power : new ArrayList<>(powers(player).owned)) take(player, power);
    }

    /** Replaces all powers. */
    public static void assign(class_3222 player, @Nullable class_2960 power) {
        // The removed callbacks fire before granted for the new power.
        clear(player);
        if (power != null) give(player, power);
    }

    /** Sets the active power. */
    public static void select(class_3222 player, int index) {
        PlayerPowers powers = powers(player);
        List<class_2960> owned = powers.view();
        if (owned.isEmpty()) return;
        // floorMod wraps any index, negatives included. With 3 powers, -1 becomes 2 and 4 becomes
        // 1. An empty view leaves the selection untouched.
        powers.selected = Math.floorMod(index, owned.size());
        changed(player, powers);
    }

    /** Sets a power flag. */
    public static void setFlag(class_3222 player, class_2960 power, String key, float value) {
        PlayerPowers powers = powers(player);
        // put returns the previous value. An equal existing value returns early, with nothing
        // written and no broadcast. The Float is unboxed, so values are compared as floats.
        Float old = powers.flags.computeIfAbsent(power, k -> new HashMap<>()).put(key, value);
        if (old != null && old == value) return;
        // Patches the stored compound in place rather than calling save. It marks a broadcast but
        // does not call persist.
        class_2487 data = player.getPersistentData();
        class_2487 flags = data.m_128469_(FLAGS);
        class_2487 nested = flags.m_128469_(power.toString());
        nested.m_128350_(key, value);
        flags.m_128365_(power.toString(), nested);
        data.m_128365_(FLAGS, flags);
        powers.broadcast = true;
    }

    /** Handles power set changes. */
    static void changed(class_3222 player, PlayerPowers powers) {
        save(player, powers);
        powers.broadcast = true;
        powers.viewHash = Long.MIN_VALUE;
        // Setting sinceView to 99 makes the next sync of an external power pass both the 2-tick
        // gate and the 20-tick resend gate, forcing a view send.
        powers.sinceView = 99;
    }

    /* ---- input ---- */

    public static void key(class_3222 player, int slot, boolean alt, boolean pressed) {
        // Entry point for key packets. The whole handler runs under Guard.run.
        Guard.run("key", () -> keyed(player, slot, alt, pressed));
    }

    static void keyed(class_3222 player, int slot, boolean alt, boolean pressed) {
        PlayerPowers powers = powers(player);
        Power power = powers.selectedPower();
        // Input is ignored when nothing is selected or when m_6084_() is false.
        if (power == null || !player.m_6084_()) {
            return;
        }
        // Powers with logic handle both press and release themselves, with the slot bounded by
        // slotCount(). The call passes pressed before alt.
        if (power.logic != null) {
            if (slot >= 0 && slot < power.slotCount()) power.logic.key(player, slot, pressed, alt);
            return;
        }
        PowerState state = powers.engine(power);
        if (pressed) {
            // Out-of-range slots are ignored. held records the chosen move, so the release finds
            // the same move even if alt has changed since the press.
            if (slot < 0 || slot >= power.slots.size()) return;
            Move move = power.slots.get(slot).pick(alt);
            state.held.put(slot, move.id);
            press(player, state, move);
        } else {
            // Only HOLD and CHARGE moves end on key-up. TOGGLE ends on a second press, and INSTANT
            // never enters running.
            String held = state.held.remove(slot);
            Move move = held == null ? null : power.move(held);
            if (move != null && (move.kind == MoveKind.HOLD || move.kind == MoveKind.CHARGE)) {
                MoveContext ctx = state.running.get(move.id);
                if (ctx != null) finish(player, state, ctx);
            }
        }
    }

    /** Handles a wheel pick. */
    public static void pick(class_3222 player, class_2960 power, int wheel, String move) {
        Power data = RenteVioAPI.get(power);
        // Only owned powers with logic qualify. The wheel and its entry must both resolve for this
        // player before logic.pick runs.
        if (data == null || data.logic == null || !has(player, power)) return;
        Wheel target = data.wheel(wheel, player);
        if (target == null || target.entry(move) == null) return;
        Guard.run(power, "pick", () -> data.logic.pick(player, wheel, move));
        // Forces a fresh view send on the next sync.
        powers(player).sinceView = 99;
    }

    private static void press(class_3222 player, PowerState ps, Move move) {
        // A running move is never restarted: a second press ends a TOGGLE, and for other kinds it
        // does nothing.
        MoveContext active = ps.running.get(move.id);
        if (active != null) {
            if (move.kind == MoveKind.TOGGLE) finish(player, ps, active);
            return;
        }
        // Checks run in order (cooldown, minimum resource, condition), and only the first failure
        // is reported.
        if (ps.cooldown(move.id) > 0) {
            event(player, move, MoveEventPacket.DENY_COOLDOWN);
            return;
        }
        // The 0.0001 margin absorbs float drift. With minResource 10 and a resource of 9.99995,
        // the press passes.
        if (move.resource != null && ps.resource(move.resource) < move.minResource - 0.0001f) {
            event(player, move, MoveEventPacket.DENY_RESOURCE);
            return;
        }
        MoveContext ctx = new MoveContext(player, ps.power, move, ps);
        // A false result from Guard.test denies the press with DENY_CONDITION before anything is
        // spent.
        if (!Guard.test(move.id, "condition", () -> move.allowed(ctx), false)) {
            event(player, move, MoveEventPacket.DENY_CONDITION);
            return;
        }
        if (move.kind == MoveKind.INSTANT) {
            // Only INSTANT moves pay their cost up front. CHARGE moves pay on finish, and other
            // kinds pay every tick. A minimum below the cost lets the press through to here, so an
            // unpaid cost is refused as 3.
            if (!consume(ps, move.resource, move.cost)) {
                event(player, move, MoveEventPacket.DENY_RESOURCE);
                return;
            }
            // start's result is ignored here: cooldown and USED follow either way. A
            // cooldownOverride of 0 or more replaces move.cooldown.
            Guard.run(move.id, "start", () -> move.start(ctx));
            ps.setCooldown(move.id, ctx.cooldownOverride >= 0 ? ctx.cooldownOverride : move.cooldown);
            event(player, move, MoveEventPacket.USED);
        } else {
            // Registered in running before start runs. If Guard.run reports failure, the move is
            // removed and CANCELLED is sent, with no cooldown set.
            ps.running.put(move.id, ctx);
            ps.dirty = true;
            if (Guard.run(move.id, "start", () -> move.start(ctx))) event(player, move, MoveEventPacket.STARTED);
            else {
                ps.running.remove(move.id);
                event(player, move, MoveEventPacket.CANCELLED);
            }
        }
    }

    private static void finish(class_3222 player, PowerState ps, MoveContext ctx) {
        Move move = ctx.move;
        // Removed first, so stop and later ticks no longer see the move as running.
        ps.running.remove(move.id);
        ps.dirty = true;
        if (move.kind == MoveKind.CHARGE) {
            // Charge is ticks over chargeTime, capped at 1, so chargeTime 40 after 10 ticks gives
            // 0.25. Below minCharge the result is CANCELLED. An unpaid cost gives DENY_RESOURCE.
            // Both paths skip stop and the cooldown.
            ctx.charge = Math.min(1f, ctx.ticks / (float) move.chargeTime);
            if (ctx.charge < move.minCharge || !consume(ps, move.resource, move.cost)) {
                event(player, move, ctx.charge < move.minCharge ? MoveEventPacket.CANCELLED : MoveEventPacket.DENY_RESOURCE);
                return;
            }
        }
        // Every other path runs stop, then sets the cooldown and sends USED.
        Guard.run(move.id, "stop", () -> move.stop(ctx));
        ps.setCooldown(move.id, ctx.cooldownOverride >= 0 ? ctx.cooldownOverride : move.cooldown);
        event(player, move, MoveEventPacket.USED);
    }

    /** Stops a running move of the selected power. */
    public static void stop(class_3222 player, String move) {
        // Acts only on the selected non-external power. An unknown move id does nothing.
        PowerState ps = state(player);
        if (ps == null) return;
        MoveContext ctx = ps.running.get(move);
        if (ctx != null) finish(player, ps, ctx);
    }

    /** Consumes a power resource. */
    public static boolean consume(PowerState ps, @Nullable String resource, float amount) {
        // A null resource or a non-positive amount succeeds without any change.
        if (resource == null || amount <= 0) return true;
        float value = ps.resource(resource);
        // Uses the same 0.0001 margin: with 4.99995 stored and a cost of 5, the spend still
        // passes.
        if (value < amount - 0.0001f) return false;
        ps.resources.put(resource, value - amount);
        ResourceBar bar = ps.power == null ? null : ps.power.bar(resource);
        // A successful spend sets wait to the bar's delay, which pauses regen in tickPower. With
        // delay 20, regen resumes on the 21st tick.
        if (bar != null) ps.wait.put(resource, bar.delay);
        ps.dirty = true;
        return true;
    }

    /** Adds a power resource amount. */
    public static void add(PowerState ps, String resource, float amount) {
        if (ps == null) return;
        ResourceBar bar = ps.power == null ? null : ps.power.bar(resource);
        if (bar == null) return;
        // Ignored for unknown bars or a null power. The sum goes through m_14036_ with bounds 0
        // and bar.max. Unlike set, add restarts the regen delay.
        ps.resources.put(resource, class_3532.m_14036_(ps.resource(resource) + amount, 0, bar.max));
        ps.wait.put(resource, bar.delay);
        ps.dirty = true;
    }

    /** Sets a power resource value. */
    public static void set(PowerState ps, String resource, float value) {
        if (ps == null) return;
        ResourceBar bar = ps.power == null ? null : ps.power.bar(resource);
        if (bar == null) return;
        // Same bounds as add, but wait is left untouched.
        ps.resources.put(resource, class_3532.m_14036_(value, 0, bar.max));
        ps.dirty = true;
    }

    /* ---- ticks ---- */

    /** Toggles automatic powers. */
    static void autos(class_3222 player, PlayerPowers powers) {
        boolean changedPowers = false;
        for (Power power : RenteVioAPI.all()) {
            if (power.autoActive == null) continue;
            // Evaluated for every registered power, owned or not. The current membership is passed
            // as the last argument to Guard.test.
            boolean on = Guard.test(power.id, "autoActive",
                    () -> power.autoActive.test(player), powers.auto.contains(power.id));
            if (on && !powers.auto.contains(power.id)) {
                powers.auto.add(power.id);
                changedPowers = true;
            } else if (!on && powers.auto.remove(power.id)) {
                // Switching off discards the power's engine state.
                powers.engines.remove(power.id);
                changedPowers = true;
            }
        }
        // A single invalidate and changed runs per tick, however many powers flip.
        if (changedPowers) {
            powers.invalidate();
            changed(player, powers);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Acts only on the END phase on the server side, for class_3222 players that are not
        // FakePlayers.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER
                || !(event.player instanceof class_3222 player)
                || player instanceof com.rentevio.forgeport.common.util.FakePlayer) return;
        PlayerPowers powers = powers(player);
        // autos runs first, so its invalidate applies before view() is iterated.
        Guard.run("powers tick", () -> autos(player, powers));
        for (class_2960 id : powers.view()) {
            Power power = RenteVioAPI.get(id);
            // Unknown and external powers get no engine tick. When m_6084_() is false nothing
            // ticks, but sync still runs.
            if (power == null || power.external() || !player.m_6084_()) continue;
            Guard.run(id, "tick", () -> tickPower(player, powers, power));
        }
        Guard.run("powers sync", () -> sync(player, powers));
    }

    static void tickPower(class_3222 player, PlayerPowers playerPowers, Power power) {
        PowerState ps = playerPowers.engine(power);
        // Cooldowns are int[] counters decremented in place and removed at 0, so a stored 3 is
        // gone on the third tick.
        Iterator<int[]> cooldowns = ps.cooldowns.values().iterator();
        while (cooldowns.hasNext()) {
            if (--cooldowns.next()[0] <= 0) {
                cooldowns.remove();
                ps.dirty = true;
            }
        }
        /* resources */
        for (ResourceBar bar : power.bars) {
            // While wait is positive it counts down and regen is skipped. After that, regen is
            // applied each tick within 0 and max, and dirty is set only when the value moves, so a
            // full bar stays quiet.
            int wait = ps.wait.getOrDefault(bar.id, 0);
            if (wait > 0) {
                ps.wait.put(bar.id, wait - 1);
            } else if (bar.regen != 0) {
                float value = ps.resource(bar.id);
                float next = class_3532.m_14036_(value + bar.regen, 0, bar.max);
                if (next != value) {
                    ps.resources.put(bar.id, next);
                    ps.dirty = true;
                }
            }
        }
        /* moves */
        for (MoveContext ctx : new ArrayList<>(ps.running.values())) {
            if (ps.running.get(ctx.move.id) != ctx) continue;
            ctx.ticks++;
            // CHARGE moves only update their charge and tick here, since they pay when they
            // finish.
            if (ctx.move.kind == MoveKind.CHARGE) {
                ctx.charge = Math.min(1f, ctx.ticks / (float) ctx.move.chargeTime);
                if (!Guard.run(ctx.move.id, "tick", () -> ctx.move.tick(ctx))) drop(player, ps, ctx);
            } else {
                // Other kinds pay their cost every tick. Running dry sends DENY_RESOURCE and then
                // finishes normally, which adds stop, cooldown and USED. A failed tick drops the
                // move. A stopRequested set during a successful tick finishes it.
                if (!consume(ps, ctx.move.resource, ctx.move.cost)) {
                    event(player, ctx.move, MoveEventPacket.DENY_RESOURCE);
                    finish(player, ps, ctx);
                } else if (!Guard.run(ctx.move.id, "tick", () -> ctx.move.tick(ctx))) {
                    drop(player, ps, ctx);
                } else if (ctx.stopRequested) {
                    finish(player, ps, ctx);
                }
            }
        }
        // Runs after the moves on every tick for each owned non-external power.
        power.tick(player);
    }

    static void drop(class_3222 player, PowerState ps, MoveContext ctx) {
        ps.running.remove(ctx.move.id);
        // Removes a held slot mapped to this move, so a later key-up cannot act on it. The
        // cooldown uses move.cooldown and ignores cooldownOverride.
        ps.held.values().remove(ctx.move.id);
        ps.dirty = true;
        Guard.run(ctx.move.id, "stop", () -> ctx.move.stop(ctx));
        ps.setCooldown(ctx.move.id, ctx.move.cooldown);
        event(player, ctx.move, MoveEventPacket.CANCELLED);
    }

    /** Sends power state updates. */
    static void sync(class_3222 player, PlayerPowers powers) {
        Power selected = powers.selectedPower();
        class_2960 sid = selected == null ? null : selected.id;
        // Compares ids null-safely. The old logic gets selected(false) before the new one gets
        // selected(true), and a full broadcast and view resend follow.
        if (sid == null ? powers.lastSelected != null : !sid.equals(powers.lastSelected)) {
            Power old = powers.lastSelected == null ? null : RenteVioAPI.get(powers.lastSelected);
            if (old != null && old.logic != null)
                Guard.run(old.id, "selected", () -> old.logic.selected(player, false));
            if (selected != null && selected.logic != null)
                Guard.run(selected.id, "selected", () -> selected.logic.selected(player, true));
            powers.lastSelected = sid;
            powers.broadcast = true;
            powers.viewHash = Long.MIN_VALUE;
        }
        // The full power list is sent at most once per tick, whenever something has set broadcast.
        if (powers.broadcast) {
            powers.broadcast = false;
            Net.powers(player, powers);
        }
        if (selected == null) return;
        if (selected.external()) {
            // sinceView counts ticks since the last send, and nothing is built until it reaches 2.
            // A changed hash is sent, an unchanged view is resent once sinceView reaches 20, and a
            // failed logic.view sends nothing.
            if (++powers.sinceView < 2) return;
            View view = new View();
            if (!Guard.run(selected.id, "view", () -> selected.logic.view(player, view))) return;
            if (view.absurd()) CoreClock.absurd(player);
            long hash = view.hash();
            if (hash == powers.viewHash && powers.sinceView < 20) return;
            powers.viewHash = hash;
            powers.sinceView = 0;
            Net.view(player, selected.id, view);
        } else {
            PowerState ps = powers.engine(selected);
            // sinceSync is incremented first. State is sent every 20 ticks regardless, or as soon
            // as 2 ticks have passed if dirty. Dirty at 1 tick after a send waits one more tick.
            if (++ps.sinceSync >= 20 || ps.dirty && ps.sinceSync >= 2) {
                Net.sync(player, ps);
                ps.dirty = false;
                ps.sinceSync = 0;
            }
        }
    }

    private static void event(class_3222 player, Move move, int code) {
        Net.event(player, move.id, code);
    }

    /** Sends tracked powers. */
    public static void tracked(class_1657 subject, class_3222 viewer) {
        // Sends the subject's list to this one viewer. Non-class_3222 subjects and FakePlayers
        // send nothing.
        if (subject instanceof class_3222 tracked && !(tracked instanceof com.rentevio.forgeport.common.util.FakePlayer)) {
            Net.powersTo(viewer, tracked, powers(tracked));
        }
    }

    /* ---- lifecycle ---- */

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // Forces a full broadcast and a view resend. Setting sinceSync to 20 passes the 20-tick
        // gate after the next increment, so the engine state goes out on the first tick.
        if (!(event.getEntity() instanceof class_3222 player)) return;
        PlayerPowers powers = powers(player);
        powers.broadcast = true;
        powers.viewHash = Long.MIN_VALUE;
        for (PowerState state : powers.engines.values()) {
            state.dirty = true;
            state.sinceSync = 20;
        }
        CoreClock.repair(player);
    }

    @SubscribeEvent
    public static void startTracking(PlayerEvent.StartTracking event) {
        if (event.getEntity() instanceof class_3222 viewer && event.getTarget() instanceof class_1657 subject) {
            tracked(subject, viewer);
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Evicts the cache and budget entries. PERSIST is left for any queued write task to clear.
        UUID id = event.getEntity().m_20148_();
        PLAYERS.remove(id);
        BUDGET.remove(id);
        CoreClock.forget(id);
    }

    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent event) {
        // Runs only when m_129921_() is a multiple of 600. It evicts entries whose UUIDs m_11259_
        // no longer finds from both maps, CoreClock and SkillData.
        if (event.phase != TickEvent.Phase.END || event.getServer() == null
                || event.getServer().m_129921_() % 600 != 0) return;
        var list = event.getServer().m_6846_();
        PLAYERS.keySet().removeIf(id -> list.m_11259_(id) == null);
        BUDGET.keySet().removeIf(id -> list.m_11259_(id) == null);
        CoreClock.sweep(id -> list.m_11259_(id) == null);
        SkillData.sweep(id -> list.m_11259_(id) == null);
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        class_2487 from = event.getOriginal().getPersistentData();
        class_2487 to = event.getEntity().getPersistentData();
        // Only LIST, SELECTED and FLAGS are carried over, each passed through m_6426_, and only
        // when present.
        for (String key : new String[] {LIST, SELECTED, FLAGS}) {
            if (from.m_128441_(key)) to.m_128365_(key, from.m_128423_(key).m_6426_());
        }
        // Evicting the entry makes the next powers call reload from the new entity's compound.
        PLAYERS.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) return;
        // Forces the full list and the view to be resent on the next sync.
        PlayerPowers powers = powers(player);
        powers.broadcast = true;
        powers.viewHash = Long.MIN_VALUE;
        CoreClock.repair(player);
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) return;
        // Forces the full list and the view to be resent on the next sync.
        PlayerPowers powers = powers(player);
        powers.broadcast = true;
        powers.viewHash = Long.MIN_VALUE;
        CoreClock.repair(player);
    }

    @SubscribeEvent
    public static void death(com.rentevio.forgeport.event.entity.living.LivingDeathEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) return;
        // Runs stop for every running move on each engine, with no cooldowns or events. Clearing
        // held makes key releases after death do nothing, and dirty pushes the emptied state.
        for (PowerState ps : powers(player).engines.values()) {
            for (MoveContext ctx : new ArrayList<>(ps.running.values()))
                Guard.run(ctx.move.id, "stop", () -> ctx.move.stop(ctx));
            ps.running.clear();
            ps.held.clear();
            ps.dirty = true;
        }
    }

    /** Releases manager cache. */
    public static void stopped() {
        // Empties all three static collections, so no player state outlives a server stop.
        PLAYERS.clear();
        BUDGET.clear();
        PERSIST.clear();
    }
}
