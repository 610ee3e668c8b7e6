// Stand-in for Minecraft's ClientLevel (intermediary class_638): the client's copy of a level, holding the entities
// the server told it about; ticks them with Fabric's client world tick events around.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_638 extends class_1937 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final List<class_1657> players = new ArrayList<>();

    public class_638(class_5321<class_1937> dimension) { super(dimension, true); }

    @Override public List<class_1657> method_18456() { return players; }
    @Override public class_1297 method_8469(int id) { return entities.get(id); }

    public void addEntity(int id, class_1297 entity) {
        removeEntity(id);
        entities.put(id, entity);
        if (entity instanceof class_1657 p) players.add(p);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    public void removeEntity(int id) {
        class_1297 entity = entities.remove(id);
        if (entity == null) return;
        players.remove(entity);
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** The level is left: every entity in it unloads. */
    void clear() {
        for (int id : List.copyOf(entities.keySet())) removeEntity(id);
    }

    public void tickEntities() {
        ClientTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        gameTime++;
        // Every entity ticks, riders and removed ones too; Minecraft skips both and lets vehicles
        // tick their riders.
        for (class_1297 e : List.copyOf(entities.values())) e.tick();
        ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
