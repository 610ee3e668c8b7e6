/*
 * Loads datapack-defined loot modifiers on each resource reload and applies them in a fixed order
 * to generated loot. register adds one reload listener, and that listener calls load. load first
 * builds an ordered set of ids from every copy of the forge list file, then decodes each id's own
 * JSON through the codec registered for its "type". The result replaces the volatile modifiers
 * list in a single write, and modifyLoot reads that list to feed each modifier's output into the
 * next.
 */
package com.rentevio.forgeport.common.loot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.rentevio.forgeport.registries.DeferredRegister;
import com.rentevio.forgeport.registries.ForgeRegistries;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_47;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Forge's <em>global loot modifier</em> system. Modifiers are
 * datapack JSON files in Forge's own format:
 * <ul>
 *   <li>{@code data/forge/loot_modifiers/global_loot_modifiers.json} — the
 *       ordered id list: {@code {"replace": bool, "entries": [id, ...]}}</li>
 *   <li>{@code data/<ns>/loot_modifiers/<path>.json} — each modifier:
 *       {@code {"type": "<codec id>", ...fields}}</li>
 * </ul>
 */
public final class GlobalLootModifiers {
    static final Logger LOG = LoggerFactory.getLogger("forgeport");
    static final Gson GSON = new Gson();
    /**
     * Replaced as a whole with an immutable copy, so modifyLoot iterates a list from one finished
     * load, never one still being built.
     */
    static volatile List<IGlobalLootModifier> modifiers = List.of();
    private static boolean registered;

    private GlobalLootModifiers() {}

    public static synchronized void register() {
        // The flag, checked under synchronized, keeps the listener from being added more than
        // once.
        if (registered) return;
        registered = true;
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return new class_2960("forge", "loot_modifiers");
            }

            @Override
            public void method_14491(class_3300 manager) {
                load(manager);
            }
        });
    }

    static void load(class_3300 manager) {
        // 1. collect the ordered modifier ids (layered: later files can replace)
        Set<class_2960> ids = new LinkedHashSet<>();
        // Every copy of the list file is read in the order returned, each one layering on the ids
        // gathered before it.
        for (class_3298 resource : manager.method_14489(new class_2960("forge", "loot_modifiers/global_loot_modifiers.json"))) {
            try (Reader reader = resource.method_43039()) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // A true replace drops the ids from earlier files. When the key is missing, the
                // entries are appended.
                if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                for (JsonElement e : json.getAsJsonArray("entries")) {
                    class_2960 id = new class_2960(e.getAsString());
                    // Remove-then-add moves a repeated id to the end: the set [a, b] plus a file
                    // listing a becomes [b, a].
                    ids.remove(id);
                    ids.add(id);
                }
            } catch (Exception e) {
                // A bad file is logged and skipped. Ids it added before the error stay in the set.
                LOG.error("Couldn't parse loot modifier list from {}", resource.method_14480(), e);
            }
        }

        // 2. parse each modifier through its codec
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        Map<class_2960, ?> serializers =
                DeferredRegister.custom(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.method_29177());
        for (class_2960 id : ids) {
            // An id a:b/c is read from the resource a:loot_modifiers/b/c.json.
            Optional<class_3298> resource = manager.method_14486(new class_2960(id.method_12836(), "loot_modifiers/" + id.method_12832() + ".json"));
            if (resource.isEmpty()) {
                LOG.error("Missing loot modifier {}", id);
                continue;
            }
            try (Reader reader = resource.get().method_43039()) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // A missing type key throws here and is caught below, which skips only this
                // modifier.
                class_2960 type = new class_2960(json.get("type").getAsString());
                @SuppressWarnings("unchecked")
                Codec<? extends IGlobalLootModifier> codec = (Codec<? extends IGlobalLootModifier>) serializers.get(type);
                if (codec == null) {
                    LOG.error("Unknown loot modifier type {} in {}", type, id);
                    continue;
                }
                // resultOrPartial logs the error but still adds a partial result if the codec
                // produced one. A complete failure adds nothing.
                codec.parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(err -> LOG.error("Couldn't parse loot modifier {}: {}", id, err))
                        .ifPresent(loaded::add);
            } catch (Exception e) {
                LOG.error("Couldn't parse loot modifier {}", id, e);
            }
        }
        // An empty id set, or entries that all fail, still replaces the previous list and leaves
        // no active modifiers.
        modifiers = List.copyOf(loaded);
        LOG.info("Loaded {} global loot modifiers", loaded.size());
    }

    /** Applies every active modifier, in order, to a loot table's generated stack list. */
    public static ObjectArrayList<class_1799> modifyLoot(class_2960 lootTable, ObjectArrayList<class_1799> original, class_47 context) {
        // Sets the table id on the context before any modifier runs.
        context.setQueriedLootTableId(lootTable);
        ObjectArrayList<class_1799> current = original;
        // The field is read once, so a reload during this call does not change this pass. With no
        // modifiers, original itself is returned.
        for (IGlobalLootModifier m : modifiers) current = m.apply(current, context);
        return current;
    }
}
