/*
 * The constructor attaches five deferred registers to the probe's own mod bus and adds listeners
 * that record arriving registry events, add an extra item, give the golem its attributes and fill
 * the probe tab. The static RegistryObjects resolve only after those registers fire. A /probereg
 * command on the game bus calls report, which prints registry lookups and then uses a spawn egg.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.common.ForgeMod;
import com.rentevio.forgeport.common.ForgeSpawnEggItem;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.BuildCreativeModeTabContentsEvent;
import com.rentevio.forgeport.event.RegisterCommandsEvent;
import com.rentevio.forgeport.event.entity.EntityAttributeCreationEvent;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.fml.ModList;
import com.rentevio.forgeport.fml.ModLoadingContext;
import com.rentevio.forgeport.fml.event.lifecycle.FMLCommonSetupEvent;
import com.rentevio.forgeport.fml.loading.FMLPaths;
import com.rentevio.forgeport.registries.DeferredRegister;
import com.rentevio.forgeport.registries.ForgeRegistries;
import com.rentevio.forgeport.registries.RegisterEvent;
import com.rentevio.forgeport.registries.RegistryObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;

/** The probe's @Mod class: registers an item, a mob with its egg and attributes, a tab and a registry of its own. */
public class ProbeMod {
    static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "probe");
    static final DeferredRegister<class_1299<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_TYPES, "probe");
    static final DeferredRegister<class_1320> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "probe");
    static final DeferredRegister<class_1761> TABS = DeferredRegister.create(ForgeRegistries.Keys.CREATIVE_MODE_TABS, "probe");
    /**
     * A registry of its own, probe:things, holding plain Strings.
     */
    static final DeferredRegister<String> THINGS = DeferredRegister.create(new class_2960("probe", "things"), "probe");
    static final RegistryObject<class_1792> RUBY = ITEMS.register("ruby", () -> new class_1792(new class_1792.class_1793()));
    /**
     * The factory calls GOLEM.get() only when an entity is created, which is after the register
     * has fired.
     */
    static final RegistryObject<class_1299<ProbeGolem>> GOLEM = ENTITIES.register("golem", () -> new class_1299<>(l -> new ProbeGolem(ProbeMod.GOLEM.get(), l)));
    /**
     * The egg takes the RegistryObject rather than the type, with colours 0x112233 and 0x445566.
     */
    static final RegistryObject<ForgeSpawnEggItem> EGG = ITEMS.register("golem_spawn_egg", () -> new ForgeSpawnEggItem(GOLEM, 0x112233, 0x445566, new class_1792.class_1793()));
    static final RegistryObject<class_1320> LUCK = ATTRIBUTES.register("luck", () -> new class_1329("probe.luck", 2, 0, 10));
    static final RegistryObject<class_1761> TAB = TABS.register("tab", class_1761::new);
    static final RegistryObject<String> THING = THINGS.register("thing", () -> "hello");
    /**
     * Registry paths in arrival order, printed at common setup to show which registry events came
     * before it.
     */
    static final List<String> EVENTS = new ArrayList<>();

    public ProbeMod() {
        IEventBus bus = ModLoading.currentModBus();
        // Prints the active namespace, whether this bus is the probe's and not the core's, whether
        // the core and a mod named "nope" are loaded, and the config directory relative to the
        // game directory.
        System.out.println("[probe] construct " + ModLoadingContext.get().getActiveNamespace() + " own bus " + (bus == ModLoading.bus("probe") && bus != ModLoading.bus("zemobakicore"))
                + " loaded " + ModList.get().isLoaded("zemobakicore") + "/" + ModList.get().isLoaded("nope") + " config " + FMLPaths.GAMEDIR.get().relativize(FMLPaths.CONFIGDIR.get()));
        // All five registers are attached during construction, before any registry event.
        for (DeferredRegister<?> r : List.of(ITEMS, ENTITIES, ATTRIBUTES, TABS, THINGS)) r.register(bus);
        bus.addListener((RegisterEvent e) -> {
            String name = e.getRegistryKey().method_29177().method_12832();
            // Only the listed paths are recorded, one entry per matching event.
            if (List.of("block", "attribute", "entity_type", "item", "creative_mode_tab", "things").contains(name)) EVENTS.add(name);
            // Adds probe:gem through the event rather than a DeferredRegister; report checks it by
            // id.
            e.register(ForgeRegistries.Keys.ITEMS, helper -> helper.register("gem", new class_1792(new class_1792.class_1793())));
        });
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(GOLEM.get(),
                class_1308.createLivingAttributes().method_26868(class_5134.field_23716, 40).method_26867(LUCK.get()).method_26866()));
        bus.addListener((BuildCreativeModeTabContentsEvent e) -> {
            // Only the probe's own tab receives the ruby.
            if (TAB.getKey().equals(e.getTabKey())) e.getEntries().method_45421(RUBY.get());
        });
        bus.addListener((FMLCommonSetupEvent e) -> System.out.println("[probe] common setup after " + EVENTS));
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent e) -> e.getDispatcher().register(class_2170.m_82127_("probereg").executes(c -> report(c.getSource().m_81375_()))));
    }

    /** What the registries hold, then the player uses a golem egg on the block below. */
    static int report(class_3222 player) throws CommandSyntaxException {
        class_2960 gem = new class_2960("probe", "gem");
        // "missing" asks about probe:none, which is never registered, and the second contains
        // check uses a fresh unregistered item.
        System.out.println("[probe] ruby " + RUBY.get() + " gem " + ForgeRegistries.ITEMS.containsKey(gem) + " missing " + RegistryObject.create(new class_2960("probe", "none"), ForgeRegistries.ITEMS).isPresent()
                + " contains " + ForgeRegistries.ITEMS.containsValue(RUBY.get()) + "/" + ForgeRegistries.ITEMS.containsValue(new class_1792(new class_1792.class_1793()))
                + " thing " + THING.get() + " golem " + ForgeRegistries.ENTITY_TYPES.getKey(GOLEM.get()));
        System.out.println("[probe] attributes " + ForgeRegistries.ATTRIBUTES.getKey(ForgeMod.SWIM_SPEED.get()) + " " + ForgeRegistries.ATTRIBUTES.getKey(LUCK.get())
                + " player reach " + player.method_26825(ForgeMod.ENTITY_REACH.get()) + "/" + player.method_26825(ForgeMod.BLOCK_REACH.get()));
        // Compares the entry for GOLEM in class_1826.field_8914 with EGG by identity and checks
        // whether class_2315.field_10919 has a key for EGG.
        System.out.println("[probe] tab " + TAB.get().method_45414() + " egg " + (class_1826.field_8914.get(GOLEM.get()) == EGG.get()) + " dispense " + class_2315.field_10919.containsKey(EGG.get()));
        class_1799 eggs = new class_1799(EGG.get());
        // The target is one step from the player's block position in the field_11033 direction,
        // hit on its field_11036 face from a zero vector.
        class_2338 below = player.method_24515().method_10093(class_2350.field_11033);
        class_1269 result = eggs.method_7981(new class_1838(player.method_37908(), player, class_1268.field_5808, eggs, new class_3965(new class_243(0, 0, 0), class_2350.field_11036, below, false)));
        // The count after use shows whether the egg was consumed.
        System.out.println("[probe] egg used " + result + " left " + eggs.method_7947());
        // Returned as the command's result.
        return 1;
    }
}
