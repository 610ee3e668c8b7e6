/*
 * Keeps a static registry of custom HUD overlays and draws them around the vanilla elements each
 * frame. add files an overlay under an anchor and in ORDER; begin clears DONE and draws BELOW_ALL,
 * each wrap or pre and post pair draws BELOW overlays for its target before the element and ABOVE
 * ones after it, and end draws whatever ORDER still holds, then ABOVE_ALL. DONE lets each overlay
 * draw at most once between begin calls, so one anchored to a target that never came up is still
 * drawn by end. Cancelling a vanilla element's Pre skips only its drawing; its Post and ABOVE
 * overlays still run.
 */
package com.rentevio.forgeport.client.gui.overlay;

import com.rentevio.forgeport.client.event.RenderGuiOverlayEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class GuiOverlayManager {
    static final List<NamedGuiOverlay> BELOW_ALL = new ArrayList<>();
    static final List<NamedGuiOverlay> ABOVE_ALL = new ArrayList<>();
    static final Map<class_2960, List<NamedGuiOverlay>> BELOW = new HashMap<>();
    static final Map<class_2960, List<NamedGuiOverlay>> ABOVE = new HashMap<>();
    static final List<NamedGuiOverlay> ORDER = new ArrayList<>();
    /**
     * Cleared by begin; custom adds to it before posting Pre, so an overlay whose Pre is cancelled
     * counts as done and end will not retry it.
     */
    static final Set<NamedGuiOverlay> DONE = new HashSet<>();
    /**
     * Matched against the string from method_12832 of the element id; these elements get the
     * blend-on, depth-off state from wrap before they draw.
     */
    static final Set<String> SETUP = Set.of(
            "vignette", "spyglass", "helmet", "frostbite", "portal", "hotbar", "crosshair",
            "boss_event_progress", "player_health", "armor_level", "food_level", "air_level",
            "mount_health", "jump_bar", "experience_bar", "item_name"
    );

    private GuiOverlayManager() {
    }

    /**
     * target is read only for BELOW and ABOVE; records compare by id and overlay, so adding the
     * same pair twice gives equal entries and DONE lets only one draw per frame.
     */
    public static synchronized void add(Anchor anchor, class_2960 target, class_2960 id, IGuiOverlay overlay) {
        NamedGuiOverlay namedOverlay = new NamedGuiOverlay(id, overlay);
        switch (anchor) {
            case BELOW_ALL -> BELOW_ALL.add(namedOverlay);
            case ABOVE_ALL -> ABOVE_ALL.add(namedOverlay);
            case BELOW -> BELOW.computeIfAbsent(target, key -> new ArrayList<>()).add(namedOverlay);
            case ABOVE -> ABOVE.computeIfAbsent(target, key -> new ArrayList<>()).add(namedOverlay);
        }
        // Every overlay also goes here in registration order, which is the order end draws
        // leftovers in.
        ORDER.add(namedOverlay);
    }

    /**
     * null when the current HUD is not a ForgeGui; each entry point then draws no overlays, and
     * pre returns true so the vanilla element still draws.
     */
    static ForgeGui gui() {
        return class_310.method_1551().field_1705 instanceof ForgeGui gui ? gui : null;
    }

    public static void begin(class_332 guiGraphics, float partialTick) {
        DONE.clear();
        ForgeGui gui = gui();
        if (gui == null) {
            return;
        }

        gui.leftHeight = 39;
        gui.rightHeight = 39;
        for (NamedGuiOverlay overlay : BELOW_ALL) {
            custom(gui, overlay, guiGraphics, partialTick);
        }
    }

    public static void end(class_332 guiGraphics, float partialTick) {
        ForgeGui gui = gui();
        if (gui == null) {
            return;
        }

        for (NamedGuiOverlay overlay : ORDER) {
            // ABOVE_ALL is skipped here so those overlays come strictly last in the next loop.
            if (!DONE.contains(overlay) && !ABOVE_ALL.contains(overlay)) {
                custom(gui, overlay, guiGraphics, partialTick);
            }
        }

        for (NamedGuiOverlay overlay : ABOVE_ALL) {
            custom(gui, overlay, guiGraphics, partialTick);
        }
    }

    static void custom(ForgeGui gui, NamedGuiOverlay overlay, class_332 guiGraphics, float partialTick) {
        if (!DONE.add(overlay)) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        // The code treats a true result as cancelled, and then neither render nor the Post event
        // happens.
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(minecraft.method_22683(), guiGraphics, partialTick, overlay))) {
            return;
        }

        // Overlays receive the graphics object's width and height at call time.
        overlay.overlay().render(gui, guiGraphics, partialTick, guiGraphics.method_51421(), guiGraphics.method_51443());
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(minecraft.method_22683(), guiGraphics, partialTick, overlay));
    }

    public static boolean pre(VanillaGuiOverlay overlay, class_332 guiGraphics, float partialTick) {
        ForgeGui gui = gui();
        if (gui == null) {
            return true;
        }

        // BELOW overlays draw before the Pre event, so they appear even when the element is
        // cancelled.
        for (NamedGuiOverlay namedOverlay : BELOW.getOrDefault(overlay.id(), List.of())) {
            custom(gui, namedOverlay, guiGraphics, partialTick);
        }

        class_310 minecraft = class_310.method_1551();
        return !MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(minecraft.method_22683(), guiGraphics, partialTick, overlay.type()));
    }

    public static void post(VanillaGuiOverlay overlay, class_332 guiGraphics, float partialTick) {
        ForgeGui gui = gui();
        if (gui == null) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(minecraft.method_22683(), guiGraphics, partialTick, overlay.type()));
        // ABOVE overlays follow the Post event and run whether or not the element drew.
        for (NamedGuiOverlay namedOverlay : ABOVE.getOrDefault(overlay.id(), List.of())) {
            custom(gui, namedOverlay, guiGraphics, partialTick);
        }
    }

    public static void wrap(VanillaGuiOverlay overlay, class_332 guiGraphics, float partialTick, Runnable runnable) {
        if (pre(overlay, guiGraphics, partialTick)) {
            ForgeGui gui = gui();
            if (gui != null && SETUP.contains(overlay.id().method_12832())) {
                gui.setupOverlayRenderState(true, false);
            }
            runnable.run();
        }
        // Runs even when pre said to skip, keeping every Pre matched by a Post and the ABOVE
        // overlays drawn.
        post(overlay, guiGraphics, partialTick);
    }

    /**
     * BELOW and ABOVE need a target id; BELOW_ALL and ABOVE_ALL ignore it.
     */
    public enum Anchor {
        BELOW_ALL,
        BELOW,
        ABOVE,
        ABOVE_ALL
    }
}
