/*
 * Posts an EntityJoinLevelEvent with the entity and this level at the head of addEntity. A
 * cancelled event cancels the call, so the entity is never added.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.EntityJoinLevelEvent;

import net.minecraft.class_1297;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ClientLevelJoinMixin {
    @Inject(method = "addEntity", at = @At("HEAD"), cancellable = true)
    private void forgeport$join(int entityId, class_1297 entity, CallbackInfo ci) {
        // The double cast turns the mixin instance into the level type that the event needs.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, (class_638) (Object) this)))
            ci.cancel();
    }
}
