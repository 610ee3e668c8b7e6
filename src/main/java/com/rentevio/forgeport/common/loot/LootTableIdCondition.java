/*
 * Provides a loot predicate that passes only when the context's queried table id equals a fixed
 * target. It also holds a map of JSON readers keyed by condition type, into which register() puts
 * the reader for this condition. register() must run before any JSON naming forge:loot_table_id is
 * looked up in TYPES.
 */
package com.rentevio.forgeport.common.loot;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2960;
import net.minecraft.class_47;

/**
 * Loot condition {@code forge:loot_table_id}: true when the loot context is rolling the given
 * table. The stand-in has no loot-condition registry, so its type (a JSON reader) is kept in
 * {@link #TYPES}.
 */
public class LootTableIdCondition implements Predicate<class_47> {
    /** What a loot context reports when no table id was recorded for it. */
    public static final class_2960 UNKNOWN_LOOT_TABLE = new class_2960("forge", "unknown_loot_table");
    /**
     * A concurrent map, so readers can be added and looked up from different threads. A second put
     * for the same type replaces the first reader.
     */
    public static final Map<class_2960, Function<JsonObject, Predicate<class_47>>> TYPES = new ConcurrentHashMap<>();

    private final class_2960 targetLootTableId;

    public LootTableIdCondition(class_2960 targetLootTableId) {
        this.targetLootTableId = targetLootTableId;
    }

    @Override
    public boolean test(class_47 context) {
        // A context with no recorded id reports UNKNOWN_LOOT_TABLE. A condition whose target is
        // forge:unknown_loot_table therefore matches every such context.
        return context.getQueriedLootTableId().equals(targetLootTableId);
    }

    /** Reads {@code {"condition": "forge:loot_table_id", "loot_table_id": "<id>"}}. */
    public static void register() {
        // A missing loot_table_id member makes json.get return null, and getAsString then throws.
        // The id string goes unchanged to the one-argument class_2960 constructor.
        TYPES.put(new class_2960("forge", "loot_table_id"), json -> new LootTableIdCondition(new class_2960(json.get("loot_table_id").getAsString())));
    }
}
