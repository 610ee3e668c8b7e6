/*
 * Names the points in level rendering that follow each block chunk layer and maps a render type
 * back to its point, so a dispatcher can post one event per layer. Each Stage holds a supplier of
 * its render type, not the value, so fromRenderType calls the static class_1921 getter on every
 * lookup.
 */
package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.eventbus.api.Event;

import java.util.function.Supplier;

import net.minecraft.class_1921;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_761;

import org.joml.Matrix4f;

/**
 * Posted after each stage of level rendering (see ForgeHooksClient.dispatchRenderStage), so
 * listeners can draw into the level.
 */
public class RenderLevelStageEvent extends Event {
    public RenderLevelStageEvent(Stage stage, class_761 levelRenderer, class_4587 poseStack, Matrix4f projectionMatrix, int renderTick, float partialTick, class_4184 camera, class_4604 frustum) {
    }

    /**
     * The stages that follow a block render type's chunk layer; the name is also the profiler
     * section of the dispatch.
     */
    public enum Stage {
        /**
         * Method references only create suppliers. The getters run only when fromRenderType calls
         * get, not when the enum is initialised.
         */
        AFTER_SOLID_BLOCKS(class_1921::method_23577),
        AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS(class_1921::method_23579),
        AFTER_CUTOUT_BLOCKS(class_1921::method_23581),
        AFTER_TRANSLUCENT_BLOCKS(class_1921::method_23583),
        AFTER_TRIPWIRE_BLOCKS(class_1921::method_29997);

        private final Supplier<class_1921> renderType;

        Stage(Supplier<class_1921> renderType) {
            this.renderType = renderType;
        }

        /** The stage after the given chunk layer, or null when the render type has none. */
        public static Stage fromRenderType(class_1921 renderType) {
            // A linear scan over five stages that compares with ==, so only the exact instance
            // returned by a getter matches.
            for (Stage stage : values()) {
                if (stage.renderType.get() == renderType) {
                    return stage;
                }
            }
            // Callers must handle null for layers that have no stage.
            return null;
        }
    }
}
