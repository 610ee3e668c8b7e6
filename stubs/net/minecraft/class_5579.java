// Stand-in for Minecraft's PersistentEntitySectionManager (intermediary class_5579): the entities a level holds, by UUID.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_5579<T extends class_5568> {
    private final Map<UUID, T> entities = new LinkedHashMap<>();

    public boolean addNewEntity(T entity) { return addEntity(entity, false); }

    /**
     * A duplicate UUID returns false silently, where Minecraft also logs a warning;
     * worldGenSpawned is ignored.
     */
    private boolean addEntity(T entity, boolean worldGenSpawned) {
        return entities.putIfAbsent(entity.m_20148_(), entity) == null;
    }

    public void remove(T entity) { entities.remove(entity.m_20148_(), entity); }

    public Collection<T> all() { return entities.values(); }
}
