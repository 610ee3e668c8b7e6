/*
 * Lets listeners add default attributes for entity types by writing into the map the poster passed
 * in. The poster reads the results from its own map after posting.
 */
package com.rentevio.forgeport.event.entity;

import com.rentevio.forgeport.eventbus.api.Event;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Collects default attributes for mod entity types into the poster's map. */
public class EntityAttributeCreationEvent extends Event {
    private final Map<class_1299<? extends class_1309>, class_5132> map;

    public EntityAttributeCreationEvent(Map<class_1299<? extends class_1309>, class_5132> map) {
        this.map = map;
    }

    public void put(class_1299<? extends class_1309> entity, class_5132 attributes) {
        // A second put for the same type replaces the first, so the last listener wins.
        map.put(entity, attributes);
    }
}
