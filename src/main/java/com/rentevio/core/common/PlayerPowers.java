package com.rentevio.core.common;

import com.rentevio.core.api.Power;
import com.rentevio.core.api.ResourceBar;
import com.rentevio.core.api.RenteVioAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class PlayerPowers {

    /** Powers the player owns. */
    final List<class_2960> owned = new ArrayList<>();
    /** Automatically granted powers. */
    final List<class_2960> auto = new ArrayList<>();
    /** Runtime state per power. */
    final Map<class_2960, PowerState> engines = new HashMap<>();
    /** Server flags per power. */
    final Map<class_2960, Map<String, Float>> flags = new LinkedHashMap<>();
    /** Index into the visible list, wrapped to its size on use. */
    int selected;
    boolean broadcast = true;
    boolean loaded;
    /**
     * This starts at Long.MIN_VALUE.
     */
    long viewHash = Long.MIN_VALUE;
    int sinceView = 99;
    @Nullable class_2960 lastSelected;
    class_2487 source;

    private List<class_2960> cache;
    private int cacheRegistry = -1;

    void invalidate() {
        cache = null;
    }

    /**
     * The visible list: owned powers that still resolve, then auto powers not already
     * listed. Cached until invalidated or the registry size changes.
     */
    List<class_2960> view() {
        int registry = RenteVioAPI.all().size();
        // The cache rebuilds when the registry count changes. A registry change that keeps the
        // count waits for invalidate.
        if (cache == null || registry != cacheRegistry) {
            List<class_2960> out = new ArrayList<>(owned.size() + auto.size());
            for (class_2960 id : owned) {
                // Unregistered owned ids are hidden here but stay in owned.
                if (RenteVioAPI.get(id) != null) out.add(id);
            }
            for (class_2960 id : auto) {
                // Auto ids are not checked against the registry. An auto id already in out,
                // whether owned or repeated, is added once.
                if (! out.contains(id)) out.add(id);
            }
            // The cached list is unmodifiable, and all() hands out copies.
            this.cache = Collections.unmodifiableList(out);
            this.cacheRegistry = registry;
        }
        return cache;
    }

    /** A copy of every power currently visible. */
    public List<class_2960> all() {
        return new ArrayList<>(view());
    }

    @Nullable
    public Power selectedPower() {
        List<class_2960> all = view();
        if (all.isEmpty()) return null;
        // floorMod wraps any index. With 3 powers, selected -1 picks index 2 and selected 4 picks
        // index 1. The result is null when the id is not registered.
        return RenteVioAPI.get(all.get(Math.floorMod(selected, all.size())));
    }

    /** Index of the selected power in the visible list. */
    public int selectedIndex() {
        int size = view().size();
        return size == 0 ? 0 : Math.floorMod(selected, size);
    }

    public boolean has(class_2960 id) {
        // This checks the raw lists, so it is true for an owned power that view() hides.
        return owned.contains(id) || auto.contains(id);
    }

    /** A detached copy of every server flag, in insertion order. */
    public Map<class_2960, Map<String, Float>> flagsCopy() {
        Map<class_2960, Map<String, Float>> out = new LinkedHashMap<>();
        // Inner maps are copied one level deep. The Float values are shared.
        flags.forEach((id, values) -> out.put(id, new HashMap<>(values)));
        return out;
    }

    /** Reads one server flag, 0 when nothing set it. */
    public float flag(class_2960 id, String name) {
        Map<String, Float> of = flags.get(id);
        return of == null ? 0f : of.getOrDefault(name, 0f);
    }

    PowerState engine(Power power) {
        // One state is made per id. Later calls keep the first Power given.
        return engines.computeIfAbsent(power.id, id -> {
            PowerState state = new PowerState();
            state.power = power;
            // Each resource starts at its bar's start value.
            for (ResourceBar bar : power.bars) state.resources.put(bar.id, bar.start);
            return state;
        });
    }
}
