/*
 * Runs one mod's client setup: it ensures the client hooks exist, then posts the registration
 * events on the mod's bus in a fixed order. Next it registers tint providers for the mod's spawn
 * eggs and bridges custom item renderers, and it posts FMLClientSetupEvent last. ModLoading.client
 * wraps the call so that ModLoading.current names this mod throughout. An item or egg belongs to
 * the mod when the namespace of its id in class_7923.field_41178 equals modId.
 */
package com.rentevio.forgeport.boot;

import com.rentevio.forgeport.client.event.EntityRenderersEvent;
import com.rentevio.forgeport.client.event.RegisterClientReloadListenersEvent;
import com.rentevio.forgeport.client.event.RegisterGuiOverlaysEvent;
import com.rentevio.forgeport.client.event.RegisterKeyMappingsEvent;
import com.rentevio.forgeport.client.extensions.common.IClientItemExtensions;
import com.rentevio.forgeport.common.ForgeSpawnEggItem;
import com.rentevio.forgeport.eventbus.EventBus;
import com.rentevio.forgeport.fml.event.lifecycle.FMLClientSetupEvent;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_7923;

final class ClientModEvents {

    private ClientModEvents() {}

    /** Posts the client-side mod-bus events for the mod and bridges its client item extensions. */
    static void client(String modId) {
        // ClientHooks.init returns at once after its first call, so calling it once per mod
        // attaches the global bridges only once.
        ClientHooks.init();
        EventBus bus = ModLoading.bus(modId);
        bus.post(new RegisterKeyMappingsEvent(class_310.method_1551().field_1690));
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterClientReloadListenersEvent());
        bus.post(new RegisterGuiOverlaysEvent());
        // Renderers are bridged after the registration events and before FMLClientSetupEvent, so
        // setup listeners run after them.
        itemExtensions(modId);
        for (ForgeSpawnEggItem egg : ForgeSpawnEggItem.forgeEggs()) {
            // Only eggs whose id namespace is modId are matched; for example, an egg registered as
            // "foo:bar" is tinted only during the call for "foo", so each mod's call covers just
            // its own eggs.
            if (class_7923.field_41178.method_10221(egg).method_12836().equals(modId)) {
                // Each tint layer's color is egg.method_8016(tintIndex).
                ColorProviderRegistry.ITEM.register((stack, tintIndex) -> egg.method_8016(tintIndex), egg);
            }
        }
        bus.post(new FMLClientSetupEvent());
        ModLoading.LOG.info("Posted the client mod-bus events of {}", modId);
    }

    /** Bridges {@link IClientItemExtensions#getCustomRenderer()} into Fabric's BuiltinItemRendererRegistry. */
    static void itemExtensions(String modId) {
        // The whole item registry is walked, and items from other namespaces are skipped.
        for (class_1792 item : class_7923.field_41178) {
            if (!class_7923.field_41178.method_10221(item).method_12836().equals(modId)) {
                continue;
            }
            // initializeClient hands the item's extensions to this consumer, which decides whether
            // a renderer gets registered.
            item.initializeClient(new Consumer<IClientItemExtensions>() {
                @Override
                public void accept(IClientItemExtensions extensions) {
                    try {
                        // If getCustomRenderer is declared by the interface itself, meaning the
                        // implementation does not override it, no renderer is registered for the
                        // item.
                        if (extensions.getClass().getMethod("getCustomRenderer").getDeclaringClass()
                                == IClientItemExtensions.class) {
                            return; // default: no custom renderer
                        }
                    } catch (NoSuchMethodException e) {
                        // A missing method also means no renderer is registered.
                        return;
                    }
                    // getCustomRenderer is called again on every render, not once here, so each
                    // draw uses whatever renderer the extensions return at that moment.
                    BuiltinItemRendererRegistry.INSTANCE.register(item,
                            (stack, mode, matrices, vertexConsumers, light, overlay) ->
                                    extensions.getCustomRenderer().method_3166(
                                            stack, mode, matrices, vertexConsumers, light, overlay));
                }
            });
        }
    }
}
