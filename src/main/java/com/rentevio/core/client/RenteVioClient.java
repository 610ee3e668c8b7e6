package com.rentevio.core.client;

import com.rentevio.core.api.Power;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_2960;

/**
 * Static facade over the client layer, for reading the live selection and opening client UI
 * without reaching into ClientState.
 */
public final class RenteVioClient {
    /**
     * Static members only.
     */
    private RenteVioClient() {}

    /** The selected power, or null. */
    @Nullable
    public static Power selected() { return ClientState.power; }

    @Nullable
    public static class_2960 selectedId() { return ClientPowers.selected(); }

    /** The key bound to a slot's position on its page. */
    public static class_304 slotKey(int slot) {
        // Maps a slot to its place on its page: with a page size of 4, slot 6 uses SLOTS[2]. Slot
        // must be non-negative.
        return MoveKeys.SLOTS[slot % MoveKeys.PAGE_SIZE];
    }

    /** Whether that slot's key is held right now; false if the slot is not on the current page. */
    public static boolean slotDown(int slot) {
        // Negative or too large when the slot is on another page; the bound checks against
        // SLOTS.length.
        int rel = slot - ClientState.page * MoveKeys.PAGE_SIZE;
        return rel >= 0 && rel < MoveKeys.SLOTS.length
                && MoveKeys.SLOTS[rel].m_90857_();
    }

    /** The current page of move slots. */
    public static int page() { return ClientState.page; }

    /** Open the skill tree for the selected power. No-op if there is none to show. */
    public static void openSkills() {
        Power p = ClientState.power;
        // Nothing to show when the power has neither a skill tree nor styles.
        if (p == null || (p.skills == null && p.styles.isEmpty())) return;
        class_310.m_91087_().m_91152_(new SkillTreeScreen(p.id));
    }

    public static boolean wheelOpen() {
        return class_310.m_91087_().f_91080_ instanceof WheelScreen;
    }

    /** Registered key hooks, by id. */
    static final Map<class_2960, KeyHook> HOOKS = new HashMap<>();

    /**
     * A second hook with the same id replaces the first.
     */
    public static void keyHook(class_2960 id, KeyHook hook) { HOOKS.put(id, hook); }

    public interface KeyHook { boolean key(int slot, boolean down, boolean sneak); }
}
