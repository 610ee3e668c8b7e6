/*
 * Posts a ClientChatEvent before outgoing chat is sent. Listeners can rewrite the text, or stop
 * the send by cancelling the event or by leaving its message null or empty.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.rentevio.forgeport.client.event.ClientChatEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientChatSendMixin {
    @Inject(
            method = "sendChat",
            at = @At("HEAD"),
            cancellable = true
    )
    private void forgeport$send(String originalMessage, CallbackInfo ci, @Local(argsOnly = true) LocalRef<String> mutableMessage) {
        ClientChatEvent event = new ClientChatEvent(originalMessage);

        // Cancellation maps to the empty string so that one check covers it; for example, a
        // listener that sets the message to "" also stops the send.
        String message = MinecraftForge.EVENT_BUS.post(event) ? "" : event.getMessage();
        if (message == null || message.isEmpty()) ci.cancel();
        else mutableMessage.set(message);
    }
}
