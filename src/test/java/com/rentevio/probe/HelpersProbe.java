/*
 * Exercises client-side helper hooks of a Forge-style mod. All wiring happens in the constructor,
 * which returns at once unless ACT is set, then registers the deferred items and adds listeners on
 * two buses. Mod-bus listeners run during loading and client setup. Game-bus listeners run at
 * login, after every GUI frame and on chat in both directions.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.client.ForgeHooksClient;
import com.rentevio.forgeport.client.event.ClientChatEvent;
import com.rentevio.forgeport.client.event.ClientChatReceivedEvent;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.client.event.EntityRenderersEvent;
import com.rentevio.forgeport.client.event.RegisterClientReloadListenersEvent;
import com.rentevio.forgeport.client.event.RenderGuiEvent;
import com.rentevio.forgeport.client.extensions.common.IClientItemExtensions;
import com.rentevio.forgeport.common.ForgeMod;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.fml.event.lifecycle.FMLClientSetupEvent;
import com.rentevio.forgeport.registries.DeferredRegister;
import com.rentevio.forgeport.registries.ForgeRegistries;
import com.rentevio.forgeport.registries.RegistryObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.*;

/**
 * The client helpers as a Forge mod uses them, all only with -Dprobe.helpers=true: a reload listener reading
 * assets/probe/probe.txt, the entity-renderer events, the item probe:lamp with a custom renderer (drawn once at client
 * setup through Fabric's registry; probe:candle has none), the main render target's stencil (enabled), the frame's
 * partial tick, the player's step height (its addition set to 1, then -1) and the chat both ways, each printed as
 * "[probe] ...". It cancels the chat "/cancel", empties "/empty", turns "/killme" into "/kill", hides received
 * "...<--[HERE]" and shouts "Killed ...".
 */
public class HelpersProbe {
    /**
     * Read once at class load, so the property must be set on the command line before this class
     * is first touched.
     */
    static final boolean ACT = Boolean.getBoolean("probe.helpers");
    static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "probe");
    /**
     * The supplier runs only when the register fires; the client setup listener expects to reach
     * this anonymous renderer through BuiltinItemRendererRegistry, and the renderer only prints
     * the stack and the light value.
     */
    static final RegistryObject<class_1792> LAMP = ITEMS.register("lamp", () -> new class_1792(new class_1792.class_1793()) {
        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override
                public class_756 getCustomRenderer() {
                    return new class_756() {
                        @Override
                        public void method_3166(class_1799 stack, class_811 context, class_4587 pose, class_4597 buffers, int light, int overlay) {
                            System.out.println("[probe] lamp drawn " + stack + " light " + light);
                        }
                    };
                }
            });
        }
    });

    /**
     * Registered with no client extensions, so the setup listener prints whatever the registry
     * returns for an item without a custom renderer.
     */
    static final RegistryObject<class_1792> CANDLE = ITEMS.register("candle", () -> new class_1792(new class_1792.class_1793()));

    /**
     * Every line carries the "[probe]" prefix so test output can be filtered for it.
     */
    static void say(Object text) {
        System.out.println("[probe] " + text);
    }

    public HelpersProbe() {
        // With the property off, the static DeferredRegister entries exist but never reach a bus,
        // so neither item is registered.
        if (!ACT) return;
        IEventBus bus = ModLoading.currentModBus();
        // Must run during construction, before the registry events fire on this bus.
        ITEMS.register(bus);
        bus.addListener((RegisterClientReloadListenersEvent e) -> e.registerReloadListener((class_4013) manager -> {
            // Reads only the first line of probe:probe.txt; orElseThrow fails the reload if the
            // resource is absent, and try-with-resources closes the reader.
            try (var in = manager.method_14486(new class_2960("probe", "probe.txt")).orElseThrow().method_43039()) {
                say("client reload " + in.readLine());
            } catch (IOException ex) {
                // The reload callback cannot throw checked exceptions, so read failures are
                // wrapped unchecked.
                throw new UncheckedIOException(ex);
            }
        }));
        bus.addListener((EntityRenderersEvent.RegisterLayerDefinitions e) -> say("layer definitions"));
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) -> say("renderers"));
        // Prints only whether getSkin("default") returned non-null.
        bus.addListener((EntityRenderersEvent.AddLayers e) -> say("add layers default skin " + (e.getSkin("default") != null)));
        bus.addListener((FMLClientSetupEvent e) -> {
            // Passes null for the context, pose and buffers with light 15 and overlay 0; this
            // works only because the probe's renderer ignores them, and it prints "light 15".
            BuiltinItemRendererRegistry.INSTANCE.get(LAMP.get()).render(new class_1799(LAMP.get()), null, null, null, 15, 0);
            say("builtin renderer for candle " + BuiltinItemRendererRegistry.INSTANCE.get(CANDLE.get()));
            // The stencil state is printed before and after enableStencil, so the two lines show
            // the change.
            class_276 target = class_310.method_1551().method_1522();
            say("stencil " + target.isStencilEnabled());
            target.enableStencil();
            say("stencil " + target.isStencilEnabled());
        });
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn e) -> {
            // After the starting height, each value is set on the STEP_HEIGHT_ADDITION attribute
            // and the height is read right away, so the line holds three heights; the attribute is
            // left at -1.
            StringBuilder steps = new StringBuilder("step height " + e.getPlayer().getStepHeight());
            for (double add : new double[] {1, -1}) {
                e.getPlayer().method_5996(ForgeMod.STEP_HEIGHT_ADDITION.get()).method_6192(add);
                steps.append(' ').append(e.getPlayer().getStepHeight());
            }
            say(steps);
        });
        // Fires after every GUI frame, so this prints continuously while the game renders.
        MinecraftForge.EVENT_BUS.addListener((RenderGuiEvent.Post e) -> say("frame partial tick " + ForgeHooksClient.partialTick + " gui " + e.getPartialTick()));
        MinecraftForge.EVENT_BUS.addListener((ClientChatEvent e) -> {
            say("sent " + e.getMessage());
            // The checks run in sequence on the current message without returning early; "/killme"
            // matches neither earlier string, so only the last branch rewrites it.
            if (e.getMessage().equals("/cancel")) e.setCanceled(true);
            if (e.getMessage().equals("/empty")) e.setMessage("");
            if (e.getMessage().equals("/killme")) e.setMessage("/kill");
        });
        MinecraftForge.EVENT_BUS.addListener((ClientChatReceivedEvent e) -> {
            // Matching uses the flattened text of the component, not its structure.
            String text = e.getMessage().getString();
            say("received " + text + " system " + e.isSystem());
            if (text.endsWith("<--[HERE]")) e.setCanceled(true);
            // The replacement is a plain literal of the upper-cased text, so the original
            // formatting is dropped.
            if (text.startsWith("Killed ")) e.setMessage(class_2561.method_43470(text.toUpperCase()));
        });
    }
}
