/*
 * Defines a global loot modifier that appends one item when all its conditions hold, plus a
 * hand-written codec that builds it from JSON. The modifier type is always registered so data that
 * names it loads; the items reach a bus and the modifiers add anything only when ON is true. Item
 * entities joining any level are printed, whether or not a modifier dropped them.
 */
package com.rentevio.probe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.common.loot.IGlobalLootModifier;
import com.rentevio.forgeport.common.loot.LootTableIdCondition;
import com.rentevio.forgeport.event.entity.EntityJoinLevelEvent;
import com.rentevio.forgeport.registries.DeferredRegister;
import com.rentevio.forgeport.registries.ForgeRegistries;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.*;

/**
 * The probe's loot modifier type probe:add_item ({"item": id, "conditions": [...]}, conditions read through
 * LootTableIdCondition.TYPES). With -Dprobe.loot=true it registers the items probe:bone and probe:gold, its modifiers
 * add their items and it prints "[probe] drop <stack>" for every item entity that joins a level.
 */
public class LootProbe {
    /**
     * Read once at class load, so the property must be set before this class is used.
     */
    static final boolean ON = Boolean.getBoolean("probe.loot");
    static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "probe");
    static final DeferredRegister<Codec<? extends IGlobalLootModifier>> MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "probe");

    /**
     * Each condition is a predicate over the class_47 context, built by the factories in
     * LootTableIdCondition.TYPES.
     */
    record AddItem(class_2960 item, List<Predicate<class_47>> conditions) implements IGlobalLootModifier {
        @Override
        public ObjectArrayList<class_1799> apply(ObjectArrayList<class_1799> loot, class_47 context) {
            // An empty condition list makes allMatch true, so such a modifier always adds its
            // item; with ON false the list comes back untouched.
            if (ON && conditions.stream().allMatch(c -> c.test(context)))
                loot.add(new class_1799(class_7923.field_41178.method_10223(item)));
            // The same list is returned, with one stack appended when the conditions held.
            return loot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            return CODEC;
        }
    }

    /**
     * Decodes only JSON: the input is cast to JsonObject, and the whole input is returned as the
     * remainder.
     */
    static final Codec<AddItem> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<AddItem, T>> decode(DynamicOps<T> ops, T input) {
            JsonObject json = (JsonObject) input;
            List<Predicate<class_47>> conditions = new ArrayList<>();
            for (JsonElement c : json.getAsJsonArray("conditions"))
                conditions.add(LootTableIdCondition.TYPES.get(new class_2960(c.getAsJsonObject().get("condition").getAsString())).apply(c.getAsJsonObject()));
            return DataResult.success(Pair.of(new AddItem(new class_2960(json.get("item").getAsString()), conditions), input));
        }
    };

    public LootProbe() {
        // Entries are added before the registers are attached to the bus, so they are present when
        // the registry events fire.
        ITEMS.register("bone", () -> new class_1792(new class_1792.class_1793()));
        ITEMS.register("gold", () -> new class_1792(new class_1792.class_1793()));
        MODIFIERS.register("add_item", () -> CODEC);
        // Always attached, so the add_item type exists even when ON is false.
        MODIFIERS.register(ModLoading.currentModBus());
        if (!ON) return;
        // Only with ON set do probe:bone and probe:gold actually reach the item registry.
        ITEMS.register(ModLoading.currentModBus());
        MinecraftForge.EVENT_BUS.addListener((EntityJoinLevelEvent e) -> {
            if (e.getEntity() instanceof class_1542 item) System.out.println("[probe] drop " + item.method_6983());
        });
    }
}
