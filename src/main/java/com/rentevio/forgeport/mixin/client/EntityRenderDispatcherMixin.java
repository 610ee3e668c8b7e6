/*
 * Posts EntityRenderersEvent.AddLayers on the mod bus each time onResourceManagerReload finishes.
 * Listeners receive the two renderer maps and field_27760.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.boot.ModLoading;
import com.rentevio.forgeport.client.event.EntityRenderersEvent;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_3300;
import net.minecraft.class_5599;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    @Shadow private Map<class_1299<?>, class_897<?>> field_4696;
    @Shadow private Map<String, class_897<? extends class_1657>> field_4687;
    @Shadow @Final private class_5599 field_27760;

    /**
     * Injected at TAIL, so listeners receive the maps as the reload leaves them, and the event is
     * posted again on every later reload.
     */
    @Inject(method = "onResourceManagerReload", at = @At("TAIL"))
    private void forgeport$layers(class_3300 resourceManager, CallbackInfo ci) {
        ModLoading.postModBus(
            new EntityRenderersEvent.AddLayers(field_4696, field_4687, field_27760)
        );
    }
}
