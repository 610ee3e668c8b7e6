/*
 * Posts a TradeWithVillagerEvent at the end of notifyTrade, passing the shadowed field_17722
 * player, the offer and this merchant. The event's result is never read, so listeners can react to
 * the trade but cannot stop or change it.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.TradeWithVillagerEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3988.class)
public abstract class VillagerTradeMixin {

    @Shadow
    private class_1657 field_17722;

    @Inject(
            method = "notifyTrade",
            at = @At("TAIL")
    )
    private void forgeport$trade(class_1914 offer, CallbackInfo info) {
        MinecraftForge.EVENT_BUS.post(new TradeWithVillagerEvent(this.field_17722, offer, (class_3988) (Object) this));
    }
}
