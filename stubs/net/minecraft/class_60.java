// Stand-in for Minecraft's LootDataManager (intermediary class_60): the loaded loot data by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;


public class class_60 {
    private final Map<class_8488<?>, Object> elements = new HashMap<>();

    public <T> void put(class_8488<T> id, T element) { elements.put(id, element); }
    @SuppressWarnings("unchecked")
    public <T> T getElement(class_8488<T> id) { return (T) elements.get(id); }
}
