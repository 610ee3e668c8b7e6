/*
 * Adds two hooks to the player. ForgeHooks.onLivingDeath runs inside die right after its gameEvent
 * call and cancels the rest of die when it returns true. At the end of restoreFrom, the old
 * player's persisted data is carried over before a Clone event is posted.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.ForgeHooks;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;

import net.minecraft.class_1282;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Inject(
            method = "die",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;gameEvent(Lnet/minecraft/world/level/gameevent/GameEvent;)V", shift = At.Shift.AFTER),
            cancellable = true
    )
    private void forgeport$die(class_1282 damageSource, CallbackInfo info) {
        if (ForgeHooks.onLivingDeath((class_3222) (Object) this, damageSource)) {
            info.cancel();
        }
    }

    @Inject(
            method = "restoreFrom",
            at = @At("TAIL")
    )
    private void forgeport$clone(class_3222 oldPlayer, boolean end, CallbackInfo info) {
        class_3222 player = (class_3222) (Object) this;
        class_2487 oldData = oldPlayer.getPersistentData();
        // Only the PlayerPersisted entry is carried across by this code, and only when the old
        // data has it.
        if (oldData.method_10545("PlayerPersisted")) {
            player.getPersistentData().method_10566("PlayerPersisted", oldData.method_10580("PlayerPersisted"));
        }
        // Posted after the copy so listeners already see it. The third argument is the inverse of
        // restoreFrom's end flag.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, !end));
    }
}
