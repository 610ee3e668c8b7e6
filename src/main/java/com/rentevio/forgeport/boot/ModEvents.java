/*
 * Posts one mod's common setup events on its bus. It collects entity attribute registrations and
 * passes them to Fabric, binds spawn eggs, and attaches a creative-tab listener that posts
 * BuildCreativeModeTabContentsEvent. It then posts FMLCommonSetupEvent. ModLoading.construct calls
 * it last, after subscribers are registered and deferred registers are flushed.
 */
package com.rentevio.forgeport.boot;

import com.rentevio.forgeport.common.ForgeSpawnEggItem;
import com.rentevio.forgeport.event.BuildCreativeModeTabContentsEvent;
import com.rentevio.forgeport.event.entity.EntityAttributeCreationEvent;
import com.rentevio.forgeport.eventbus.EventBus;
import com.rentevio.forgeport.fml.event.lifecycle.FMLCommonSetupEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_5132;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

final class ModEvents {

    private ModEvents() {}

    /** Posts the common-side mod-bus setup events for the mod. */
    static void common(String modId) {
        EventBus bus = ModLoading.bus(modId);

        // Translate EntityAttributeCreationEvent into Fabric's default-attribute registrations.
        Map<class_1299<? extends class_1309>, class_5132> attrs = new LinkedHashMap<>();
        // Listeners fill attrs during this post, and the LinkedHashMap makes the Fabric
        // registrations below follow the order in which the entries were added.
        bus.post(new EntityAttributeCreationEvent(attrs));
        attrs.forEach((type, builder) -> FabricDefaultAttributeRegistry.register(type, builder));

        ForgeSpawnEggItem.bind();

        // Each constructed mod adds its own listener, and each listener fires for every tab, so
        // every mod's bus sees every tab.
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((tab, entries) -> {
            // tabKey is null when the tab has no key in field_44687.
            class_5321<class_1761> tabKey = class_7923.field_44687.method_29113(tab).orElse(null);
            // Attribute this tab-population event to `modId`, whichever mod owns the tab.
            String prev = ModLoading.current;
            // The previous value is restored in finally, so an exception thrown by a listener
            // cannot leave current set to this modId.
            ModLoading.current = modId;
            try {
                bus.post(new BuildCreativeModeTabContentsEvent(tab, tabKey, entries));
            } finally {
                ModLoading.current = prev;
            }
        });

        // Posted last, after attributes, eggs and the tab listener are in place.
        bus.post(new FMLCommonSetupEvent());
    }
}
