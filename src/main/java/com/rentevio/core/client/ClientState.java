package com.rentevio.core.client;

import com.rentevio.core.api.Move;
import com.rentevio.core.api.Power;
import com.rentevio.core.api.View;
import com.rentevio.core.api.RenteVioAPI;
import com.rentevio.core.network.MoveEventPacket;
import com.rentevio.core.network.StatePacket;
import com.rentevio.core.network.ViewPacket;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_2960;

/**
 * Client mirror of the local player's power state.
 */
public final class ClientState {

    private ClientState() {
    }

    /** The power you hold, or null. */
    @Nullable
    public static Power power;

    /** The page you are looking at. */
    public static int page;

    /** Client tick counter. */
    static int ticks;

    /** The last view the server sent for the selected power. */
    @Nullable
    static View view;

    /**
     * Each value holds two numbers: ticks left at sync, then the total, which is never less than
     * ticks left.
     */
    private static final Map<String, int[]> COOLDOWNS = new HashMap<>();
    private static final Map<String, Integer> RUNNING = new HashMap<>();
    private static final Map<String, Float> RESOURCES = new HashMap<>();
    /** When each move was last used. */
    static final Map<String, Float> USED = new HashMap<>();
    /** When each move was last denied. */
    static final Map<String, Float> DENIED = new HashMap<>();
    /** When each resource bar last refused a move. */
    static final Map<String, Float> BAR_DENIED = new HashMap<>();

    private static int receivedAt;
    private static int viewAt;
    static float lastInput = -999F;
    static float pageAt = -99F;

    /** Ticks plus the partial tick. */
    public static float now(float partial) {
        return ticks + partial;
    }

    /** Switching power throws away everything kept for the old one. */
    static void selected(@Nullable class_2960 id) {
        Power next = id == null ? null : RenteVioAPI.get(id);
        // Powers are compared by reference, so receiving the same power again keeps the per-power
        // state.
        if (next != power) {
            page = 0;
            USED.clear();
            DENIED.clear();
            BAR_DENIED.clear();
            COOLDOWNS.clear();
            RUNNING.clear();
            RESOURCES.clear();
            view = null;
        }
        power = next;
    }

    public static void receive(StatePacket packet) {
        // selected() runs first, because a change of power clears the maps this packet then
        // refills.
        selected(packet.power().isEmpty() ? null : new class_2960(packet.power()));
        // Cooldowns and runs are replaced on every packet. Resources are only overwritten, so a
        // resource missing from the packet keeps its old value.
        COOLDOWNS.clear();
        RUNNING.clear();
        for (StatePacket.Cooldown cooldown : packet.cooldowns()) {
            int left = View.sane(cooldown.left());
            // Only positive cooldowns are kept. For example, left 40 with total 20 is stored as
            // {40, 40}.
            if (left > 0) COOLDOWNS.put(cooldown.move(), new int[]{left, Math.max(left, View.sane(cooldown.total()))});
        }
        for (StatePacket.Running run : packet.running()) RUNNING.put(run.move(), run.ticks());
        for (StatePacket.Resource res : packet.resources()) RESOURCES.put(res.id(), res.value());
        // cooldown() and running() count from this tick.
        receivedAt = ticks;
    }

    public static void view(ViewPacket packet) {
        selected(packet.power());
        // A view whose power is unregistered or differs from the held one is ignored.
        if (power == null || !power.id.equals(packet.power())) return;
        view = packet.view();
        viewAt = ticks;
        RESOURCES.clear();
        // The view's resources replace every stored resource.
        RESOURCES.putAll(view.resources);
    }

    public static void event(MoveEventPacket packet) {
        float now = ticks;
        switch (packet.type()) {
            // Types 0 and 1 count as use. Type 3 also flashes the bar, and any other type counts
            // as a plain denial.
            case MoveEventPacket.USED, MoveEventPacket.STARTED -> USED.put(packet.move(), now);
            case MoveEventPacket.DENY_RESOURCE -> {
                DENIED.put(packet.move(), now);
                // Flash the move's resource bar as well.
                Move move = power == null ? null : power.move(packet.move());
                if (move != null && move.resource != null) BAR_DENIED.put(move.resource, now);
            }
            default -> DENIED.put(packet.move(), now);
        }
    }

    static void reset() {
        power = null;
        page = 0;
        view = null;
        COOLDOWNS.clear();
        RUNNING.clear();
        RESOURCES.clear();
        USED.clear();
        DENIED.clear();
        BAR_DENIED.clear();
    }

    /** Cooldown left, counted down since the last sync. */
    static float cooldown(String move, float now) {
        int[] entry = COOLDOWNS.get(move);
        // For example, 40 left when received at tick 100, read at 110.5, gives 29.5. The result
        // never drops below 0.
        return entry == null ? 0F : Math.max(0F, entry[0] - (now - receivedAt));
    }

    static float cooldownTotal(String move) {
        int[] entry = COOLDOWNS.get(move);
        return entry == null ? 0F : entry[1];
    }

    /** Ticks into a run, or -1 when the move is not running. */
    static float running(String move, float now) {
        Integer entry = RUNNING.get(move);
        // For example, 5 ticks in when received at tick 100, read at 103, gives 8. Time before
        // receivedAt does not count.
        return entry == null ? -1F : entry + Math.max(0F, now - receivedAt);
    }

    static float resource(String name) {
        return RESOURCES.getOrDefault(name, 0F);
    }

    static float viewCooldown(int left, float now) {
        // This counts down the same way as cooldown(), but from the tick the view arrived.
        return Math.max(0F, left - (now - viewAt));
    }

    // ---------- reads of the view ----------

    @Nullable
    static View.Line line(int slot) {
        if (view == null) return null;
        // The first line with a matching slot wins.
        for (View.Line line : view.lines) if (line.slot() == slot) return line;
        return null;
    }

    @Nullable
    static View.Option option(int line, String option) {
        if (view == null) return null;
        // An option must match both the line's slot and the id.
        for (View.Option it : view.options) if (it.slot() == line && it.id().equals(option)) return it;
        return null;
    }

    @Nullable
    static String equipped(int line) {
        return view == null ? null : view.equipped.get(line);
    }
}
