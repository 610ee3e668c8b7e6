// Stand-in for Minecraft's ServerLevel (intermediary class_3218): a server dimension holding its players and entities;
// players in one level track each other and its entities (a player starting to track an entity gets its spawn
// packet). Ticked by the server (Fabric's world tick events around each tick).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final class_5579<class_1297> entityManager = new class_5579<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }
    @Override public List<class_3222> method_18456() { return players; }

    @Override
    public class_1297 method_8469(int id) {
        for (class_1297 e : entityManager.all()) if (e.method_5628() == id) return e;
        return null;
    }

    public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        // Only the game time advances; the game's level tick also runs entities, blocks, weather
        // and chunks.
        gameTime++;
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Adds an entity (addFreshEntity): every player in the level starts tracking it. */
    public boolean method_8649(class_1297 entity) {
        if (!entityManager.addNewEntity(entity)) return false;
        // Every player in the level tracks it at once, whatever the distance; the game tracks only
        // players within the entity's tracking range.
        for (class_3222 player : List.copyOf(players)) track(entity, player);
        return true;
    }

    private static void track(class_1297 entity, class_3222 player) {
        if (entity.method_5864() != null) player.field_13987.method_14364(new class_2604(entity));
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
    }

    public void addPlayer(class_3222 player) {
        if (!entityManager.addNewEntity(player)) return;
        for (class_1297 e : List.copyOf(entityManager.all())) if (!(e instanceof class_1657)) track(e, player);
        players.add(player);
        for (class_3222 other : List.copyOf(players)) {
            if (other == player) continue;
            EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(other, player);
            EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(player, other);
        }
    }

    public void removePlayer(class_3222 player) {
        if (!players.contains(player)) return;
        for (class_3222 other : List.copyOf(players)) {
            if (other == player) continue;
            EntityTrackingEvents.STOP_TRACKING.invoker().onStopTracking(other, player);
            EntityTrackingEvents.STOP_TRACKING.invoker().onStopTracking(player, other);
        }
        players.remove(player);
        entityManager.remove(player);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(player, this);
    }
}
