/*
 * Replaces the construction of the class_329 in the game's constructor with a ForgeGui built from
 * the same minecraft and item renderer arguments, so the game holds a ForgeGui wherever it keeps
 * that object.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.client.gui.overlay.ForgeGui;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_310.class)
public abstract class MinecraftGuiMixin {
    /**
     * The game's GUI is a ForgeGui, so the overlays and their events run while it renders.
     */
    @WrapOperation(method = "<init>", at = @At(value = "NEW", target = "(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/renderer/entity/ItemRenderer;)Lnet/minecraft/client/gui/Gui;"))
    private class_329 forgeport$gui(class_310 minecraft, class_918 itemRenderer, Operation<class_329> original) {
        return new ForgeGui(minecraft, itemRenderer);
    }
}
