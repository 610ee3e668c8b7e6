/*
 * Wraps the GUI render call inside render with RenderGuiEvent.Pre and Post. It also records the
 * frame's partial tick in ForgeHooksClient.partialTick for code that reads it later, such as the
 * boss bar event.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.client.ForgeHooksClient;
import com.rentevio.forgeport.client.event.RenderGuiEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_757.class)
public abstract class GameRendererGuiMixin {
    @WrapOperation(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Gui;render(Lnet/minecraft/client/gui/GuiGraphics;F)V"
            )
    )
    private void forgeport$gui(
            class_329 instance,
            class_332 graphics,
            float partialTick,
            Operation<Void> original
    ) {
        // Stored before Pre is posted, so the value is set even on frames where a listener cancels
        // GUI rendering.
        ForgeHooksClient.partialTick = partialTick;
        class_1041 window = class_310.method_1551().method_22683();
        // A cancelled Pre skips both the original GUI render and the Post event.
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics, partialTick)))
            return;
        original.call(instance, graphics, partialTick);
        // Post fires only after the original render has run, with the same graphics and partialTick.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, graphics, partialTick));
    }
}
