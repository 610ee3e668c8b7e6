/*
 * Caches the player's display name: the getName call inside getDisplayName is replaced by a
 * NameFormat event's result, computed once and reused until refreshDisplayName recomputes it. The
 * event starts from method_5477's result, and listeners may swap it.
 */
package com.rentevio.forgeport.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.extensions.IForgePlayer;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Implementation for {@link IForgePlayer}.
 */
@Mixin(class_1657.class)
public abstract class PlayerNameMixin implements IForgePlayer {

    @Unique
    private class_2561 forgeport$displayname;

    @Unique
    private class_2561 forgeport$format() {
        var player = (class_1657) (Object) this;
        var event = new PlayerEvent.NameFormat(player, player.method_5477());
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDisplayname();
    }

    @WrapOperation(method = "getDisplayName", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getName()Lnet/minecraft/network/chat/Component;"))
    private class_2561 forgeport$name(class_1657 instance, Operation<class_2561> original) {
        // Null means not yet formatted, so only the first lookup posts the event; later listener
        // changes appear only after refreshDisplayName.
        if (forgeport$displayname == null)
            forgeport$displayname = forgeport$format();
        return forgeport$displayname;
    }

    @Override
    public void refreshDisplayName() {
        forgeport$displayname = forgeport$format();
    }
}
