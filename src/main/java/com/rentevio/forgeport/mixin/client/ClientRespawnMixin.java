/*
 * Wraps the client packet listener's handleRespawn so that the local player before the call and
 * the one after it are posted together as a ClientPlayerNetworkEvent.Clone on
 * MinecraftForge.EVENT_BUS.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.rentevio.forgeport.client.event.ClientPlayerNetworkEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_634.class)
public abstract class ClientRespawnMixin {
    /**
     * Posts Clone once the respawn (or change of dimension) has put the new local player in place.
     */
    @WrapMethod(method = "handleRespawn")
    private void forgeport$clone(Operation<Void> original) {
        class_310 mc = class_310.method_1551();
        // This has to be read before original.call(), since the respawn handling puts the new
        // player into field_1724; read afterwards, it would give the new player twice.
        class_746 oldPlayer = mc.field_1724;
        original.call();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(mc.field_1761, oldPlayer, mc.field_1724, ((class_634) (Object) this).method_48296()));
    }
}
