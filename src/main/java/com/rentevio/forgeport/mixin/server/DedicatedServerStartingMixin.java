/*
 * Posts a ServerStartingEvent on MinecraftForge.EVENT_BUS when class_3176's initServer returns
 * true, passing the server instance itself.
 */
package com.rentevio.forgeport.mixin.server;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.server.ServerStartingEvent;

import net.minecraft.class_3176;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link ServerStartingEvent} at the tail of the dedicated server's {@code initServer}, but only
 * when initialisation reported success.
 */
@Mixin(class_3176.class)
public abstract class DedicatedServerStartingMixin {

    /**
     * RETURN injects before every return point of initServer, so the callback always sees the
     * final result.
     */
    @Inject(method = "initServer", at = @At("RETURN"))
    private void forgeport$starting(CallbackInfoReturnable<Boolean> cir) {
        // A false result means initialisation failed, so no starting event is posted.
        if (cir.getReturnValueZ()) {
            // The cast through Object is needed because the mixin class is unrelated to
            // MinecraftServer at compile time; at runtime this is the target instance.
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent((net.minecraft.server.MinecraftServer) (Object) this));
        }
    }
}
