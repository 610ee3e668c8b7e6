/*
 * Attaches Fabric's server-side callbacks, once, as events on MinecraftForge.EVENT_BUS, and first
 * runs the core loot and biome registrations. ModLoading.construct calls init before every mod is
 * constructed; the synchronized done flag turns every call after the first into a no-op. The
 * tracking bridge sends an entity's extra spawn data, which ClientHooks reads on the client.
 * Server start and stop bracket the server reference held by PacketDistributor.Server.
 */
package com.rentevio.forgeport.boot;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.common.loot.GlobalLootModifiers;
import com.rentevio.forgeport.common.loot.LootTableIdCondition;
import com.rentevio.forgeport.common.world.BiomeModifiers;
import com.rentevio.forgeport.event.RegisterCommandsEvent;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.event.entity.EntityLeaveLevelEvent;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.event.level.LevelEvent;
import com.rentevio.forgeport.event.server.ServerAboutToStartEvent;
import com.rentevio.forgeport.event.server.ServerStartedEvent;
import com.rentevio.forgeport.event.server.ServerStoppedEvent;
import com.rentevio.forgeport.event.server.ServerStoppingEvent;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.fml.LogicalSide;
import com.rentevio.forgeport.network.NetworkHooks;
import com.rentevio.forgeport.network.PacketDistributor;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Global game/server event bridges shipped by the forgeport core: attach once, then mods listen on
 * {@link MinecraftForge#EVENT_BUS}.
 *
 * <p>{@link #init()} is idempotent.
 */
public final class Hooks {

    /**
     * Set under the class lock on the first init and never cleared.
     */
    private static boolean done;

    private Hooks() {}

    public static synchronized void init() {
        if (done) {
            return;
        }
        done = true;

        // These run only on the first init, which ModLoading.construct reaches before any mod's
        // classes are constructed.
        com.rentevio.forgeport.common.ForgeMod.register();
        LootTableIdCondition.register();
        GlobalLootModifiers.register();
        BiomeModifiers.load();

        IEventBus bus = MinecraftForge.EVENT_BUS;

        // Server ticks carry the server instance, and each tick posts a START event and an END
        // event.
        ServerTickEvents.START_SERVER_TICK.register(server -> bus.post(
                new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, server)));
        ServerTickEvents.END_SERVER_TICK.register(server -> bus.post(
                new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, server)));
        // World ticks are tagged LogicalSide.SERVER, which tells them apart from the client-tagged
        // ones that ClientHooks posts.
        ServerTickEvents.START_WORLD_TICK.register(world -> bus.post(
                new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, world, () -> true)));
        ServerTickEvents.END_WORLD_TICK.register(world -> bus.post(
                new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, world, () -> true)));

        ServerWorldEvents.LOAD.register((server, world) -> bus.post(new LevelEvent.Load(world)));
        ServerWorldEvents.UNLOAD.register((server, world) -> bus.post(new LevelEvent.Unload(world)));

        // This is the same event type ClientHooks posts for client-side unloads.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> bus.post(new EntityLeaveLevelEvent(entity, world)));

        // Fabric passes the tracked entity first, but the events take the player first. Fabric calls
        // this after the spawn packet went out; an entity's extra spawn data follows it.
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, trackingPlayer) -> {
            // A null result means the entity has no extra spawn data; otherwise the packet is
            // passed to the player's field_13987.method_14364 before StartTracking is posted, so
            // listeners run after it has been handed over.
            var spawnData = NetworkHooks.spawnData(trackedEntity);
            if (spawnData != null) trackingPlayer.field_13987.method_14364(spawnData);
            bus.post(new PlayerEvent.StartTracking(trackingPlayer, trackedEntity));
        });
        // Like StartTracking, the player goes first and the entity second.
        EntityTrackingEvents.STOP_TRACKING.register((trackedEntity, trackingPlayer) ->
                bus.post(new PlayerEvent.StopTracking(trackingPlayer, trackedEntity)));

        // Origin and destination are passed as their method_27983 values, not as the world
        // objects.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                bus.post(new PlayerEvent.PlayerChangedDimensionEvent(player,
                        origin.method_27983(), destination.method_27983())));

        // Both login and logout events take the handler's field_14140.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                bus.post(new PlayerEvent.PlayerLoggedInEvent(handler.field_14140)));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                bus.post(new PlayerEvent.PlayerLoggedOutEvent(handler.field_14140)));
        // alive is true when the player comes back from the End, which is Forge's endConquered.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                bus.post(new PlayerEvent.PlayerRespawnEvent(newPlayer, alive)));

        // Fabric supplies the dispatcher, registry access and environment, and the event takes
        // them in the order dispatcher, environment, registry access.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                bus.post(new RegisterCommandsEvent(dispatcher, environment, registryAccess)));

        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // The server is stored before ServerAboutToStartEvent, so its listeners and every
            // later one can reach it through PacketDistributor.
            PacketDistributor.Server.set(server);
            bus.post(new ServerAboutToStartEvent(server));
        });
        ServerLifecycleEvents.SERVER_STARTED.register(server -> bus.post(new ServerStartedEvent(server)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> bus.post(new ServerStoppingEvent(server)));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            bus.post(new ServerStoppedEvent(server));
            // The server is cleared only after ServerStoppedEvent, so stopped listeners still see
            // it; it stays null until the next start.
            PacketDistributor.Server.set(null);
        });
    }
}
