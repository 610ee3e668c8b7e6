// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): the entity renderers by type and the
// player renderers by skin model, rebuilt on each resource reload.
package net.minecraft;

import java.util.Map;

public class class_898 {
    private Map<class_1299<?>, class_897<?>> field_4696 = Map.of();
    private Map<String, class_897<? extends class_1657>> field_4687 = Map.of();
    private final class_5599 field_27760 = new class_5599();

    public void onResourceManagerReload(class_3300 manager) {
        // The map is left empty; Minecraft builds a renderer for every entity type here.
        field_4696 = Map.of();
        field_4687 = Map.of("default", new class_1007(), "slim", new class_1007());
    }
}
