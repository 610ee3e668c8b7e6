/*
 * Posts a RenderLevelStageEvent on MinecraftForge.EVENT_BUS for one render stage. The post sits
 * between a method_15396 call and a method_15407 call on the class_3695 from
 * class_310.method_1551().method_16011(). The class_1921 overload looks up its stage and
 * delegates, and both overloads put the shared partialTick into the event.
 */
package com.rentevio.forgeport.client;

import com.rentevio.forgeport.client.event.RenderLevelStageEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3695;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_761;

import org.joml.Matrix4f;

public final class ForgeHooksClient {
    private ForgeHooksClient() {
    }

    /**
     * Static and volatile, so a write on one thread is visible to the next dispatch; each event
     * gets whatever value this holds at the moment the event is built.
     */
    public static volatile float partialTick;

    @SuppressWarnings("resource")
    public static void dispatchRenderStage(RenderLevelStageEvent.Stage stage, class_761 levelRenderer, class_4587 poseStack, Matrix4f projectionMatrix, int renderTick, class_4184 camera, class_4604 frustum) {
        class_3695 profiler = class_310.method_1551().method_16011();
        profiler.method_15396(stage.toString());
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, levelRenderer, poseStack, projectionMatrix, renderTick, partialTick, camera, frustum));
        // method_15407 pairs with the method_15396 above, so the section named after the stage
        // covers exactly the event post.
        profiler.method_15407();
    }

    public static void dispatchRenderStage(class_1921 renderType, class_761 levelRenderer, class_4587 poseStack, Matrix4f projectionMatrix, int renderTick, class_4184 camera, class_4604 frustum) {
        var stage = RenderLevelStageEvent.Stage.fromRenderType(renderType);
        // A class_1921 that Stage.fromRenderType maps to null fires no event and calls neither
        // method_15396 nor method_15407.
        if (stage != null)
            dispatchRenderStage(stage, levelRenderer, poseStack, projectionMatrix, renderTick, camera, frustum);
    }
}
