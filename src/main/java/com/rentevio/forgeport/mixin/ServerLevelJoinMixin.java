/*
 * Posts an EntityJoinLevelEvent on the shared event bus before the target level's addPlayer runs.
 * When post returns true, addPlayer is canceled, so a canceled event keeps that call from adding
 * the player.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.EntityJoinLevelEvent;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerLevelJoinMixin {

    @Inject(method = "addPlayer", at = @At("HEAD"), cancellable = true)
    private void forgeport$join(class_3222 player, CallbackInfo info) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, (class_3218) (Object) this))) {
            info.cancel();
        }
    }
}
