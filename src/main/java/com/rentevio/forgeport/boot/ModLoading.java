package com.rentevio.forgeport.boot;

import com.rentevio.forgeport.api.distmarker.Dist;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.eventbus.EventBus;
import com.rentevio.forgeport.eventbus.api.Event;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.fml.loading.FMLEnvironment;
import com.rentevio.forgeport.gametest.ForgeGameTestHooks;
import com.rentevio.forgeport.registries.DeferredRegister;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_4519;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The forgeport boot: replicates {@code @Mod} loading from each mod's index resource. */
public final class ModLoading {

    static final Logger LOG = LoggerFactory.getLogger("forgeport");

    /** Per-mod event buses, keyed by the owning modid. */
    static final Map<String, EventBus> BUSES = new LinkedHashMap<>();
    /** The constructed {@code @Mod} instances, keyed by modid. */
    static final Map<String, List<Object>> INSTANCES = new LinkedHashMap<>();

    /** The modid that work is currently attributed to (set during construction, client setup and tab population). */
    static String current;

    private ModLoading() {}

    /** The modid that work is currently attributed to, or null. */
    public static String currentModId() {
        return current;
    }

    /** The per-mod event bus of the current modid. */
    public static IEventBus currentModBus() {
        return bus(current);
    }

    /** The per-mod event bus for {@code modId} (created on first use). */
    public static EventBus bus(String modId) {
        // Repeated calls for the same modid return the same bus.
        return BUSES.computeIfAbsent(modId, EventBus::new);
    }

    /** Every per-mod bus created so far. */
    public static Iterable<EventBus> modBuses() {
        return BUSES.values();
    }

    /** Posts the event to every per-mod bus, in creation order. */
    public static void postModBus(Event event) {
        // The copy lets a listener create a new bus without breaking iteration. A bus created that
        // way does not receive this event.
        for (EventBus b : new ArrayList<>(BUSES.values())) {
            b.post(event);
        }
    }

    /** Posts an event synchronously on {@code modId}'s bus. */
    public static void postModBus(String modId, Event event) {
        bus(modId).post(event);
    }

    /** Reads the {@code META-INF/forgeport/<modid>.index} resource. */
    static List<Entry> index(String modId) {
        String path = "META-INF/forgeport/" + modId + ".index";
        InputStream in = ModLoading.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            // A mod without an index fails at once rather than loading nothing.
            throw new IllegalStateException("Missing " + path);
        }
        List<Entry> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                // Each line holds whitespace-separated kind, type, dist and bus. Extra columns are
                // ignored, and lines with fewer than four, blank ones included, are skipped.
                String[] p = line.trim().split("\\s+");
                if (p.length >= 4) {
                    out.add(new Entry(p[0], p[1], p[2], p[3]));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** Is this entry active on the current dist? ({@code client}/{@code server} on their side; anything else on both.) */
    static boolean active(Entry e) {
        return switch (e.dist) {
            case "client" -> FMLEnvironment.dist == Dist.CLIENT;
            case "server" -> FMLEnvironment.dist == Dist.DEDICATED_SERVER;
            default -> true;
        };
    }

    /**
     * Construct a mod: instantiate its {@code @Mod} classes, register its event subscribers and
     * gametests from its index, and post its common setup events.
     */
    public static void construct(String modId) {
        // The shared core comes up before the first mod class is loaded. Later calls return
        // immediately.
        Hooks.init(); // idempotent: bring up the shared core
        List<Entry> entries = index(modId);
        ClassLoader cl = ModLoading.class.getClassLoader();
        // Attribute everything done during this mod's construction to `modId`.
        String prev = current;
        current = modId;
        try {
            // The bus is created before any constructor runs, so currentModBus in a constructor
            // finds it.
            bus(modId);

            // pass 1: construct @Mod classes.
            for (Entry e : entries) {
                // Mod entries ignore the dist and bus columns and are constructed on both sides.
                if (!e.kind.equals("mod")) continue;
                // A no-argument constructor of any visibility is required. The class is
                // initialized here.
                Constructor<?> ctor = Class.forName(e.type, true, cl).getDeclaredConstructor();
                ctor.setAccessible(true);
                INSTANCES.computeIfAbsent(modId, k -> new ArrayList<>()).add(ctor.newInstance());
                LOG.info("Constructed {} of {}", e.type, modId);
            }

            // pass 2: subscriber classes -> their bus, in index order.
            for (Entry e : entries) {
                if (!e.kind.equals("subscriber") || !active(e)) continue;
                Class<?> cls = Class.forName(e.type, false, cl); // not initialized here
                // A bus column of "mod" selects this mod's bus. Any other value selects the game
                // bus.
                if (e.bus.equals("mod")) {
                    bus(modId).register(cls);
                } else {
                    MinecraftForge.EVENT_BUS.register(cls);
                }
                LOG.info("Registered {} on the {} bus", e.type, e.bus.equals("mod") ? modId : "game");
            }

            // Runs after constructors and subscribers, so registers they created for this mod are
            // flushed.
            DeferredRegister.flush(modId);

            // Claim each gametest class for this mod, then register its test methods.
            if (ForgeGameTestHooks.isGametestEnabled()) {
                for (Entry g : entries) {
                    if (!g.kind.equals("gametest")) continue;
                    Class<?> gameTest = Class.forName(g.type, true, cl);
                    // The class is claimed for this mod before its test methods are registered.
                    ForgeGameTestHooks.claim(gameTest, modId);
                    class_4519.method_36068(gameTest);
                }
            }

            // Post this mod's common-side setup events.
            ModEvents.common(modId);
        } catch (ReflectiveOperationException ex) {
            // Any reflective failure aborts this mod with its modid in the message. current is
            // still restored by finally.
            throw new RuntimeException("Failed to construct " + modId, ex);
        } finally {
            current = prev;
        }
    }

    /**
     * Post the client-side mod-bus events ({@link com.rentevio.forgeport.client.event.EntityRenderersEvent},
     * {@link com.rentevio.forgeport.client.event.RegisterClientReloadListenersEvent},
     * {@link com.rentevio.forgeport.client.event.RegisterKeyMappingsEvent},
     * {@link com.rentevio.forgeport.fml.event.lifecycle.FMLClientSetupEvent}) on {@code modId}'s bus,
     * and bridge its {@link com.rentevio.forgeport.client.extensions.common.IClientItemExtensions}
     * onto Fabric's builtin item renderer.
     */
    public static void client(String modId) {
        // Uses the same save-and-restore as construct, so client-side work is attributed to modId.
        String prev = current; // attribute like construct()
        current = modId;
        try {
            ClientModEvents.client(modId);
        } finally {
            current = prev;
        }
    }

    /** One line of the mod's index. */
    record Entry(String kind, String type, String dist, String bus) {}
}
