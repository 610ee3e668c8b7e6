/*
 * Posts an EntityJoinLevelEvent at the head of addEntity on class_5579. If post reports the event
 * cancelled, addEntity returns false without running its body.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.EntityJoinLevelEvent;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5579.class)
public abstract class EntityJoinMixin {
    /**
     * cancellable must be true for setReturnValue to take effect. worldGenSpawned is handed to the
     * event unchanged.
     */
    @Inject(
            method = "addEntity",
            at = @At("HEAD"),
            cancellable = true
    )
    private void forgeport$join(
            final class_5568 entity,
            final boolean worldGenSpawned,
            final CallbackInfoReturnable<Boolean> returnable
    ) {
        // Only class_1297 instances post the event. Other class_5568 values pass through to
        // addEntity untouched. Server players have posted it already at the head of addPlayer.
        if (!((Object) entity instanceof class_1297 joiningEntity) || (Object) entity instanceof class_3222) {
            return;
        }

        // The level passed to the event is taken from the joining entity itself through
        // method_37908.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(
                joiningEntity,
                joiningEntity.method_37908(),
                worldGenSpawned
        ))) {
            // Setting a return value on this cancellable callback skips the rest of addEntity, so
            // the entity is not added.
            returnable.setReturnValue(false);
        }
    }
}
