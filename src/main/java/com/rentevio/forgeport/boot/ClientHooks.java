/*
 * Bridges Fabric's client callbacks (client and world ticks, entity unload, connection join and
 * disconnect) into events posted on MinecraftForge.EVENT_BUS, and installs the receiver for entity
 * spawn-data packets. init is synchronized and guarded by done, so these callbacks are attached
 * once however often it is called; ClientModEvents.client calls it before each mod's client
 * events. The spawn-data receiver copies the packet payload out first and applies it to the entity
 * later on the client thread.
 */
package com.rentevio.forgeport.boot;

import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.entity.IEntityAdditionalSpawnData;
import com.rentevio.forgeport.event.TickEvent;
import com.rentevio.forgeport.event.entity.EntityLeaveLevelEvent;
import com.rentevio.forgeport.eventbus.api.IEventBus;
import com.rentevio.forgeport.fml.LogicalSide;
import com.rentevio.forgeport.network.NetworkHooks;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;

final class ClientHooks {

    /**
     * Read and set only under the class lock in init; once true it is never reset, so later init
     * calls return at once.
     */
    private static boolean done;

    private ClientHooks() {}

    static synchronized void init() {
        if (done) {
            return;
        }
        done = true;

        IEventBus bus = MinecraftForge.EVENT_BUS;

        ClientTickEvents.START_CLIENT_TICK.register(mc -> bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START)));
        ClientTickEvents.END_CLIENT_TICK.register(mc -> bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)));
        // World ticks here are tagged LogicalSide.CLIENT, while Hooks posts the same event type
        // tagged SERVER, so listeners can tell the two apart.
        ClientTickEvents.START_WORLD_TICK.register(world -> bus.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, world, () -> true)));
        ClientTickEvents.END_WORLD_TICK.register(world -> bus.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, world, () -> true)));

        // This is the same event type Hooks posts for server-side unloads, so a listener that does
        // not check the world receives both.
        ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> bus.post(new EntityLeaveLevelEvent(entity, world)));
        ClientPlayConnectionEvents.JOIN.register((handler, sender, mc) -> bus.post(new ClientPlayerNetworkEvent.LoggingIn(mc.field_1761, mc.field_1724, handler.method_48296())));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> bus.post(new ClientPlayerNetworkEvent.LoggingOut(mc.field_1761, mc.field_1724, handler.method_48296())));

        // Reads the additional spawn data for an entity and hands it to that entity on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHooks.SPAWN_DATA, (client, handler, buf, sender) -> {
            // The entity id comes first, then a length, then exactly that many bytes; this order
            // has to match what NetworkHooks.spawnData writes.
            int entityId = buf.method_10816();
            byte[] data = new byte[buf.method_10816()];
            // The payload is copied into its own array because the handler below runs later on the
            // client thread, not inside this receiver.
            buf.readBytes(data);
            client.execute(() -> {
                // When field_1687 is null, or the entity found for the id does not implement
                // IEntityAdditionalSpawnData, the payload is dropped.
                if (client.field_1687 != null && client.field_1687.method_8469(entityId) instanceof IEntityAdditionalSpawnData aware) {
                    // A fresh buffer over the copied bytes lets readSpawnData read from the start
                    // of exactly this payload.
                    aware.readSpawnData(new class_2540(Unpooled.wrappedBuffer(data)));
                }
            });
        });
    }
}
