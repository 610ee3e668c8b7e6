/*
 * Defines the client-setup and reload events for entity renderers as subclasses of one abstract
 * base. The two registration events carry no data. AddLayers exposes the player renderers by skin
 * name, so listeners can attach render layers to them after each reload.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Event;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_5599;
import net.minecraft.class_897;

/**
 * Entity-renderer events, posted on the mod buses.
 */
public abstract class EntityRenderersEvent extends Event {

    /** Posted once at client setup, when model layers are registered. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
    }

    /** Posted once at client setup, when entity renderers are registered. */
    public static class RegisterRenderers extends EntityRenderersEvent {
    }

    /** Posted after each resource reload, once the renderers are built, so layers can be added. */
    public static class AddLayers extends EntityRenderersEvent {
        /**
         * This is the poster's own map, assigned directly, so lookups see whatever it holds. A
         * name it lacks gives null from getSkin.
         */
        private final Map<String, class_897<? extends class_1657>> skins;

        public AddLayers(Map<class_1299<?>, class_897<?>> renderers, Map<String, class_897<? extends class_1657>> skins, class_5599 entityModels) {
            this.skins = skins;
        }

        /** The player renderer for a skin model name ("default" or "slim"). */
        public class_897<? extends class_1657> getSkin(String skinName) { return skins.get(skinName); }
    }
}
