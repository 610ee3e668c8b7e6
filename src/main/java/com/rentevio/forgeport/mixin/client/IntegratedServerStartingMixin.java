/*
 * Posts ServerStartingEvent for this server when initServer returns, but only if it returned true;
 * a false return posts nothing.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.server.ServerStartingEvent;

import net.minecraft.class_1132;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1132.class)
public abstract class IntegratedServerStartingMixin {
    @Inject(method = "initServer", at = @At("RETURN"))
    private void forgeport$starting(CallbackInfoReturnable<Boolean> cir) {
        // getReturnValueZ reads the boolean result directly, and injecting at RETURN makes the
        // event follow the whole initialisation.
        if (cir.getReturnValueZ())
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent((MinecraftServer) (Object) this));
    }
}
