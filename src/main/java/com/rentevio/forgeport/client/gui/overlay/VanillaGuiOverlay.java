/*
 * Gives each vanilla HUD element a fixed id and a NamedGuiOverlay built once per constant, so
 * other code can name these elements when placing custom overlays or matching render events. id()
 * and type() both read that single instance.
 */
package com.rentevio.forgeport.client.gui.overlay;

import java.util.Locale;

import net.minecraft.class_2960;

/**
 * The vanilla HUD elements, as anchors for custom overlays and as the overlay named in their
 * render events. The game draws them itself, so their renderer draws nothing.
 */
public enum VanillaGuiOverlay {
    HOTBAR, CROSSHAIR, BOSS_EVENT_PROGRESS, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL,
    RECORD_OVERLAY, CHAT_PANEL;

    private final NamedGuiOverlay type;

    VanillaGuiOverlay() {
        // One instance per element, so events can be matched by identity or equality.
        type = new NamedGuiOverlay(new class_2960("minecraft", name().toLowerCase(Locale.ROOT)), (gui, graphics, partialTick, width, height) -> {
        });
    }

    /** {@code minecraft:<name>}, e.g. minecraft:player_health. */
    public class_2960 id() {
        return type.id();
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
