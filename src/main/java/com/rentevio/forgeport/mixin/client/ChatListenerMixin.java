/*
 * Routes incoming system messages through a ClientChatReceivedEvent before the handler uses them.
 * At the head of handleSystemMessage, the message argument is either swapped for the event's
 * message or the whole call is cancelled. Both static fields are built once and shared by every
 * posted event.
 */
package com.rentevio.forgeport.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.rentevio.forgeport.client.event.ClientChatReceivedEvent;
import com.rentevio.forgeport.common.MinecraftForge;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_7463;
import net.minecraft.class_7594;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7594.class)
public abstract class ChatListenerMixin {
    @Unique
    private static final class_7463 forgeport$SYSTEM = new class_7463(
                "forge.chatType.system",
                List.of(class_7463.class_7464.field_39222),
            class_2583.field_24360
        );
    /**
     * Built from two copies of forgeport$SYSTEM with the literal name System, and passed as the
     * bound type of every event posted here.
     */
    @Unique
    private static final class_2556.class_7602 forgeport$BOUND = new class_2556(
            forgeport$SYSTEM,
            forgeport$SYSTEM
        ).method_44835(class_2561.method_43470("System"));

    @Shadow @Final private class_310 field_39779;
    @Shadow protected abstract UUID method_44734(class_2561 message);

    @Inject(method = "handleSystemMessage", at = @At("HEAD"), cancellable = true)
    private void forgeport$system(class_2561 message, boolean overlay, CallbackInfo ci, @Local(argsOnly = true) LocalRef<class_2561> componentLocalRef) {
        // When both checks pass, the method returns before posting, so the original handler runs
        // on the unmodified message.
        if (field_39779.field_1690.method_42451().method_41753() && field_39779.method_29042(method_44734(message)))
            return;

        ClientChatReceivedEvent event = new ClientChatReceivedEvent(forgeport$BOUND, componentLocalRef.get(), class_156.field_25140);
        // A cancelled event or a null replacement message cancels the handler, so the message goes
        // no further. Otherwise the argument is rewritten in place through the LocalRef.
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getMessage() != null) {
            componentLocalRef.set(event.getMessage());
        } else ci.cancel();
    }
}
